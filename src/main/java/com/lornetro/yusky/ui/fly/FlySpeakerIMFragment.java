/*
 * Records from the microphone into a temp file named with the current time, and sends it to the
 * speaker when recording ends. recordStart picks the name and onPCM appends each chunk to that
 * file. recordStop then waits briefly on a single worker thread before playing the file as storage
 * 1.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.MySpeakerManager;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.utils.MyFileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlySpeakerIMFragment extends FlySpeakerRecordFragment {

    private static final String TEMP_DIR = MyFileUtils.getTYJWPath() + "record/temp/";

    /**
     * Name of the current file. It is set in recordStart and read by onPCM and recordStop.
     */
    private String now;

    private ExecutorService executor;

    @Override
    public int getContentViewId() {
        return R.layout.fly_speaker_im_fragment;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts any pending playback task, which then returns without
            // playing.
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void recordStart() {
        if (!MySpeakerManager.getSpeaker().isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            // The record button is reset, and now keeps its previous value.
            recordButtonStop();
            return;
        }
        now = TimeUtils.getNowString();
    }

    @Override
    protected void recordStop() {
        if (!MySpeakerManager.getSpeaker().isConnected()) {
            return;
        }

        // The name is captured here, so a new recording started during the wait cannot change
        // which file gets played.
        final String name = now;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //延迟500毫秒，等待录音数据写入完成
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }


                File file = new File(TEMP_DIR + name);
                // If no file exists, no PCM arrived under this name, and nothing is played.
                if (file.exists()) {

                    FlySpeakerInfo flySpeakerInfo = new FlySpeakerInfo();
                    flySpeakerInfo.setName(name);
                    flySpeakerInfo.setDir(TEMP_DIR);
                    flySpeakerInfo.setStorage(1);
                    MySpeakerManager.getSpeaker().play(flySpeakerInfo);
                }
            }
        });


    }

    @Override
    public void onPCM(byte[] bytes, int i) {
        MyFileUtils.appendWriteFile(TEMP_DIR, now, bytes);
    }
}
