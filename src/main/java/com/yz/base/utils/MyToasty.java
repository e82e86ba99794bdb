package com.yz.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast to show: the event MyToastHelper posts, with its text and one of the
 * MyToastHelper.TYPE_* codes. show puts it on screen.
 */
public class MyToasty {
    public final String text;
    public final int type;

    public MyToasty(String text, int type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Errors and warnings stay longer than the other types.
     */
    public static void show(Context context, String text, int type) {
        if (context == null || text == null) {
            return;
        }
        int duration = type == MyToastHelper.TYPE_ERROR || type == MyToastHelper.TYPE_WARNING
                ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context, text, duration).show();
    }
}
