/*
 * Holds state shared by speaker protocols: the current volume and loop flag, a growable buffer
 * that collects PCM between calls, and maxLen, the 128-byte chunk size used when sending audio.
 */
package com.lornetro.common.speaker;

import com.yz.base.utils.MyCallback;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 音箱扬声器协议
 */
public abstract class BasePayloadSpeaker extends BaseTranscodeSpeaker {

    /**
     * 当前音量
     */
    protected int volume;
    /**
     * 是否循环播放
     */
    protected boolean isLoop;
    /**
     * 临时数据缓存
     */
    protected ByteBuf buf = Unpooled.buffer();
    /**
     * 最大长度
     */
    protected int maxLen = 128;

    protected abstract void setPayloadDataCallback(MyCallback<byte[]> callback);

    protected abstract void sendDataToPayload(byte[] data, MyCallback callback);

}
