// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout), which no registry here serves.
// The project only binds it as the root of its list rows: a plain FrameLayout.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
