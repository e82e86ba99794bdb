/*
 * Same shape as the RTMP buffer event. It bundles an encoded ByteBuffer, its MediaCodec.BufferInfo
 * giving the valid offset and size, and the width, height and fps. The references are kept as
 * passed.
 */
package com.lornetro.yusky.event;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class FlyVideoBufferForRtpEvent {
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo info;

    public int width;
    public int height;
    public int fps;

    public FlyVideoBufferForRtpEvent(ByteBuffer buffer, MediaCodec.BufferInfo info,
                                     int width, int height, int fps) {
        this.buffer = buffer;
        this.info = info;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}
