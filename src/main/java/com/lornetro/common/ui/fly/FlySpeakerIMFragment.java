/*
 * Streams live microphone audio to the speaker through the start and stop hooks of
 * FlySpeakerRecordFragment. recordStart checks the connection, starts the recorder and opens an IM
 * session. Each PCM chunk the recorder delivers is wrapped as WAV and sent with IM, and recordStop
 * stops the recorder and closes the session.
 */
package com.lornetro.common.ui.fly;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlySpeakerImFragmentBinding;
import com.lornetro.common.speaker.ISpeaker;
import com.yz.base.audio.IAudioRecorder;
import com.yz.base.audio.PcmToWavUtil;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

/**
 * 无人机内置即时消息界面
 */
public class FlySpeakerIMFragment extends FlySpeakerRecordFragment<FlySpeakerImFragmentBinding> {

    private ISpeaker mSpeaker;
    private IAudioRecorder mAudioRecorder;

    @Override
    protected void recordStart() {
        // Without a connected speaker nothing starts, and recordButtonStop puts the button back so
        // its state matches.
        if (mSpeaker == null || !mSpeaker.isConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_speaker_not_connected));
            //复位按钮状态
            recordButtonStop();
            return;
        }
        if (mAudioRecorder != null) {
            // The recorder starts before IMStart replies; if the session fails, the recorder is
            // stopped again and the button is reset.
            mAudioRecorder.start();
        }

        mSpeaker.IMStart(new MyCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
                if (mAudioRecorder != null) {
                    mAudioRecorder.stop();
                }
                //复位按钮状态
                recordButtonStop();
            }
        });
    }

    @Override
    protected void recordStop() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }

        // IMEnd is sent only to a connected speaker, but the recorder is stopped either way.
        if (mSpeaker != null && mSpeaker.isConnected()) {
            mSpeaker.IMEnd(new MyCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        }
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void onDestroyView() {
        if (mSpeaker != null) {
            mSpeaker.destroy();
        }
        if (mAudioRecorder != null) {
            mAudioRecorder.destroy();
            // Nulled so later record calls skip the released recorder.
            mAudioRecorder = null;
        }
        super.onDestroyView();
    }

    public void setSpeaker(ISpeaker mSpeaker) {
        this.mSpeaker = mSpeaker;
        // The speaker must be non-null here, because its recorder is fetched at once.
        mAudioRecorder = mSpeaker.getAudioRecorder();
        mAudioRecorder.setAudioRecorderListener(new IAudioRecorder.AudioRecorderListener() {
            @Override
            public void onPcm(byte[] pcm, short[] filtered) {
                // Reads the field at callback time, so chunks go to whatever speaker is current
                // and are dropped while it is disconnected.
                ISpeaker speaker = FlySpeakerIMFragment.this.mSpeaker;
                if (speaker != null && speaker.isConnected()) {
                    // 单声道、44100Hz、16位
                    byte[] buffer = PcmToWavUtil.pcmToWav(pcm, 1, 44100, 16);
                    speaker.IM(buffer, new MyCallback() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onFailure(String msg) {
                            MyToastHelper.warning(msg);
                        }
                    });
                }
            }
        });
    }
}
