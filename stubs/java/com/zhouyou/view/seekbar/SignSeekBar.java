/*
 * Stand-in for com.zhouyou:signseekbar (SignSeekBar), which no registry here serves. Only what the
 * project calls: a seek bar with a range and a unit set through its config builder, the value and
 * unit drawn above the bar, and the library's progress listener.
 */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {
    private final SignConfigBuilder configBuilder = new SignConfigBuilder();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String unit = "";
    private OnProgressChangedListener listener;

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(SignSeekBar.this, progress, progress, fromUser);
                    listener.getProgressOnFinally(SignSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(SignSeekBar.this, getProgress(), getProgress());
                }
            }
        });
    }

    public SignConfigBuilder getConfigBuilder() {
        return configBuilder;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int range = Math.max(1, getMax() - getMin());
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (getProgress() - getMin()) / (float) range;
        canvas.drawText(getProgress() + unit, x, textPaint.getTextSize(), textPaint);
    }

    public class SignConfigBuilder {
        private float min;
        private float max = 100;
        private String unit = "";

        public SignConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public SignConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public SignConfigBuilder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public void build() {
            setMin((int) min);
            setMax((int) max);
            SignSeekBar.this.unit = unit;
            invalidate();
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
