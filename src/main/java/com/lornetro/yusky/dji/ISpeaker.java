package com.lornetro.yusky.dji;

import com.lornetro.yusky.entity.FlySpeakerInfo;

/**
 * 云喊话接口
 */
public interface ISpeaker {

    /**
     * 初始化
     */
    void init();
    /**
     * 摧毁
     */
    void destroy();
    /**
     * 是否已连接喊话器
     * @return true:已经链接，false:未链接
     */
    boolean isConnected();
    /**
     * 播放语音
     * @param info 语音信息
     */
    void play(FlySpeakerInfo info);
    /**
     * 停止播放
     */
    void stop();
    /**
     * 获取音量大小
     * @return 音量大小
     */
    int getVolume();
    /**
     * 设置音量大小
     * @param volume 音量大小
     */
    void setVolume(int volume);
    /**
     * 是否循环
     * @return true:循环，false:不循环
     */
    boolean isLoop();
    /**
     * 设置是否循环
     * @param isLoop true:循环，false:不循环
     */
    void setLoop(boolean isLoop);

    /**
     * 语音上传进度改变监听
     */
    public interface OnSpeakerUploadProgressListener {
        /**
         * This reports the upload of the voice before it plays. The implementation sets the scale
         * of progress.
         */
        void onProgress(int progress);
    }
    /**
     * This pairs with play(): it reports the upload progress for the voice being played.
     */
    void setOnSpeakerUploadProgressListener(OnSpeakerUploadProgressListener listener);

    /**
     * 是否是循环状态改变监听
     */
    public interface OnSpeakerLoopListener {
        /**
         * This reports a change of loop state, which can also be read with isLoop().
         */
        void onLoop(boolean isLoop);
    }
    void setOnSpeakerLoopListener(OnSpeakerLoopListener listener);

}
