package com.yz.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a round pad with a knob that follows the finger and springs back on release. Each
 * move reports the angle (degrees, counter-clockwise from the right, 0..360), the direction and
 * how far the knob is from the centre (0..1). Direction 0 is the centre; in the four-way mode
 * 1..4 are top, left, bottom and right; with allDirectionMode 1..8 are the 45-degree sectors
 * counter-clockwise from the right.
 */
public class RockerView extends View {

    public interface RockerViewChangeListener {
        void onRockerViewChange(boolean isAllDirectionMode, float angle, int direction, float distancePercent);
    }

    public boolean allDirectionMode;

    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float knobX;
    private float knobY;
    private RockerViewChangeListener listener;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(Color.argb(80, 255, 255, 255));
        knobPaint.setColor(Color.argb(200, 255, 255, 255));
    }

    public void setRockerViewChangeListener(RockerViewChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        knobX = w / 2f;
        knobY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, padPaint);
        canvas.drawCircle(knobX, knobY, r / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // a drag on the pad is the rocker's, not a scroll of the screen around it
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                move(event.getX() - cx, event.getY() - cy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = cx;
                knobY = cy;
                invalidate();
                if (listener != null) {
                    listener.onRockerViewChange(allDirectionMode, 0, 0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float dx, float dy) {
        float max = radius() * 2 / 3f;
        double distance = Math.hypot(dx, dy);
        if (distance > max && distance > 0) {
            dx = (float) (dx * max / distance);
            dy = (float) (dy * max / distance);
            distance = max;
        }
        knobX = getWidth() / 2f + dx;
        knobY = getHeight() / 2f + dy;
        invalidate();
        float percent = max > 0 ? (float) (distance / max) : 0;
        float angle = (float) Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        if (listener != null) {
            listener.onRockerViewChange(allDirectionMode, angle, percent == 0 ? 0 : direction(angle), percent);
        }
    }

    private int direction(float angle) {
        if (allDirectionMode) {
            return (int) (((angle + 22.5f) % 360) / 45) + 1;
        }
        if (angle >= 45 && angle < 135) {
            return 1;
        } else if (angle >= 135 && angle < 225) {
            return 2;
        } else if (angle >= 225 && angle < 315) {
            return 3;
        }
        return 4;
    }
}
