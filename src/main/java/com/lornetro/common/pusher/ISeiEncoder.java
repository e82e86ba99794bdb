package com.lornetro.common.pusher;

import com.lornetro.common.entity.FlightInfo;

/**
 * Pairs writing flight data in (encode) with reading SEI bytes out.
 */
public interface ISeiEncoder {
    /**
     * 获取SEI数据
     * @return 数据
     */
    byte[] getSei();

    /**
     * 编码
     * @param info 数据
     */
    void encode(FlightInfo info);
}
