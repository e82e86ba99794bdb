// Stand-in for SignSeekBar (com.zhouyou.view.seekbar.SignSeekBar), which no registry here serves:
// a float progress between min and max, set by code or by dragging, told to the listener.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignSeekBar extends View {
    private float min = 0, max = 100, progress;
    private String unit;
    private OnProgressChangedListener listener;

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
