package me.apon.opuscodec;

public class OpusEncoder {

    /**
     * These values go to init unchanged, so they must equal the native Opus application constants.
     */
    public static final int OPUS_APPLICATION_VOIP = 2048;

    /** Favor music quality over low latency */
    public static final int OPUS_APPLICATION_AUDIO = 2049;

    /**
     *  Favor restricted low delay
     */
    public static final int OPUS_APPLICATION_RESTRICTED_LOWDELAY = 2051;

    /**
     * 初始化opus编码器
     *
     * @param samplerate samplerate，单位Hz
     * @param channels 通道数
     * @param application 编码器类型(for music or voice)。只能是OPUS_APPLICATION_AUDIO、OPUS_APPLICATION_VOIP、OPUS_APPLICATION_RESTRICTED_LOWDELAY其中之一。
     * @param bitrate 比特率，单位BPS
     * @return 初始化是否成功
     */
    public native boolean init(int samplerate, int channels, int application, int bitrate);

    /**
     * 释放编码器
     * @return 释放是否成功
     */
    public native boolean close();

    /**
     * 编码PCM数据
     *
     * @param pcmData 待编码的数据
     * @param encodeData 编码后的数据
     * @return 返回编码后的数据大小
     */
    public native int encode(short[] pcmData, byte[] encodeData);

    static {
        // Runs when the class is first initialized, before any native method is called; if the
        // library is absent, initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("aopus");
    }
}
