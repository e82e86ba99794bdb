package com.lornetro.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ruler beside the zoom value (fly_zoom_control): evenly spaced ticks, a long one every fifth.
 */
public class VerticalScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ticks = 20;
        float step = getHeight() / (float) ticks;
        for (int i = 0; i <= ticks; i++) {
            float length = i % 5 == 0 ? getWidth() : getWidth() / 2f;
            canvas.drawLine(getWidth() - length, i * step, getWidth(), i * step, paint);
        }
    }
}
