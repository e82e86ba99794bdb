package me.apon.opuscodec;

/**
 * The decoding half beside OpusEncoder, over the same native library.
 */
public class OpusDecoder {

    /**
     * 初始化opus解码器
     *
     * @param samplerate samplerate，单位Hz
     * @param channels 通道数
     * @param frameSize 每帧采样数
     * @return 初始化是否成功
     */
    public native boolean init(int samplerate, int channels, int frameSize);

    /**
     * 释放解码器
     * @return 释放是否成功
     */
    public native boolean close();

    /**
     * 解码opus数据
     *
     * @param encodeData 待解码的数据
     * @param pcmData 解码后的PCM数据
     * @return 返回解码后的采样数
     */
    public native int decode(byte[] encodeData, short[] pcmData);

    static {
        System.loadLibrary("aopus");
    }
}
