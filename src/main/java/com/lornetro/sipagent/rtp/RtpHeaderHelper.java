/*
 * Builds the byte headers for RTP packets and for the MPEG program stream pack header, system
 * header, stream map and PES header that wrap media. Each builder joins its fields into a string
 * of '0' and '1' characters, cuts it into 8-character chunks and turns each chunk into a byte with
 * decodeBinaryString. The PS builders write a 4-byte start code first. buildByteStr left-pads each
 * numeric field to its bit width so the chunks line up. All methods are static and return a new
 * array copied out of a Netty buffer.
 */
package com.lornetro.sipagent.rtp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;

public class RtpHeaderHelper {

	/**
	 * The PAYLOAD strings are 7-bit payload types that follow the marker bit in the second RTP
	 * byte; for example, marker 1 with PAYLOAD_96 gives "11100000", which is 0xE0.
	 */
	public static final int RTP_LEN = 12;
	// version 2bit padding 1bit extension 1bit CSRC 4bit
	// marker 1bit payload type 7bit
	public final static String PAYLOAD_96 = "1100000";
	public final static String PAYLOAD_98 = "1100010";
	public final static String PAYLOAD_122 = "1111010";
	public final static String PAYLOAD_97 = "1100001";
	/********************* PS HEADER start ****************************/
	public static final int PS_LEN = 0x0e;
	public static final int PS_MAP_LEN = 0x18;
	/*** PS HEADER **/
	public static final  int PS_HEADER = 0x000001ba;
	/*** SYS HEADER **/
	public static final  int PS_SYS_HEADER = 0x000001bb;
	/*** PS MAP HEADER **/
	public static final  int PS_MAP_HEADER = 0x000001bc;
	/*** PES HEADER **/
	public static final  int PES_HEADER = 0x000001e0;
	/********************* PS HEADER end ****************************/

	public static final  int PS_SYS_LEN = 0x12;

	/**
	 * 创建RTP头
	 * @param marker 标记位
	 * @param sn 序列号
	 * @param timestamp 时间戳
	 * @param ssrc 同步信源标识符
	 */
	public static byte[] creadeRTPHeader(int marker, int sn, long timestamp, String payType, byte[] ssrc) {
		ByteBuf buf = Unpooled.buffer(RTP_LEN);
		// version 2bit | padding 1bit| extension 1bit| CSRC 4bit| marker 1bit|
		// payloadType 7bit
		final String version = "10";
		final int padding = 0;
		final int extension = 0;
		// marker must be 0 or 1 and payType exactly 7 characters, so the string is 16 characters
		// long, or two bytes; for example, marker 0 with PAYLOAD_122 gives 0x80 then 0x7A (122).
		String binaryRTP = "" + version + padding + extension + "0000" + marker
	            + payType;
	    int length = binaryRTP.length() / 8;
	    for (int i = 0; i < length; i++) {
	        String value = binaryRTP.substring(i * 8 + 0, i * 8 + 8);
	        buf.writeByte(decodeBinaryString(value));
	    }
		// Only the low 16 bits of sn and the low 32 bits of timestamp are kept; a 4-byte ssrc
		// makes the header RTP_LEN bytes.
		buf.writeShort(sn);
		buf.writeInt((int) timestamp);
		buf.writeBytes(ssrc);
		byte[] rtp = new byte[buf.readableBytes()];
		buf.readBytes(rtp);
		return rtp;
	}

	public static byte[] creadePSHeader(long pts) {
		// The 33-bit pts is split into 3, 15 and 15 bits; for example, 90000 gives 0, 2 and 24464.
		String pts32Dot30 = Long.toBinaryString(pts >> 30 & 0x07L);
		String pts29Dot15 = Long.toBinaryString(pts >> 15 & 0x7fffL);
		String pts14Dot0 = Long.toBinaryString(pts >> 0 & 0x07fffL);
		String dts32Dot30 = Long.toBinaryString(0L);

		String program_mux_rate = Integer.toBinaryString(0xff);

		pts32Dot30 = buildByteStr(pts32Dot30, 3);
		pts29Dot15 = buildByteStr(pts29Dot15, 15);
		pts14Dot0 = buildByteStr(pts14Dot0, 15);
		dts32Dot30 = buildByteStr(dts32Dot30, 9);
		program_mux_rate = buildByteStr(program_mux_rate, 22);

		ByteBuf buffer = Unpooled.buffer(PS_LEN);
		buffer.writeInt(PS_HEADER);

		// The fields add up to 80 bits, or 10 bytes, which with the 4-byte start code gives PS_LEN
		// (14): the "01" prefix, the time fields with marker bits between them, nine zero bits, a
		// 22-bit mux rate, five reserved ones and a 3-bit zero stuffing length.
		String binaryPS = "" + "01" + pts32Dot30 + '1' + pts29Dot15 + '1'
				+ pts14Dot0 + '1' + dts32Dot30 + '1' + program_mux_rate + '1'
				+ '1' + "11111" + "000";

		int length = binaryPS.length() / 8;
		for (int i = 0; i < length; i++) {
			String value = binaryPS.substring(i * 8 + 0, i * 8 + 8);
			buffer.writeByte(decodeBinaryString(value));
		}
		byte[] ps = new byte[buffer.readableBytes()];
		buffer.readBytes(ps);
		return ps;
	}

	/**
	 * 创建ps sys
	 * 
	 * @return
	 */
	public static byte[] creadePSSYSHeader() {
		String rate_bound = Integer.toBinaryString(50000);
		rate_bound = buildByteStr(rate_bound, 22);

		ByteBuf buffer = Unpooled.buffer(PS_SYS_LEN);
		buffer.writeInt(PS_SYS_HEADER);

		short header_length = 0x0c;
		buffer.writeShort(header_length);

		// 48 bits of rate and flag fields, then two 3-byte stream entries for stream ids 0xC0 and
		// 0xE0, make the 12 bytes that header_length announces; 4+2+12 is PS_SYS_LEN.
		String binaryPSSYS = "" + "1" + rate_bound + '1' + "000001"// audio_bound
				+ '0' + '1' + '1' + '1'// fixed_flag,CSPS_flag
				// system_audio_lock_flag
				// system_video_lock_flag
				+ '1'
				+ "00001"// video_bound
				+ '0'
				+ "1111111"
				+ "11000000"
				+ "11"
				+ '0'
				+ "0001000000000"
				+ "11100000"
				+ "11"
				+ '1'
				+ "0100000000000";
		int length = binaryPSSYS.length() / 8;
		for (int i = 0; i < length; i++) {
			String value = binaryPSSYS.substring(i * 8 + 0, i * 8 + 8);
			buffer.writeByte(decodeBinaryString(value));
		}
		byte[] pssys = new byte[buffer.readableBytes()];
		buffer.readBytes(pssys);
		return pssys;
	}

	/**
	 * 创建ps map
	 * 
	 * @return
	 */
	public static byte[] creadePSMAPHeader() {
		ByteBuf buffer = Unpooled.buffer();
		buffer.writeInt(PS_MAP_HEADER);

		short header_length = 0x12;

		buffer.writeShort(header_length);
		// Six bytes of flags and two length fields, where elementary_stream_map_length 8 covers
		// the two 4-byte entries below; with those entries and the CRC this gives the 18 bytes of
		// header_length, and 24 in total is PS_MAP_LEN.
		String binaryPSMAP = "" + "1" + "11" + "00000" + "1111111" + '1'
				+ "0000000000000000" + // program_stream_info_length
				"0000000000001000"; // elementary_stream_map_length
		int length = binaryPSMAP.length() / 8;
		for (int i = 0; i < length; i++) {
			String value = binaryPSMAP.substring(i * 8 + 0, i * 8 + 8);
			buffer.writeByte(decodeBinaryString(value));
		}

		// Each entry is a stream type byte, a stream id byte and a 16-bit info length of 0: type
		// 0x90 for id 0xC0, then type 0x1B for id 0xE0. CRC_32 is a fixed constant written as is.
		int stream_type = 0x90C00000;
        buffer.writeInt(stream_type);
		
		int elementary_stream_id = 0x1BE00000;
        buffer.writeInt(elementary_stream_id);
		
		int CRC_32 = 0x45BDDCF4;
        buffer.writeInt(CRC_32);

		byte[] psMap = new byte[buffer.readableBytes()];
		buffer.readBytes(psMap);
		return psMap;
	}

	/**
	 * create ES_PES
	 * 
	 * @param length
	 * @param pts
	 * @return
	 */
	public static byte[] creadePESHeader(int length, long pts) {
		long pts32Dot30 = pts >> 30 & 0x07L;
		long pts29Dot15 = pts >> 15 & 0x7fffL;
		long pts14Dot0 = pts >> 0 & 0x7fffL;

		String stringPTS_32_30 = Long.toBinaryString(pts32Dot30);
		String stringPTS_29_15 = Long.toBinaryString(pts29Dot15);
		String stringPTS_14_0 = Long.toBinaryString(pts14Dot0);

		stringPTS_32_30 = buildByteStr(stringPTS_32_30, 3);
		stringPTS_29_15 = buildByteStr(stringPTS_29_15, 15);
		stringPTS_14_0 = buildByteStr(stringPTS_14_0, 15);

		
		String stringDTS_32_30 = Long.toBinaryString(pts32Dot30);
		String stringDTS_29_15 = Long.toBinaryString(pts29Dot15);
		String stringDTS_14_0 = Long.toBinaryString(pts14Dot0);

		stringDTS_32_30 = buildByteStr(stringDTS_32_30, 3);
		stringDTS_29_15 = buildByteStr(stringDTS_29_15, 15);
		stringDTS_14_0 = buildByteStr(stringDTS_14_0, 15);
		 
		ByteBuf buffer = Unpooled.buffer();
		buffer.writeInt(PES_HEADER);
		// writeShort keeps only the low 16 bits, so the packet length wraps when length+13 exceeds
		// 65535.
		buffer.writeShort(length + 3 + 8 + 2);// 3 flag bytes + 10 bytes PTS/DTS

		// 104 bits, or 13 bytes: two flag bytes with PTS_DTS_flags set to "11", a header data
		// length of 10, then a 5-byte PTS with prefix "0011" and a 5-byte DTS with prefix "0001"
		// that carries the same value.
		String binaryES_PES = "" + "10" + "00" + '0' + '0' + '0' + '0' + '1'
				+ '1' + "000000"
				+ "00001010" + // PES_header_data_length = 10
				"0011"+
				stringPTS_32_30 + '1' + stringPTS_29_15 + '1' + stringPTS_14_0
				+ '1'
				+ "0001"
				+ stringDTS_32_30 + '1' + stringDTS_29_15 + '1' + stringDTS_14_0 + '1';
		int len = binaryES_PES.length() / 8;
		for (int i = 0; i < len; i++) {
			String value = binaryES_PES.substring(i * 8 + 0, i * 8 + 8);
			buffer.writeByte(decodeBinaryString(value));
		}

		byte[] pes = new byte[buffer.readableBytes()];
		buffer.readBytes(pes);

		return pes;
	}

	/**
	 * bin to byte name:decodeBinaryString description:
	 * 
	 * @param byteStr
	 * @return byte
	 */
	public static byte decodeBinaryString(String byteStr) {
		int re, len;
		if (null == byteStr) {
			return 0;
		}
		len = byteStr.length();
		// A null string, or one that is not 4 or 8 characters long, yields 0; other characters in
		// a string of the right length make parseInt throw NumberFormatException.
		if (len != 4 && len != 8) {
			return 0;
		}
		if (len == 8) {
			// 8 bit head sign.
			if (byteStr.charAt(0) == '0') {
				re = Integer.parseInt(byteStr, 2);
			} else {
				// A leading '1' maps to the signed value, so "11100000" gives 224-256 = -32, which
				// is the byte 0xE0.
				re = Integer.parseInt(byteStr, 2) - 256;
			}
		} else {
			re = Integer.parseInt(byteStr, 2);
		}
		return (byte) re;
	}

	/**
	 * 时间戳，单位：秒
	 * 
	 * @return
	 */
	public static int getSecondTimestampTwo(Date date) {
		if (null == date) {
			return 0;
		}

		// Parsing through a String throws NumberFormatException once the second count exceeds the
		// int range.
		return Integer.valueOf(String.valueOf(date.getTime() / 1000));
	}

	/**
	 * 不足位数在前面补0
	 * 
	 * @param str
	 * @return
	 */
	public static String buildByteStr(String str, int maxLength) {
		// Pads with leading zeros only, so "101" with 5 gives "00101"; a longer string comes back
		// unchanged and shifts every field after it.
		int max = maxLength - str.length();
		if (max > 0) {
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < max; i++) {
				s.append(0);
			}
			str = s.append(str).toString();
		}
		return str;
	}
}
