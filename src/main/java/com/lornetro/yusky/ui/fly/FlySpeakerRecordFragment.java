/*
 * Base class for speaker recording pages that ties a record button to a countdown and to
 * AudioRecorder. Pressing the button starts a 30-second countdown timer. The timer's start
 * callback registers this fragment as an AudioRecorder listener, and its end callback removes it
 * and resets the display. Subclasses hook recordStart and recordStop and receive audio through the
 * listener interface. Recording is refused while a live stream is running, unless the cached live
 * mode has id 0.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.record.AudioRecorder;
import com.lornetro.yusky.ui.view.RecordButton;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

import dji.sdk.sdkmanager.DJISDKManager;

public abstract class FlySpeakerRecordFragment extends BaseFragment implements AudioRecorder.AudioRecorderListener
{
    @BindView(R.id.fly_speaker_record_RecordButton)
    RecordButton mRecordButton;
    @BindView(R.id.fly_speaker_record_TextView_time)
    TextView mTimeTv;

    protected String title;
    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Countdown length in seconds; reset writes it back to the timer and the label, so 30 shows as
     * "30s".
     */
    protected int index = 30;
    protected MyTimer mTimer;

    @Override
    public void onDestroyView()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        // Counts down from index on the main thread, so the listener callbacks can touch views
        // directly.
        mTimer = new MyTimer()
                .index(index)
                .isDownTimer(true)
                .isMainTheard(true)
                .listener(new MyTimer.TimerListener()
                {
                    @Override
                    public void start(MyTimer timer)
                    {
                        // Registering only in start and removing in end limits audio delivery to
                        // the timed recording.
                        AudioRecorder.getInstance().addAudioRecorderListener(FlySpeakerRecordFragment.this);
                    }

                    @Override
                    public void end(MyTimer timer)
                    {
                        AudioRecorder.getInstance().removeAudioRecorderListener(FlySpeakerRecordFragment.this);
                        reset();
                    }

                    @Override
                    public void keep(MyTimer timer, long second)
                    {
                        mTimeTv.setText(second + "s");
                        // When the countdown reaches 0 the button is stopped, ending a recording
                        // that hits the time limit.
                        if (second == 0)
                        {
                            mRecordButton.stop();
                        }
                    }

                    @Override
                    public void pause(MyTimer timer)
                    {

                    }

                    @Override
                    public void resume(MyTimer timer)
                    {

                    }
                });
        mRecordButton.setOnRecordStateChangedListener(new RecordButton.OnRecordStateChangedListener()
        {
            @Override
            public void onRecordStart()
            {
                if (isRecord())
                {
                    if (mTimer != null)
                    {
                        mTimer.schedule();
                    }

                    recordStart();
                }
                else
                {
                    // The cached live mode or an active live stream blocks recording, so the
                    // button is stopped again and a warning is shown instead of starting the
                    // timer.
                    recordButtonStop();
                    MyToastHelper.warning("旧版直播模式，直播时无法录音喊话");
                }
            }

            @Override
            public void onRecordStop()
            {
                // The same check gates stop, so when recording was refused no timer cancel or
                // recordStop runs.
                if (isRecord())
                {
                    if (mTimer != null)
                    {
                        mTimer.cancel();
                    }

                    recordStop();
                }
            }

            @Override
            public void onZoom(float zoom)
            {

            }
        });
        // Shows the full time before any recording starts.
        reset();
    }

    private void reset()
    {
        if (mTimer != null)
        {
            mTimer.index(index);
        }
        if (mTimeTv != null)
        {
            mTimeTv.setText(index + "s");
        }
    }

    abstract protected void recordStart();

    abstract protected void recordStop();

    protected void recordButtonStop()
    {
        // Posted to the main thread and null-checked, because it may run after the view has been
        // unbound.
        MyMainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mRecordButton != null)
                {
                    mRecordButton.stop();
                }
            }
        });
    }

    private boolean isRecord()
    {
        PopSelected popSelected = MyCache.getLiveMode();
        // True when the cached live mode has id 0, when there is no live stream manager, or when
        // the manager is not streaming. For example, mode id 1 with an active stream gives false.
        return (popSelected != null && popSelected.getId() == 0) || DJISDKManager.getInstance().getLiveStreamManager() == null || !DJISDKManager.getInstance().getLiveStreamManager().isStreaming();
    }
}
