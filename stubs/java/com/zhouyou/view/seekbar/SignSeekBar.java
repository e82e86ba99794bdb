// Stand-in for SignSeekBar (com.zhouyou.view.seekbar.SignSeekBar), which no registry here serves:
// a float progress between min and max, set by code or by dragging, told to the listener; drawn as a plain grey
// track with a blue knob where the progress stands.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignSeekBar extends View {
    private float min = 0, max = 100, progress;
    private String unit;
    private OnProgressChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignSeekBar(Context context) {
        super(context);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getProgressFloat() {
        return progress;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float value) {
        change(value, false);
        if (listener != null) {
            listener.getProgressOnFinally(this, getProgress(), progress, false);
        }
    }

    private void change(float value, boolean fromUser) {
        progress = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(y / 4);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3377FF);
        canvas.drawCircle(left + (right - left) * (max > min ? (progress - min) / (max - min) : 0), y, y / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            change(min + (max - min) * (event.getX() - getPaddingLeft()) / width, true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.getProgressOnActionUp(this, getProgress(), progress);
            listener.getProgressOnFinally(this, getProgress(), progress, true);
        }
        return true;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public SignConfigBuilder getConfigBuilder() {
        return new SignConfigBuilder();
    }

    public class SignConfigBuilder {
        private float newMin = min, newMax = max;
        private String newUnit = unit;

        public SignConfigBuilder min(float min) {
            newMin = min;
            return this;
        }

        public SignConfigBuilder max(float max) {
            newMax = max;
            return this;
        }

        /**
         * The unit is stored but never drawn, unlike SignSeekBar, which shows it with the value in
         * its sign.
         */
        public SignConfigBuilder setUnit(String unit) {
            newUnit = unit;
            return this;
        }

        public void build() {
            min = newMin;
            max = newMax;
            unit = newUnit;
            progress = Math.max(min, Math.min(max, progress));
            invalidate();
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
