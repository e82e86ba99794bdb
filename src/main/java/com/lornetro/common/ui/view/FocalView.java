package com.lornetro.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent layer over the video: a tap hands its position (pixels in this view) to the
 * listener, which locates the target there.
 */
public class FocalView extends View {
    private OnFocalListener onFocalListener;

    public FocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFocalListener(OnFocalListener onFocalListener) {
        this.onFocalListener = onFocalListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onFocalListener != null) {
            onFocalListener.onFocal((int) event.getX(), (int) event.getY());
            performClick();
        }
        return true;
    }

    public interface OnFocalListener {
        void onFocal(int x, int y);
    }
}
