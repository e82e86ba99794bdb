/*
 * Reads bit fields from an H.264-style bitstream: u and uint read bits most significant bit first
 * from a byte array starting at a bit offset, ue decodes unsigned Exp-Golomb codes and se maps
 * them to signed values. Each read stores the next bit position in startBit for the caller to pass
 * to the following read.
 */
package com.lornetro.common.pusher;

public class SpsPaser {

    private int startBit = 0;

    public SpsPaser() {

    }

    public int getStartBit() {
        return startBit;
    }

    public int uint(byte[] Buff, int ReadBit, int StartBit) {
        int nValue = 0;
        int i;
        int Pos = StartBit;
        for (i = 0; i < ReadBit; i++) {
            nValue <<= 1;
            // Bit Pos lies in byte Pos/8, counted from the high bit; for example, Pos 10 tests
            // mask 0x20 in byte 1.
            if ((Buff[Pos / 8] & (0x80 >> (Pos % 8))) != 0) {
                nValue += 1;
            }
            Pos++;
        }
        startBit = StartBit + ReadBit;
        return nValue;
    }


    /**
     * The result is kept in a short, so values above 32767 wrap negative; uint returns an int.
     */
    public short u(byte[] Buff, int ReadBit, int StartBit) {
        short nValue = 0;
        int i;
        int pos = StartBit;
        for (i = 0; i < ReadBit; i++) {
            nValue = (short) (nValue << 1);
            if ((Buff[pos / 8] & (0x80 >> (pos % 8))) != 0) {
                nValue = (short) (nValue + 1);
            }
            pos++;
        }

        startBit = StartBit + ReadBit;
        return nValue;
    }

    public short ue(byte[] Buff, int StartBit) {
        int value;
        short nValue;
        int i = -1;
        int Pos = StartBit;
        value = 0;
        // Reads single bits until a 1, so i ends as the count of leading zeros; for bits 00101, i
        // is 2, the next two bits give 1, the result is 3+1=4 and startBit advances by 5; zeros up
        // to the end of the array make the read throw ArrayIndexOutOfBoundsException.
        while (value != 1) {
            value = this.u(Buff, 1, Pos);
            i++;
            Pos++;
        }
        value = this.u(Buff, i, Pos);
        nValue = (short) ((Math.pow((double) 2, i) - 1) + value);
        startBit = Pos + i;
        return nValue;
    }

    public int se(byte[] Buff, int StartBit) {
        int nValue;
        short nCodeNum;
        nCodeNum = this.ue(Buff, StartBit);
        // Maps code numbers 1, 2, 3, 4 to 1, -1, 2, -2 as (-1)^(k+1) times ceil(k/2); for example,
        // k=4 gives -1 times 2 = -2, and startBit stays where ue left it.
        nValue = (int) (Math.pow((double) -1, nCodeNum + 1) * Math.ceil((double) nCodeNum / 2));
        return nValue;
    }
}
