package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout, which no registry here serves. The list rows name it
 * as their root; it lays its children out as a FrameLayout, without the swipe gesture.
 */
public class SwipeLayout extends FrameLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
