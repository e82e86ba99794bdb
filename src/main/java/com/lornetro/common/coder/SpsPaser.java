/*
 * Reads bit fields from a byte array MSB-first, including the unsigned and signed Exp-Golomb codes
 * used in H.264 SPS data. Each read records the position after it in startBit, so reads chain by
 * passing getStartBit() as the next start.
 */
package com.lornetro.common.coder;

/**
 * 解析sps的类
 */
public class SpsPaser {
    private int startBit = 0;

    public int getStartBit(){
        return startBit;
    }

    /**
     * Example: for buffer {0xA0}, bitCount 3 and start 0, the bits read are 1,0,1, giving 5, and
     * startBit becomes 3.
     */
    public int uint(byte[] buffer, int bitCount, int startBit){
        int bitIndex = startBit;
        int res = 0;

        for(int i = 0; i < bitCount; i++){
            res = res << 1;
            if((buffer[bitIndex / 8] & (0x80 >> (bitIndex % 8))) != 0){
                res += 1;
            }
            bitIndex += 1;
        }

        this.startBit = startBit + bitCount;
        return res;
    }

    public short u(byte[] buffer, int bitCount, int startBit){
        int bitIndex = startBit;
        short res = 0;
        for(int i = 0; i < bitCount; i++){
            res = (short) (res << 1);
            if((buffer[bitIndex / 8] & (0x80 >> (bitIndex % 8))) != 0){
                res += 1;
            }
            bitIndex += 1;
        }

        this.startBit = startBit + bitCount;
        return res;
    }

    /**
     * Counts zero bits up to the first 1, then reads that many bits as a suffix. Example: bits
     * 00101 give len 2 and suffix 01, so 2^2-1+1=4, and startBit ends at 5.
     */
    public short ue(byte[] buffer, int bitIndex){
        int len = -1;
        short bit = 0;
        while(bit != 1){
            bit = this.u(buffer, 1, bitIndex);
            len++;
            bitIndex += 1;
        }

        short result =  (short)(Math.pow(2, len) - 1 + this.u(buffer, len, bitIndex));
        this.startBit = bitIndex + len;
        return result;
    }

    /**
     * Maps codeNum 1,2,3,4 to 1,-1,2,-2 (odd codes positive); codeNum 0 gives 0.
     */
    public int se(byte[] buffer, int bitIndex){
        short codeNum = this.ue(buffer, bitIndex);
        return (int) (Math.pow(-1, codeNum + 1) * Math.ceil(codeNum / 2.0));
    }
}
