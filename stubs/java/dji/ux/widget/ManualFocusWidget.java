package dji.ux.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for dji.ux.widget.ManualFocusWidget of the DJI UX SDK 4.16, whose widgets can't load on the JVM here (they
 * build on the Mobile SDK's classes): a plain, empty view where the fly screen's layout places the
 * manual focus slider.
 */
public class ManualFocusWidget extends FrameLayout {
    public ManualFocusWidget(Context context) {
        super(context);
    }

    public ManualFocusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManualFocusWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
