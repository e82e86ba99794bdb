package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for RWidgetHelper's RLinearLayout, which no registry here serves. The layouts use it as a
 * plain LinearLayout (its extra corner and state backgrounds are not needed to run the screens).
 */
public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
