/*
 * Paints a row of equal-width coloured bars across the area between the paddings. It does this
 * before the normal SeekBar drawing, so progress and thumb appear on top.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A SeekBar whose track is drawn in segments, one colour for each equal part (for instance, which
 * parts of a flight have video).
 */
public class MySeekBar extends AppCompatSeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> lineColors = new ArrayList<>();

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineColors(List<Integer> lineColors) {
        // The list is kept by reference, not copied. Null clears the bars. invalidate schedules a
        // redraw.
        this.lineColors = lineColors == null ? new ArrayList<>() : lineColors;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int size = lineColors.size();
        if (size > 0) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Each bar is one eighth of the view's height, never under 4 px, and centred
            // vertically. A 40 px view gives a 5 px bar at top 17.5. Three colours over a 300 px
            // wide view with no padding give bars at 0-100, 100-200 and 200-300.
            float height = Math.max(4, getHeight() / 8f);
            float top = (getHeight() - height) / 2f;
            float step = width / size;
            for (int i = 0; i < size; i++) {
                paint.setColor(lineColors.get(i));
                canvas.drawRect(left + i * step, top, left + (i + 1) * step, top + height, paint);
            }
        }
        super.onDraw(canvas);
    }
}
