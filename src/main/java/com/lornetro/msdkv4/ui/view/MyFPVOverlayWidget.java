/*
 * On touch release, the touch point is converted to fractions of the screen size and passed to the
 * camera manager for thermal spot metering and focusing. The event then goes to the base widget
 * unchanged.
 */
package com.lornetro.msdkv4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;

import dji.common.camera.ThermalMeasurementMode;
import dji.ux.widget.FPVOverlayWidget;

public class MyFPVOverlayWidget extends FPVOverlayWidget {
    public MyFPVOverlayWidget(Context context) {
        super(context);
    }

    public MyFPVOverlayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFPVOverlayWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release acts, so a drag triggers one metering and focus at the point where the
        // finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The divisor is the whole screen, not this view. For example, x = 960 on a
            // 1920-pixel-wide screen gives 0.5.
            float X = event.getX() / ScreenUtils.getScreenWidth();
            float Y = event.getY() / ScreenUtils.getScreenHeight();
            //对焦操作
            MyDjiCameraManager.getInstance().setThermalMeasurementMode(ThermalMeasurementMode.SPOT_METERING);
            MyDjiCameraManager.getInstance().setThermalSpotMeteringTargetPoint(X, Y);
            MyDjiCameraManager.getInstance().setThermalMeasurementMode(ThermalMeasurementMode.DISABLED);
            MyDjiCameraManager.getInstance().focal(X, Y, null);
        }
        // The base widget's result is returned, so its own touch handling still runs.
        return super.onTouch(v, event);

    }
}
