/*
 * Reads bit fields from a byte array, most significant bit first. It handles fixed-width unsigned
 * values and Exp-Golomb codes (ue, se). Each read stores the bit position just after its field in
 * startBit, so callers chain reads by passing getStartBit() as the next start.
 */
package com.lornetro.sipagent.coder;

public class SpsPaser {
    private int startBit = 0;

    public int getStartBit() {
        return startBit;
    }

    /**
     * Example: data {0xA0} with bitCount 3 and startPos 0 reads the bits 1, 0, 1 and returns 5,
     * leaving startBit at 3.
     */
    public int uint(byte[] data, int bitCount, int startPos) {
        int value = 0;
        for (int i = 0; i < bitCount; i++) {
            value = value << 1;
            int mask = 0x80 >> (startPos % 8);
            if ((data[startPos / 8] & mask) != 0) {
                value++; // value = value | 1;
            }
            startPos++;
        }
        startBit = startPos;
        return value;
    }

    public short u(byte[] data, int bitCount, int startPos) {
        short value = 0;

        for (int i = 0; i < bitCount; i++) {
            value = (short) (value << 1);
            int mask = 0x80 >> (startPos % 8);
            if ((data[startPos / 8] & mask) != 0) {
                value++; // value = value | 1;
            }
            startPos++;
        }
        startBit = startPos;
        return value;
    }

    /**
     * Example: bits 00101 give count = 2 leading zeros. The two bits after the 1 are 01, so the
     * result is 2^2 - 1 + 1 = 4. A leading 1 gives count 0 and the value 0.
     */
    public short ue(byte[] data, int startPos) {
        short bit = 0;
        short count = -1;
        // 统计前导零个数，startPos 停在第一个为1的位之后
        while (bit != 1) {
            bit = u(data, 1, startPos);
            count++;
            startPos++;
        }
        double value = Math.pow(2, count) - 1 + u(data, count, startPos);
        value = (short) value;
        // This overwrites the startBit set by the inner u calls with the position after the whole
        // code.
        startBit = startPos + count;
        return (short) value;
    }

    /**
     * Maps the ue code number to a signed value: 1 becomes 1, 2 becomes -1, 3 becomes 2, and 0
     * stays 0.
     */
    public int se(byte[] data, int startPos) {
        short shortValue = ue(data, startPos);
        return (int) (Math.pow(-1, shortValue + 1) * Math.ceil(shortValue / 2.0));
    }

}
