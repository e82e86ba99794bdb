/*
 * Stand-in for com.contrarywind:wheelview (WheelView), which no registry here serves. Only what the
 * project calls: the adapter's items drawn one per row round the current one, which a vertical drag
 * moves (wrapping round when cyclic); the listener hears the item picked when the finger lifts.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int visibleCount = 11;
    private int currentItem;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int rowHeight() {
        return Math.max(1, getHeight() / visibleCount);
    }

    private int clamp(int item) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return cyclic ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike the library's wheel, which scrolls smoothly and keeps going after a
                // fling, this one jumps whole rows while the finger drags and stops when it lifts.
                // For example, a 440-pixel view with 11 rows has 40-pixel rows, so a 100-pixel
                // upward drag moves round(2.5) = 3 items on.
                setCurrentItem(clamp(downItem + Math.round((downY - event.getY()) / rowHeight())));
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null && count() > 0) {
                    listener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        int row = rowHeight();
        paint.setTextSize(row * 0.6f);
        for (int i = -visibleCount / 2; i <= visibleCount / 2; i++) {
            int item = currentItem + i;
            if (count == 0 || (!cyclic && (item < 0 || item >= count))) {
                continue;
            }
            paint.setColor(i == 0 ? Color.WHITE : Color.GRAY);
            float y = getHeight() / 2f + i * row + row * 0.2f;
            canvas.drawText(String.valueOf(adapter.getItem(clamp(item))), getWidth() / 2f, y, paint);
        }
    }
}
