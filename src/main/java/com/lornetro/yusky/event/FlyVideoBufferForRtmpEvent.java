/*
 * Bundles an encoded video ByteBuffer with its MediaCodec.BufferInfo, whose offset and size mark
 * the valid bytes, plus the frame width, height and frame rate. The buffer and info are stored by
 * reference, not copied.
 */
package com.lornetro.yusky.event;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class FlyVideoBufferForRtmpEvent {
    public ByteBuffer buffer;
    public MediaCodec.BufferInfo info;

    public int width;
    public int height;
    public int fps;

    public FlyVideoBufferForRtmpEvent(ByteBuffer buffer, MediaCodec.BufferInfo info,
                                      int width, int height, int fps) {
        this.buffer = buffer;
        this.info = info;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}
