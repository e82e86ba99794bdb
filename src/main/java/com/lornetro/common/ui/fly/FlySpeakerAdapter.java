/*
 * Lists speaker audio items and gives each row two actions that fetch the same audio from the
 * server by id. Play decodes the Base64 result on a background thread and feeds it, minus a
 * 44-byte WAV header, into a local AudioPlayer that the constructor creates and starts. Speak
 * decodes the result and hands the whole buffer to the ISpeaker set through setSpeaker. destroy
 * releases the player and shares the adapter lock with the playback thread, so the two never run
 * on the player at the same time.
 */
package com.lornetro.common.ui.fly;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.SpeakerInfo;
import com.lornetro.common.speaker.ISpeaker;
import com.yz.base.audio.AudioPlayer;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import java.util.Arrays;

/**
 * 无人机内置扬声器音频列表
 */
public class FlySpeakerAdapter extends BaseAdapter<SpeakerInfo> {

    private AudioPlayer audioPlayer;
    /**
     * May stay null; speak then does nothing after a successful fetch.
     */
    private ISpeaker speaker;

    public void setSpeaker(ISpeaker speaker) {
        this.speaker = speaker;
    }

    public FlySpeakerAdapter() {
        super(R.layout.fly_speaker_item, null);
        // One player, opened at 44100 Hz and started at once, serves every row until destroy.
        audioPlayer = new AudioPlayer(44100);
        audioPlayer.start();
    }

    /**
     * Synchronized with the block in play, so a decode thread cannot add data while the player is
     * being released. After this runs, play fetches still happen but nothing is played.
     */
    public synchronized void destroy() {
        if (audioPlayer != null) {
            audioPlayer.destroy();
            audioPlayer = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeakerInfo item) {

        // Stores the row index on the item each time the row is bound, so it follows the current
        // adapter position.
        item.setPosition(helper.getAdapterPosition());

        helper.setText(R.id.fly_speaker_item_TextView_name, item.getName());
        if (!TextUtils.isEmpty(item.getTypeName())) {
            helper.setText(R.id.fly_speaker_item_TextView_type, item.getTypeName());
        }

        //播放
        helper.getView(R.id.fly_speaker_item_ImageView_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(item);
            }
        });

        //喊话
        helper.getView(R.id.fly_speaker_item_ImageView_speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(item);
            }
        });
    }

    private void play(SpeakerInfo item) {
        APITask.getPcm(item.getId(), new MyResultListener<String>() {
            @Override
            public void onSuccess(final String result) {
                if (TextUtils.isEmpty(result)) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_audio_null));
                    return;
                }

                //播放到手机
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This early null check only skips the decode; the check under the lock
                        // below is the one that guards against a concurrent destroy.
                        if (audioPlayer == null) {
                            return;
                        }
                        // Decodes the whole payload. Buffers of 44 bytes or less hold nothing past
                        // the header and are dropped; a 1044-byte buffer plays its last 1000
                        // bytes.
                        byte[] buffer = Base64.decode(result, Base64.DEFAULT);
                        // 跳过44字节的WAV文件头
                        if (buffer.length > 44) {
                            synchronized (FlySpeakerAdapter.this) {
                                if (audioPlayer != null) {
                                    // Clearing first drops any audio still queued, so a new play
                                    // replaces the previous clip instead of queueing after it.
                                    audioPlayer.clear();
                                    audioPlayer.addData(Arrays.copyOfRange(buffer, 44, buffer.length));
                                }
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void speak(SpeakerInfo item) {
        APITask.getPcm(item.getId(), new MyResultListener<String>() {
            @Override
            public void onSuccess(final String result) {
                if (TextUtils.isEmpty(result)) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_audio_null));
                    return;
                }
                //播放到无人机
                byte[] buffer = Base64.decode(result, Base64.DEFAULT);
                // Unlike play, the full decoded buffer, header included, goes to the speaker. With
                // no speaker set, the fetched audio is discarded.
                if (speaker != null) {
                    speaker.record(buffer, new MyCallback() {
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
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
