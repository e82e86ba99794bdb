package dji.ux.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for dji.ux.widget.RemainingFlightTimeWidget of the DJI UX SDK 4.16, whose widgets can't load on the JVM here (they
 * build on the Mobile SDK's classes): a plain, empty view where the fly screen's layout places the
 * remaining flight time bar.
 */
public class RemainingFlightTimeWidget extends FrameLayout {
    public RemainingFlightTimeWidget(Context context) {
        super(context);
    }

    public RemainingFlightTimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemainingFlightTimeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
