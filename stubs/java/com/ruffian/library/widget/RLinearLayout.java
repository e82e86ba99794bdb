// Stand-in for RWidgetHelper (com.ruffian.library.widget.RLinearLayout), which no registry here serves.
// The project only binds it as a layout: a plain LinearLayout.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {
    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
