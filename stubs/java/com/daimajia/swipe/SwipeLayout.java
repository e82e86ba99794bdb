// Stand-in for AndroidSwipeLayout (com.daimajia.swipe.SwipeLayout), which no registry here serves.
// The project only binds it as the root of its list rows: a plain vertical LinearLayout, so that with no swipe
// to reveal them the row's controls (delete among them) and texts show one below the other.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {
    public SwipeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
