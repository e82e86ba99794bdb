/*
 * A joystick panel that inflates common_rocker, which holds a RockerView and an optional title.
 * Its attributes set the title, the view's direction mode and a throttle period. The one
 * RockerView change callback lets through at most one event per period, except that a
 * zero-distance event always passes. Each accepted event goes to the angle listener and then the
 * direction listener, and either listener may be null. Four-direction output is translated before
 * it reaches the direction listener.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ColorUtils;
import com.yz.base.R;

/**
 * 摇杆
 */
public class RockerLayout extends RelativeLayout {

    /**
     * The eight directions run counterclockwise from 1 (right-top) to 8 (right).
     */
    public static final int RIGHT_TOP = 1;
    public static final int TOP = 2;
    public static final int LEFT_TOP = 3;
    public static final int LEFT = 4;
    public static final int LEFT_BOTTOM = 5;
    public static final int BOTTOM = 6;
    public static final int RIGHT_BOTTOM = 7;
    public static final int RIGHT = 8;

    private TextView titleTv;
    private RockerView rockerView;

    /**
     * Time of the last forwarded event, starting at construction. It is shared by the callback and
     * compared against period.
     */
    private long timestamp;
    private OnAngleListener onAngleListener;
    private OnDiretionListener onDiretionListener;

    public RockerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_rocker, this);
        rockerView = findViewById(R.id.rockerView);
        titleTv = findViewById(R.id.titleTv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RockerLayout);
        String title = typedArray.getString(R.styleable.RockerLayout_rocker_layout_title);
        boolean isShowTitle = typedArray.getBoolean(R.styleable.RockerLayout_rocker_layout_show_title, false);
        titleTv.setText(title);
        titleTv.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        // The field is written directly, before the listener is attached, so the mode is in place
        // for the first event.
        rockerView.allDirectionMode = typedArray.getBoolean(R.styleable.RockerLayout_rocker_layout_all_direction, false);
        // With the default 0, every event passes the throttle.
        int period = typedArray.getInt(R.styleable.RockerLayout_rocker_layout_period, 0);
        typedArray.recycle();
        timestamp = System.currentTimeMillis();
        rockerView.setRockerViewChangeListener(new RockerView.RockerViewChangeListener() {
            @Override
            public void onRockerViewChange(boolean isAllDirectionMode, float angle, int direction, float distancePercent) {//方向回调
                long currentTimeMillis = System.currentTimeMillis();
                // With period 100 and the last event at 1000, an event at 1050 is dropped unless
                // distancePercent is 0, and one at 1100 passes. Math.abs also lets an event
                // through after the clock moves back by at least period.
                if (Math.abs(currentTimeMillis - timestamp) >= period
                        || distancePercent == 0) {
                    // The timestamp moves only when an event is forwarded, so dropped events do
                    // not push back the next accepted one.
                    timestamp = currentTimeMillis;
                    if (onAngleListener != null) {
                        onAngleListener.onAngle(angle, distancePercent);
                    }
                    if (onDiretionListener != null) {
                        if (isAllDirectionMode) {
                            onDiretionListener.onDiretion(direction, distancePercent);
                        } else {
                            // four-direction values are mapped onto the eight-direction constants
                            switch (direction) {
                                // Value 0 passes through unchanged, 1 to 4 become TOP, LEFT,
                                // BOTTOM and RIGHT, and any other value is dropped.
                                case 0:
                                    onDiretionListener.onDiretion(direction, distancePercent);
                                    break;
                                case 1:
                                    onDiretionListener.onDiretion(RockerLayout.TOP, distancePercent);
                                    break;
                                case 2:
                                    onDiretionListener.onDiretion(RockerLayout.LEFT, distancePercent);
                                    break;
                                case 3:
                                    onDiretionListener.onDiretion(RockerLayout.BOTTOM, distancePercent);
                                    break;
                                case 4:
                                    onDiretionListener.onDiretion(RockerLayout.RIGHT, distancePercent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    public void setTitle(String title) {
        if (titleTv == null) {
            return;
        }
        titleTv.setText(title);
    }

    /**
     * colorId is a color resource id, resolved to a color value through ColorUtils.
     */
    public void setTitle(String title, @ColorRes int colorId) {
        if (titleTv == null) {
            return;
        }
        titleTv.setText(title);
        titleTv.setTextColor(ColorUtils.getColor(colorId));
    }

    /**
     * Passing null stops angle callbacks. Direction callbacks are unaffected.
     */
    public void setOnAngleListener(OnAngleListener onAngleListener) {
        this.onAngleListener = onAngleListener;
    }

    public void setOnDiretionListener(OnDiretionListener onDiretionListener) {
        this.onDiretionListener = onDiretionListener;
    }

    public interface OnAngleListener {

        void onAngle(float angle, float distancePercent);
    }

    public interface OnDiretionListener {

        void onDiretion(int direction, float distancePercent);
    }
}
