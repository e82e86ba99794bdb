/*
 * Turns a standard SeekBar vertical by swapping its dimensions. Measurement and size changes are
 * passed to the parent with width and height exchanged. The canvas is rotated before drawing.
 * Touch position along y is converted into progress.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 垂直的SeekBar
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 交换高和宽
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped so the horizontal logic measures its length along the
        // view's height. The result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // 交换测量后的宽高，使其竖着排列
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 首先顺时针旋转90°
        canvas.rotate(90);
        // 平移回可见区域
        canvas.translate(0, -getWidth());
        // After the clockwise rotation and the shift by the width, progress grows from top to
        // bottom.
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // 进度改变后再次调用宽高交换的方法，刷新绘制
        super.setProgress(progress);
        // The current size is sent through the swapping onSizeChanged again, so the parent
        // recomputes its layout with the exchanged dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress is proportional to y. For example, with max 100, height 400 and y 100,
                // progress is 25. A y outside the view gives values that ProgressBar clamps to its
                // range.
                int progress = (int) (getMax() * event.getY() / getHeight());
                // 设置进度
                setProgress(progress);
                break;
            // Other actions, such as cancel, fall back to the default SeekBar handling.
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }
}
