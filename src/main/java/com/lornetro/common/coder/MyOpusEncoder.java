/*
 * Encodes mono 16-bit PCM frames into Opus packets. The frame size and sample rate are fixed in
 * the constructor, and destroy closes the native encoder.
 */
package com.lornetro.common.coder;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;

import me.apon.opuscodec.OpusEncoder;

public class MyOpusEncoder {

    private static final int NUM_CHANNELS = 1;

    private OpusEncoder encoder;
    private int frameSize;

    public MyOpusEncoder(int sampleRate, int frameSize) {
        this.frameSize = frameSize;
        encoder = new OpusEncoder();
        // 2048: OPUS_APPLICATION_VOIP
        encoder.init(sampleRate, NUM_CHANNELS, frameSize, 2048);
    }

    public void destroy() {
        encoder.close();
    }

    public byte[] encode(short[] pcm) {
        // The output buffer is frameSize bytes, so no packet can be larger than that. The result
        // is trimmed to the encoded length, and null is returned when the encoder reports zero or
        // less.
        byte[] buffer = new byte[frameSize];
        int encoderSize = encoder.encode(pcm, buffer);
        if (encoderSize > 0) {
            LogUtils.d("=====encode : " + encoderSize);
            return Arrays.copyOf(buffer, encoderSize);
        }
        return null;
    }

}
