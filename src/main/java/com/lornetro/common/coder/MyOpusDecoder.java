/*
 * Decodes Opus packets to mono 16-bit PCM with a fixed frame size. The decoder is set up in the
 * constructor and closed by destroy.
 */
package com.lornetro.common.coder;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;

import me.apon.opuscodec.OpusDecoder;

public class MyOpusDecoder {

    private static final int NUM_CHANNELS = 1;

    private OpusDecoder decoder;
    private int frameSize;

    public MyOpusDecoder(int sampleRate, int frameSize) {
        this.frameSize = frameSize;
        decoder = new OpusDecoder();
        decoder.init(sampleRate, NUM_CHANNELS, frameSize);
    }

    public void destroy() {
        decoder.close();
    }

    public short[] decode(byte[] in) {
        // The buffer holds one frame of mono samples. It is trimmed to the count the decoder
        // reports, and zero or a negative count, such as an error, returns null.
        short[] pcms = new short[frameSize * NUM_CHANNELS];
        int pcmSize = decoder.decode(in, pcms);
        if (pcmSize > 0) {
            LogUtils.d("=====decode : " + pcmSize);
            return Arrays.copyOf(pcms, pcmSize);
        }
        return null;
    }

}
