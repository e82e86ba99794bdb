/*
 * Encodes mono 16-bit PCM to MP3 through the LameMp3 wrapper. The constructor initializes the
 * encoder, encode handles one buffer at a time, flush collects the remaining output, and destroy
 * closes the encoder.
 */
package com.lornetro.common.coder;

import com.jiangdg.lametomp3.LameMp3;

import java.util.Arrays;

public class MyMp3Encoder {

    public MyMp3Encoder(int sampleRate, int bitrate) {
        LameMp3.lameInit(sampleRate, 1, bitrate, 16, 7);
    }

    public void destroy() {
        LameMp3.lameClose();
    }

    public byte[] encode(short[] pcm) {
        // The output buffer is 1.25 times the sample count plus 7200 bytes, so 1024 samples give
        // 8480 bytes. The result is trimmed to the size actually written, and zero or a negative
        // size returns null.
        byte[] mp3Buf = new byte[(int) (1.25 * pcm.length) + 7200];
        int outSize = LameMp3.lameEncode(pcm, null, pcm.length, mp3Buf);
        if (outSize > 0) {
            return Arrays.copyOfRange(mp3Buf, 0, outSize);
        }
        return null;
    }

    public byte[] flush(byte[] mp3Buf) {
        int outSize = LameMp3.lameFlush(mp3Buf);
        if (outSize > 0) {
            return Arrays.copyOfRange(mp3Buf, 0, outSize);
        }
        return null;
    }

}
