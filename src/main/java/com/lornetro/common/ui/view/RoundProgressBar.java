/*
 * Each setter stores its value and calls invalidate(); onDraw rebuilds the geometry from the
 * current size, paints the whole ring in circleColor, then the progress in circleProgressColor,
 * then the optional percentage text.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress drawn as a circle: style 0 draws the progress as an arc on the ring, any other
 * style fills the sector; the percentage is written in the middle when displayable.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = Color.GRAY;
    private int circleProgressColor = Color.BLUE;
    private int style;
    private boolean textIsDisplayable = true;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 130 draws as 100 and -5 as 0, and the sweep never
        // passes a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the width but at least 2 px, and the radius leaves one
        // stroke inside the smaller side: a 200 by 160 view gives stroke 10 and radius 80 - 10 =
        // 70.
        float stroke = Math.max(2, getWidth() / 20f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(circleProgressColor);
        paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        // The sweep starts at -90 degrees, the top, and runs clockwise, so 25% sweeps 90 degrees;
        // useCenter is true only for the filled style, closing the arc into a sector.
        canvas.drawArc(oval, -90, 360f * progress / 100, style != 0, paint);
        if (textIsDisplayable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(radius / 2);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(progress + "%", cx, cy + radius / 6, paint);
        }
    }
}
