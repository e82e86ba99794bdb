/*
 * Turns touches on this image into record callbacks: ACTION_DOWN starts a take and remembers where
 * the finger landed, ACTION_MOVE reports the upward slide as a zoom fraction, and ACTION_UP or
 * ACTION_CANCEL ends the take through stop(), which the owner may also call.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Hold to record: pressing starts a take, lifting the finger (or {@link #stop()}) ends it; sliding
 * up while held reports a zoom fraction.
 */
public class RecordButton extends AppCompatImageView {
    private OnRecordStateChangedListener listener;
    private boolean recording;
    private float downY;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                recording = true;
                setPressed(true);
                if (listener != null) {
                    listener.onRecordStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording && listener != null && getRootView().getHeight() > 0) {
                    // With a 1000 px root view, a finger that went down at y 800 and is now at y
                    // 500 gives (800 - 500) / 1000 = 0.3; sliding below the start point clamps to
                    // 0.
                    listener.onZoom(Math.max(0, Math.min(1, (downY - event.getY()) / getRootView().getHeight())));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                break;
        }
        return true;
    }

    public void stop() {
        // A second stop, such as the owner's call followed by ACTION_UP, returns here, so
        // onRecordStop fires once per take.
        if (!recording) {
            return;
        }
        recording = false;
        setPressed(false);
        if (listener != null) {
            listener.onRecordStop();
        }
    }

    public interface OnRecordStateChangedListener {
        void onRecordStart();

        void onRecordStop();

        void onZoom(float percentage);
    }
}
