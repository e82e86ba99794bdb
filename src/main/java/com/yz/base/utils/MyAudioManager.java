/*
 * Switches audio between speakerphone output in communication mode and normal mode with the
 * speaker off, using the audio service from the application-wide context held in BaseApplication.
 */
package com.yz.base.utils;

import android.content.Context;
import android.media.AudioManager;

import com.yz.base.BaseApplication;

public class MyAudioManager {
    /**
     * 设置是否使用扬声器外放
     * @param on true 打开扬声器，false 关闭扬声器
     */
    public static void setSpeakerOn(boolean on) {
        AudioManager audioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        // The mode is set before the speakerphone flag in both branches.
        if(on){
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }else{
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
