package dji.ux.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for dji.ux.widget.dashboard.CompassWidget of the DJI UX SDK 4.16, whose widgets can't load on the JVM here (they
 * build on the Mobile SDK's classes): a plain, empty view where the fly screen's layout places the
 * compass.
 */
public class CompassWidget extends FrameLayout {
    public CompassWidget(Context context) {
        super(context);
    }

    public CompassWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
