/*
 * Splits byte or short arrays into fixed-size chunks and converts between byte, short and int
 * forms, each conversion with its own byte order. Every method allocates and returns new arrays or
 * lists.
 */
package com.yz.base.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyByteUtils {
    /**
     * 拆分byte[]数组0~(partitionSize - 1) partitionSize~(2 * partitionSize -1）...拆分成一个list
     * @param datas 被拆分的数组
     * @param partitionSize 分区大小--例如要把byte[72000]数组分成0~3200的小byte[]，那么分区大小为3200
     * @return 被拆分后的list
     */
    public static List<byte[]> split(byte[] datas,int partitionSize){
        List<byte[]> datasList = new ArrayList<>();
        int length = datas.length;
        // A partitionSize of zero makes this division throw ArithmeticException, and an empty
        // input gives zero chunks and an empty list.
        int subByteNum = length / partitionSize;
        int remainder = length % partitionSize;
        // A partial tail needs one extra chunk: length 10 with size 4 gives 2 full chunks plus
        // remainder 2, so 3 chunks covering [0,4), [4,8) and [8,10).
        if(remainder != 0){
            subByteNum += 1;
        }
        for(int i = 0;i < subByteNum;i ++){
            // The last chunk is only as long as the remainder, or a full partition when the length
            // divides evenly, so the copy never runs past the array end.
            if(i == subByteNum - 1){
                datasList.add(Arrays.copyOfRange(datas,i * partitionSize,i * partitionSize + (remainder != 0 ? remainder : partitionSize)));
            }else{
                datasList.add(Arrays.copyOfRange(datas,i * partitionSize,(i + 1) * partitionSize));
            }
        }
        return datasList;
    }

    /**
     * 拆分short[]数组0~(partitionSize - 1) partitionSize~(2 * partitionSize -1）...拆分成一个list
     * @param datas 被拆分的数组
     * @param partitionSize 分区大小--例如要把short[72000]数组分成0~3200的小short[]，那么分区大小为3200
     * @return 被拆分后的list
     */
    public static List<short[]> split(short[] datas, int partitionSize){
        List<short[]> datasList = new ArrayList<>();
        int length = datas.length;
        // Same chunk count rule as the byte version.
        int subByteNum = length / partitionSize;
        int remainder = length % partitionSize;
        if(remainder != 0){
            subByteNum += 1;
        }
        for(int i = 0;i < subByteNum;i ++){
            if(i == subByteNum - 1){
                datasList.add(Arrays.copyOfRange(datas,i * partitionSize,i * partitionSize + (remainder != 0 ? remainder : partitionSize)));
            }else{
                datasList.add(Arrays.copyOfRange(datas,i * partitionSize,(i + 1) * partitionSize));
            }
        }
        return datasList;
    }






    /**
     * byte[] ----> int（大端序，取前4个字节）
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        // Reads bytes 0 to 3 as big-endian, so the first byte ends up most significant; an array
        // shorter than 4 throws ArrayIndexOutOfBoundsException, and extra bytes are ignored.
        for (int i = 0; i < 4; i++) {
            value <<= 8;
            value += bytes[i] & 0xff;
        }
        return value;
    }

    /**
     * byte数组---->short数组
     * @param bytes byte数组
     * @return short数组
     */
    public static short[] bytes2Shorts(byte[] bytes){
        // Pairs are little-endian, low byte first, and an odd trailing byte is dropped: {0x34,
        // 0x12, 0x7F} gives one short, 0x1234.
        int shortLength = bytes.length / 2;
        short[] shorts = new short[shortLength];
        for(int i = 0;i < shortLength;i ++){
            int pre = bytes[i * 2] & 0xff;
            int aft = bytes[i * 2 + 1] & 0xff;
            //低16位
            pre = pre | (aft << 8);
            shorts[i] = (short)pre;
        }
        return shorts;
    }

    /**
     * shorts数组---->bytes数组
     * @param shorts short数组
     * @return byte数组
     */
    public static byte[] shorts2bytes(short[] shorts){
        byte[] result = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            for (int j = 0; j < 2; j++) {
                // Little-endian output: j=0 writes the low 8 bits and j=1 the high 8 bits,
                // matching bytes2Shorts so that a round trip restores the same shorts.
                result[2 * i + j] = (byte) ((shorts[i] >>> 8 * j) & 0xFF);
            }
        }
        return result;
    }

    /**
     * int ---->byte[]（大端序）
     */
    public static byte[] intToBytes(int num){
        byte[] result = new byte[4];
        int mask = 0xff;
        int left = 8;
        for (int i = 0; i < 4; i++) {
            // Shifts by 24, 16, 8 and 0, so 0x01020304 becomes {1, 2, 3, 4}, the reverse of
            // bytesToInt.
            result[i] = (byte) ((num >> left * (3 - i)) & mask);
        }
        return result;
    }

}
