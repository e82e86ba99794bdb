/*
 * Resamples PCM audio held in memory by streaming the buffer through SSRC from from_rate to
 * to_rate. Both overloads pass the same fixed arguments, and the short[] overload converts to
 * bytes and back with MyByteUtils. Each returns null if the conversion throws.
 */
package com.lornetro.common.utils;

import com.lornetro.common.ssrc.SSRC;
import com.yz.base.utils.MyByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 采样率转换工具类
 */
public class MySsrcUtils {

    /**
     * @param sampledata 待转码数据 (byte[])
     * @param from_rate 原始采样率
     * @param to_rate 目标采样率
     * @return byte[]
     */
    public static byte[] change(byte[] sampledata, int from_rate, int to_rate) {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(sampledata);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The converter is created only for its effect of writing into out; the instance
            // itself is discarded, and the result is read from out right after.
            new SSRC(in, out, from_rate, to_rate, 2, 2, 1, Integer.MAX_VALUE, 0, 0, true);
            byte[] result = out.toByteArray();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param sampledata 待转码数据 (short[])
     * @param from_rate 原始采样率
     * @param to_rate 目标采样率
     * @return short[]
     */
    public static short[] change(short[] sampledata, int from_rate, int to_rate) {
        try {
            byte[] data = MyByteUtils.shorts2bytes(sampledata);
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new SSRC(in, out, from_rate, to_rate, 2, 2, 1, Integer.MAX_VALUE, 0, 0, true);
            byte[] result = out.toByteArray();
            // The converted bytes are regrouped into shorts by MyByteUtils.bytes2Shorts.
            return MyByteUtils.bytes2Shorts(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
