package com.jiangdg.lametomp3;

/**
 * Stand-in for LameMp3 (the LAME MP3 encoder through JNI), which no registry here serves and whose
 * native library can't load on the JVM. A plain stand-in: it encodes nothing, so every call reports
 * no MP3 bytes.
 */
public class LameMp3 {

    public static void lameInit(int inSampleRate, int outChannel, int outSampleRate, int outBitRate, int quality) {
    }

    public static int lameEncode(short[] leftBuf, short[] rightBuf, int sampleRate, byte[] mp3Buf) {
        return 0;
    }

    public static int lameFlush(byte[] mp3Buf) {
        return 0;
    }

    public static void lameClose() {
    }
}
