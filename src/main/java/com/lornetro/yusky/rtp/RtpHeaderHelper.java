/*
 * Builds the headers of an MPEG program stream sent over RTP: a 12-byte RTP header, a 14-byte pack
 * header, an 18-byte system header, a 24-byte stream map for audio 0xC0 and video 0xE0, and a
 * 19-byte PES header. Each builder writes start codes and lengths directly and spells the bit
 * fields as a string of '0' and '1'. It pads numbers with buildByteStr and converts every 8
 * characters with decodeBinaryString. All methods are static and keep no state, so they can be
 * called in any order.
 */
package com.lornetro.yusky.rtp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;

public class RtpHeaderHelper {
	
	public static final int RTP_LEN = 12;
	public static final int PS_HEADER = 0x1ba;
	public static final int PS_SYS_HEADER = 0x1bb;
	public static final int PS_MAP_HEADER = 0x1bc;
	public static final int PES_HEADER = 0x1e0;
	/**
	 * Full byte sizes, start code included, of the pack, system and map headers built below.
	 */
	public static final int PS_LEN = 14;
	public static final int PS_SYS_LEN = 18;
	public static final int PS_MAP_LEN = 24;
	
	
	/**
	 * Left-pads with '0' up to len, and strings already len long or longer come back unchanged;
	 * for example "101" with len 5 gives "00101".
	 */
	public static String buildByteStr(String temp, int len) {
		int diff = len - temp.length();
		if (diff > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < diff; i++) {
				sb.append(0);
			}
			sb.append(temp);
			temp = sb.toString();
		}
		return temp;
	}
	
	/**
	 * Returns whole seconds since the epoch, or 0 for null; Integer.valueOf throws
	 * NumberFormatException once the seconds exceed the int range.
	 */
	public static int getSecondTimestampTwo(Date date){
        if (date==null){
            return 0;
        }else{
            String timestamp = String.valueOf(date.getTime()/1000);
            return Integer.valueOf(timestamp);
        }
    }
	
	
	/**
	 * The first byte is 0x80 (version 2, no padding, extension or CSRC). The second byte is
	 * payloadType's text as the top bit followed by payload type 96. Then come the low 16 bits of
	 * seqnumber, the low 32 bits of timestamp and SSRC 0. payloadType must be 0 or 1 so the bit
	 * string stays 16 characters: 0 gives 0x60, and 1 gives 0xE0 with the marker set.
	 */
	public static byte[] creadeRTPHeader(int payloadType, int seqnumber, long timestamp) {
        ByteBuf rtpByteBuf = Unpooled.buffer(12);
        String v = "10";// 版本号
        String p = "0"; // 是否填充
        String x = "0"; // 是否扩展
        String cc = "0000";// 标识符占的个数
        StringBuffer rtpBuff = new StringBuffer();
        rtpBuff.append(v).append(p);
        rtpBuff.append(x).append(cc);
        // payloadType 写入标志位, 其后 "1100000" 为负载类型 96
        rtpBuff.append(payloadType).append("1100000");
        int byteLen = rtpBuff.length() / 8;
        for (int i = 0; i < byteLen; i++) {
            int beginIndex = (i * 8) + 0;
            String str2 = rtpBuff.substring(beginIndex, beginIndex + 8);
            byte byteCode = decodeBinaryString(str2);
            rtpByteBuf.writeByte(byteCode);
        }
        rtpByteBuf.writeShort(seqnumber);
        // 时间戳
        rtpByteBuf.writeInt((int) timestamp);
        // SSRC
        rtpByteBuf.writeInt(0);
        byte[] result = new byte[rtpByteBuf.readableBytes()];
        rtpByteBuf.readBytes(result);
        return result;
    }
	
	
	/**
	 * Packs the low 33 bits of scr as 3, 15 and 15 bit pieces between marker bits, a zero 9-bit
	 * extension, mux rate 0xFF and stuffing length 0. That is 80 bits, so 10 bytes follow the
	 * start code. Example: scr 90000 gives base1 "000" and base2 "000000000000010", since 90000 >>
	 * 15 is 2.
	 */
	public static byte[] creadePSHeader(long scr) {
        String base1 = Long.toBinaryString((scr>>30)&(0x07));
        String base2 = Long.toBinaryString((scr>>15)&(0x7fff));
        String base3 = Long.toBinaryString(scr&(0x7fff));
        String ext = Long.toBinaryString(0);
        String bitrate = Integer.toBinaryString(0x00ff);
        base1 = buildByteStr(base1, 3);
        base2 = buildByteStr(base2, 15);
        base3 = buildByteStr(base3, 15);
        ext = buildByteStr(ext, 9);
        bitrate = buildByteStr(bitrate, 22);
        ByteBuf psHeaderByteBuf = Unpooled.buffer(PS_LEN);
        psHeaderByteBuf.writeInt(PS_HEADER);
        String byteTemp = new StringBuffer().append("01").append(base1).append(1).append(base2).append(1).append(base3)
                .append(1).append(ext).append(1).append(bitrate).append(1).append(1).append("11111").append("000")
                .toString();
        int byteLen = byteTemp.length() / 8;
        for (int i = 0; i < byteLen; i++) {
            int beginIndex = (i * 8) + 0;
            String str2 = byteTemp.substring(beginIndex, beginIndex + 8);
            byte byteCode = decodeBinaryString(str2);
            psHeaderByteBuf.writeByte(byteCode);
        }
        byte[] result = new byte[psHeaderByteBuf.readableBytes()];
        psHeaderByteBuf.readBytes(result);
        return result;
    }
	
	/**
	 * Rate bound is 50000. The audio entry's scale bit 0 with bound 512 means 512 × 128 = 65536
	 * bytes, and the video entry's scale bit 1 with bound 2048 means 2048 × 1024 bytes.
	 */
	public static byte[] creadePSSYSHeader() {
        String bitrate = Integer.toBinaryString(50000);
        bitrate = buildByteStr(bitrate, 22);
        ByteBuf psMapHeaderByteBuf = Unpooled.buffer(PS_SYS_LEN);
        psMapHeaderByteBuf.writeInt(PS_SYS_HEADER);
        // Header length counts the 12 bytes after it: 6 bytes of global fields plus a 3-byte entry
        // per stream, giving 4 + 2 + 12 = PS_SYS_LEN.
        psMapHeaderByteBuf.writeShort(12);
        String byteTemp = new StringBuffer().append("1")
                .append(bitrate) // rate_bound
                .append("1")
                .append("000001")// audio_bound
                .append("0")     // 无固定速率
                .append("1")     // CSPS
                .append("1")     // 音频锁定
                .append("1")     // 视频锁定
                .append("1")
                .append("00001")// 视频流 video_bound
                .append("0")
                .append("1111111")
                .append("11000000")// 音频流 0xC0

                .append("11")
                .append("0")
                .append("0001000000000")// 音频缓冲区限制
                .append("11100000") // 视频流 0xE0
                .append("11")
                .append("1")
                .append("0100000000000")// 视频缓冲区限制

                .toString();
        int byteLen = byteTemp.length() / 8;
        for (int i = 0; i < byteLen; i++) {
            int beginIndex = (i * 8) + 0;
            String str2 = byteTemp.substring(beginIndex, beginIndex + 8);
            byte byteCode = decodeBinaryString(str2);
            psMapHeaderByteBuf.writeByte(byteCode);
        }
        byte[] result = new byte[psMapHeaderByteBuf.readableBytes()];
        psMapHeaderByteBuf.readBytes(result);
        return result;
    }
	
	public static byte[] creadePSMAPHeader() {

        ByteBuf psMapHeaderByteBuf = Unpooled.buffer();

        // start code and map length
        psMapHeaderByteBuf.writeInt(PS_MAP_HEADER);
        // 18 is PS_MAP_LEN minus the 6 bytes of start code and this field; the 6 flag bytes, the
        // two 4-byte map entries and the 4-byte CRC fill it. The CRC is written as a constant, so
        // it does not follow changes to the bytes before it.
        psMapHeaderByteBuf.writeShort(PS_MAP_LEN - 6);
        //current_next_indicator
        //reserved
        // program_stream_map_version
        String byteTemp = new StringBuffer().append("1").append("11")
                .append("00000")
                //reserved
                .append("1111111")
                //marker_bit
                .append("1")
                //program stream info length
                .append("0000000000000000")
                // elementary stream map length 8
                .append("0000000000001000")
                .toString();
        int byteLen = byteTemp.length() / 8;
        for (int i = 0; i < byteLen; i++) {
            int beginIndex = (i * 8) + 0;
            String str2 = byteTemp.substring(beginIndex, beginIndex + 8);
            byte byteCode = decodeBinaryString(str2);
            psMapHeaderByteBuf.writeByte(byteCode);
        }

        // stream_type 0x90, elementary_stream_id 0xC0 (audio), info length 0
        psMapHeaderByteBuf.writeInt(0x90c00000);
        // stream_type 0x1B, elementary_stream_id 0xE0 (video), info length 0
        psMapHeaderByteBuf.writeInt(0x1be00000);
        // CRC 32
        psMapHeaderByteBuf.writeInt(0x45bddcf4);

        byte[] result = new byte[psMapHeaderByteBuf.readableBytes()];
        psMapHeaderByteBuf.readBytes(result);
        return result;
    }
	
	/**
	 * Builds 19 bytes: start code, packet length, flags marking PTS and DTS present, and
	 * header-data length 10. Then come PTS and DTS as 5 bytes each, both holding the same low 33
	 * bits of pts split 3/15/15.
	 */
	public static byte[] creadePESHeader(int dataLen, long pts) {
		long ptsVal_31_30 = (pts >> 30) & 0x7;
		long ptsVal_29_15 = (pts >> 15) & 0x7fff;
		long ptsVal_14_0 = pts & 0x7fff;
		String base1 = Long.toBinaryString(ptsVal_31_30);
		String base2 = Long.toBinaryString(ptsVal_29_15);
		String base3 = Long.toBinaryString(ptsVal_14_0);
		base1 = buildByteStr(base1, 3);
		base2 = buildByteStr(base2, 15);
		base3 = buildByteStr(base3, 15);

		base1 = Long.toBinaryString(ptsVal_31_30);
		base2 = Long.toBinaryString(ptsVal_29_15);
		base3 = Long.toBinaryString(ptsVal_14_0);
		base1 = buildByteStr(base1, 3);
		base2 = buildByteStr(base2, 15);
		base3 = buildByteStr(base3, 15);
		String byteTemp = null;
		ByteBuf pesByteBuf = Unpooled.buffer();
		pesByteBuf.writeInt(PES_HEADER);
		// 13 counts the flag and header-data-length bytes plus the 10 bytes of timestamps, so 1000
		// payload bytes give 1013; dataLen must stay at most 65522 to fit 16 bits.
		pesByteBuf.writeShort(dataLen + 13);

		byteTemp = new StringBuffer().append("10")// 标识 1-2
				.append("00")// 加密方式 3-4 0为无加密
				.append("0")// 优先级 5
				.append("0")// 数据对齐方式 6 0不需要 1 需要
				.append("0")// 版权 7 0 无版权 1有版权
				.append("0")// 复制 8 0 原始码 1 复制
				.append("11")// 9-10 标志位 11 同时存在dts和pts
				.append("000000")// 不需要
				.append("00001010")// 该字段后面的PES包头字节数
				.append("0011")// PTS
				.append(base1).append(1).append(base2).append(1).append(base3).append(1).append("0001")// DTS
				.append(base1)
				.append(1).append(base2).append(1).append(base3).append(1).toString();
		int byteLen = byteTemp.length() / 8;
		for (int i = 0; i < byteLen; i++) {
			int beginIndex = (i * 8) + 0;
			String str2 = byteTemp.substring(beginIndex, beginIndex + 8);
			byte byteCode = decodeBinaryString(str2);
			pesByteBuf.writeByte(byteCode);
		}
		byte[] result = new byte[pesByteBuf.readableBytes()];
		pesByteBuf.readBytes(result);
		return result;
	}
	
    /**
     * 二进制字符串转byte
     *
     * @param byteStr
     * @return
     */
    public static byte decodeBinaryString(String byteStr) {
        // 二进制字符串转byte
        byte re;
        int len;
        // Null, or a length other than 4 or 8, yields 0, the same result as "00000000".
        if (null == byteStr) {
            return 0;
        }
        len = byteStr.length();
        if (len != 4 && len != 8) {
            return 0;
        }
        // A leading 1 makes parseInt give 128 to 255, and subtracting 256 keeps the same bits as a
        // signed byte: "11100000" is 224, then -32, which is 0xE0. Four characters give 0 to 15.
        if (len == 8) {
            // 8 bit处理
            if (byteStr.charAt(0) == '0') {
                // 正数
                re = (byte) Integer.parseInt(byteStr, 2);
            } else {
                // 负数
              re = (byte) (Integer.parseInt(byteStr, 2) - 256);
            }
        } else {
            // 4 bit处理
            re = (byte) Integer.parseInt(byteStr, 2);
        }
        return re;
    }
}
