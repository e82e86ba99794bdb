/*
 * Abstract base fragment that ties a record button to a countdown timer so each recording is
 * limited in length. Pressing the button starts the timer, whose onStart calls the subclass's
 * recordStart. Releasing the button pauses the timer, whose onPause calls recordStop and then
 * resets the timer and the label. When the count reaches zero, onKeep calls mRecordButton.stop().
 * initView must run first, because it finds the views and builds the timer; onDestroyView destroys
 * the timer.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.RecordButton;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

/**
 * Fly 扩声录制
 */
public abstract class FlySpeakerRecordFragment<T extends ViewBinding> extends BaseFragment<T> {
    protected RecordButton mRecordButton;
    protected TextView mTimeTv;
    /**
     * Countdown length in seconds, shown as "30s" by default. The timer reads it in initView, so a
     * subclass must change it before initView runs; reset() also shows it.
     */
    protected int index = 30;
    /**
     * Null before initView and after onDestroyView; every use of the timer checks for null first.
     */
    protected MyTimer mTimer;

    @Override
    public void onDestroyView() {
        if (mTimer != null) {
            mTimer.destroy();
            mTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecordButton = binding.getRoot().findViewById(R.id.recordButton);
        mTimeTv = binding.getRoot().findViewById(R.id.timeTv);

        // The timer counts down from index and delivers its callbacks on the main thread, so they
        // can update the label and the button directly.
        mTimer = new MyTimer.Builder()
                .setIndex(index)
                .setDownTimer(true)
                .setMainThread(true)
                .setListener(new MyTimer.TimerListener() {
                    @Override
                    public void onStart() {
                        recordStart();
                    }

                    @Override
                    public void onPause() {
                        recordStop();
                        // After the subclass stops recording, the timer goes back to its start and
                        // the label shows the full length again, such as "30s".
                        reset();
                    }

                    @Override
                    public void onKeep(long currentIndex) {
                        if (mTimeTv != null) {
                            mTimeTv.setText(currentIndex + "s");
                        }
                        // With index 30, the tick that reports 0 comes after 30 seconds and stops
                        // the button, ending the recording automatically.
                        if (currentIndex == 0) {
                            mRecordButton.stop();
                        }
                    }
                })
                .build();

        mRecordButton.setOnRecordStateChangedListener(new RecordButton.OnRecordStateChangedListener() {
            @Override
            public void onRecordStart() {
                if (mTimer != null)
                    mTimer.start();
            }

            @Override
            public void onRecordStop() {
                if (mTimer != null)
                    mTimer.pause();
            }

            @Override
            public void onZoom(float percentage) {

            }
        });
        // Shows the full length in the label before any recording has started.
        reset();
    }

    private void reset() {
        if (mTimer != null)
            mTimer.reset();
        if (mTimeTv != null)
            mTimeTv.setText(index + "s");
    }

    /**
     * Posts the stop to the main handler, so any thread may call it. Subclasses call it to cancel
     * a recording they refuse in recordStart.
     */
    protected void recordButtonStop() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRecordButton != null)
                    mRecordButton.stop();
            }
        });
    }

    /**
     * Called from the timer's onStart, which means the countdown is already running when the
     * subclass decides whether to record.
     */
    protected abstract void recordStart();

    /**
     * Called from the timer's onPause, just before the timer and the label are reset.
     */
    protected abstract void recordStop();
}
