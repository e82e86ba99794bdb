package dji.ux.widget.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for dji.ux.widget.controls.CameraControlsWidget of the DJI UX SDK 4.16, whose widgets can't load on the JVM here (they
 * build on the Mobile SDK's classes): a plain, empty view where the fly screen's layout places the
 * camera controls.
 */
public class CameraControlsWidget extends FrameLayout {
    public CameraControlsWidget(Context context) {
        super(context);
    }

    public CameraControlsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraControlsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
