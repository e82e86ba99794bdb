/*
 * Tests check MyByteUtils' chunking and its byte, short and int conversions, and the WAV header
 * that PcmToWavUtil writes. The header fields are read with a little-endian helper.
 */
package com.yz.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.yz.base.audio.PcmToWavUtil;
import com.yz.base.utils.MyByteUtils;

import org.junit.Test;

import java.util.List;

public class MyByteUtilsTest {

    @Test
    public void splitKeepsTheRemainderInTheLastChunk() {
        // 72000 / 3200 = 22.5, giving 22 full chunks and one of 1600: 23 in all.
        List<byte[]> chunks = MyByteUtils.split(new byte[72000], 3200);
        assertEquals(23, chunks.size());
        assertEquals(3200, chunks.get(21).length);
        assertEquals(1600, chunks.get(22).length);

        // 6400 divides evenly, so there are two full chunks and no empty third.
        List<short[]> even = MyByteUtils.split(new short[6400], 3200);
        assertEquals(2, even.size());
        assertEquals(3200, even.get(1).length);
    }

    @Test
    public void shortsAreLittleEndianAndIntsBigEndian() {
        // Five bytes give two shorts, low byte first; the odd trailing byte is dropped.
        short[] shorts = MyByteUtils.bytes2Shorts(new byte[]{0x34, 0x12, (byte) 0xff, (byte) 0xff, 0x7});
        assertArrayEquals(new short[]{0x1234, -1}, shorts);
        assertArrayEquals(new byte[]{0x34, 0x12, (byte) 0xff, (byte) 0xff}, MyByteUtils.shorts2bytes(shorts));

        // 258 is 0x0102, written high byte first.
        assertArrayEquals(new byte[]{0, 0, 1, 2}, MyByteUtils.intToBytes(258));
        assertEquals(-2, MyByteUtils.bytesToInt(MyByteUtils.intToBytes(-2)));
    }

    @Test
    public void wavHeaderDescribesThePcm() {
        // Four PCM bytes in mono at 44100 Hz, 16-bit.
        byte[] wav = PcmToWavUtil.pcmToWav(new byte[]{1, 2, 3, 4}, 1, 44100, 16);
        // A 44-byte header plus 4 data bytes.
        assertEquals(48, wav.length);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVE", new String(wav, 8, 4));
        // The RIFF size is the file minus its first 8 bytes: 48 - 8 = 40.
        assertEquals(40, littleInt(wav, 4));
        assertEquals(44100, littleInt(wav, 24));
        // Byte rate = 44100 * 1 channel * 16 / 8 = 88200, and block align = 1 * 16 / 8 = 2.
        assertEquals(88200, littleInt(wav, 28));
        assertEquals(2, wav[32]);
        assertEquals(16, wav[34]);
        assertEquals("data", new String(wav, 36, 4));
        assertEquals(4, littleInt(wav, 40));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, java.util.Arrays.copyOfRange(wav, 44, 48));
    }

    private static int littleInt(byte[] b, int off) {
        // Each byte is masked with 0xff so its sign doesn't spread into the higher bits.
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }
}
