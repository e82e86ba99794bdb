/*
 * Reads bit fields most-significant-bit first from a byte array, the bit order of H.264 parameter
 * sets, including unsigned and signed Exp-Golomb codes. Each read takes an explicit start bit and
 * stores the position just past what it consumed in startBit. A caller chains reads by passing
 * getStartBit() to the next call.
 */
package com.lornetro.yusky.push;

public class SpsPaser {
    private int startBit = 0;

    public int getStartBit() {
        return startBit;
    }

    /**
     * Accumulates size bits into an int; up to 31 bits stay non-negative.
     */
    public int uint(byte[] data, int size, int startBit) {
        int ret = 0;
        int bitPos = startBit;
        for (int i = 0; i < size; ++i) {
            ret <<= 1;
            byte temp = data[bitPos / 8];
            if ((temp & (0x80 >> (bitPos % 8))) != 0) { // 该位为1则+1，否则+0
                ++ret;
            }
            ++bitPos;
        }
        this.startBit = startBit + size;
        return ret;
    }

    public short u(byte[] data, int size, int startBit) {
        short ret = 0;
        int bitPos = startBit;
        for (int i = 0; i < size; ++i) {
            ret <<= 1;
            byte temp = data[bitPos / 8];
            if ((temp & (0x80 >> (bitPos % 8))) != 0) { // 该位为1则+1，否则+0
                ++ret;
            }
            ++bitPos;
        }
        this.startBit = startBit + size;
        return ret;
    }

    /**
     * Counts zero bits up to the first 1, then reads that many more bits: 00111 gives 2 zeros and
     * suffix 11 = 3, so the result is 2^2 - 1 + 3 = 6.
     */
    public short ue(byte[] data, int startBit) {
        short nLeadingZero = -1;
        short n = 0;
        int bitPos = startBit;
        // 计算左边0的个数
        while (n != 1) {
            n = u(data, 1, bitPos);
            ++nLeadingZero;
            ++bitPos;
        }
        short ret = (short) (Math.pow(2, nLeadingZero) - 1 + u(data, nLeadingZero, bitPos));
        this.startBit = bitPos + nLeadingZero;
        return ret;
    }

    public int se(byte[] data, int startBit) {
        int ret;
        short temp = ue(data, startBit);
        // Maps the unsigned code to a signed value: 1 gives 1, 2 gives -1, 3 gives 2.
        ret = (int) (Math.pow(-1, temp + 1) * Math.ceil(temp / 2.0));
        return ret;
    }
}
