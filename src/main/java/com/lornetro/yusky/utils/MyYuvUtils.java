/*
 * Converts Android bitmaps into YUV 4:2:0 frames and pastes a small frame over a larger one in
 * place. Frames are either planar (Y, then a U plane, then a V plane) or semi-planar (Y, then
 * interleaved chroma pairs). The bitmap helpers read ARGB pixels, allocate width*height*3/2 bytes
 * and delegate to the matching argbTo method. The merge methods overwrite src1 directly. All
 * offsets assume packed planes whose row stride equals the image width.
 */
package com.lornetro.yusky.utils;

import android.graphics.Bitmap;

public class MyYuvUtils {

    /**
     * Both arrays use stride width, so each Y index i*width+j maps to the same index in dst. For
     * even width the method copies the first width*height*3/2 bytes to the same offsets, so dst
     * must be at least that long.
     */
    public static void cropYUV(byte[] src, byte[] dst, int width, int height) {
        int count = 0;
        //先对Y分量裁剪
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                dst[count] = src[i * width + j];
                count++;
            }
        }
        //对UV分量裁剪
        count = 0;
        for (int i = 0; i < height / 2; i++) {
            for (int j = 0; j < width / 2; j++) {
                // For even width, count*2 equals i*width+j*2, so each chroma pair lands at its
                // source offset; e.g. width 4, i=1, j=1 gives count 3 and offset width*height+6 on
                // both sides.
                dst[width * height + count * 2] =
                        src[width * height + i * width + j * 2];
                dst[width * height + count * 2 + 1] = src[width * height + i * width + j * 2 + 1];
                count++;
            }
        }
    }

    public static void mergeI420(byte[] src1, byte[] src2, int leftPos, int topPos, int src1_w, int src1_h, int src2_w, int src2_h) {
        //拷贝Y数据
        for (int i = 0; i < src2_h; i++) {
            for (int j = 0; j < src2_w; j++) {
                // Row i, column j of src2 goes to row i+topPos, column j+leftPos of src1; e.g.
                // src1_w 640, leftPos 10, topPos 20, i=j=0 gives 12810. Skipped values leave the
                // src1 byte beneath unchanged, and src2 must fit inside src1 or the write throws.
                byte tempData = src2[i * src2_w + j];
                //去除画面中的噪点
                if (tempData == 0x10 || tempData == (byte) 0x80 || tempData == (byte) 0xEB)
                    continue;
                //定位到目标图像中偏移topPos行、leftPos列后的位置
                int position = i * src1_w + j + leftPos + topPos * src1_w;
                src1[position] = tempData;
            }
        }
        //拷贝UV数据
        byte tempData;
        int tempSrc1Pos;
        int tempSrc2Pos;
        // The quarter-size U plane is walked as src2_h/4 rows of src2_w bytes, so each pass over j
        // covers two chroma rows of width src2_w/2. The matching V byte sits src2_w*src2_h/4 bytes
        // further on.
        for (int i = 0; i < src2_h / 4; i++) {
            for (int j = 0; j < src2_w; j++) {
                tempSrc2Pos = (src2_w * src2_h + (i * src2_w + j));
                //取 V分量的值
                byte uVData = src2[src2_w * src2_h + (i * src2_w + j) + (src2_w * src2_h) / 4];
                // The first half of j is the even chroma row and maps to destination offset
                // i*src1_w+j. The else branch handles the odd row and adds src1_w/2-src2_w/2 so it
                // starts one destination chroma row later; e.g. src1_w 640, src2_w 100, i=0, j=60
                // lands at 330 = 320+10.
                if (j < src2_w / 2) {
                    //取U分量的值
                    tempData = src2[tempSrc2Pos];
                    //去除画面中的噪点
                    if (tempData != 0x10 && tempData != (byte) 0x80 && tempData != (byte) 0xEB) {
                        // Because of integer division, the chroma shift matches the Y placement
                        // only when leftPos is even and topPos is a multiple of 4.
                        tempSrc1Pos = (src1_w * src1_h + (i * src1_w + j) + leftPos / 2 + topPos / 4 * src1_w);
                        src1[tempSrc1Pos] = tempData;
                    }
                    // U and V are filtered separately, so one component of a sample can be pasted
                    // while the other keeps src1's value.
                    if (uVData != 0x10 && uVData != (byte) 0x80 && uVData != (byte) 0xEB) {
                        src1[src1_w * src1_h + (i * src1_w + j) + leftPos / 2 + topPos / 4 * src1_w + (src1_w * src1_h) / 4] = uVData;
                    }
                } else {
                    tempData = src2[src2_w * src2_h + (i * src2_w + j)];
                    //去除画面中的噪点
                    if (tempData != 0x10 && tempData != (byte) 0x80 && tempData != (byte) 0xEB) {
                        //存储U分量数据
                        tempSrc1Pos = (src1_w * src1_h + (i * src1_w + j) + (src1_w / 2 - src2_w / 2) + leftPos / 2 + topPos / 4 * src1_w);
                        src1[tempSrc1Pos] = tempData;
                    }
                    if (uVData != 0x10 && uVData != (byte) 0x80 && uVData != (byte) 0xEB) {
                        //存储V分量数据
                        src1[src1_w * src1_h + (i * src1_w + j) + (src1_w / 2 - src2_w / 2) + leftPos / 2 + topPos / 4 * src1_w + (src1_w * src1_h) / 4] =
                                uVData;
                    }
                }
            }
        }
    }

    public static void mergeYUV420SP(byte[] src1, byte[] src2, int leftPos, int topPos, int src1_w, int src1_h, int src2_w, int src2_h) {
        //拷贝Y数据
        for (int i = 0; i < src2_h; i++) {
            for (int j = 0; j < src2_w; j++) {
                byte tempData = src2[i * src2_w + j];
                //去除画面中的噪点
                if (tempData == 0x10 || tempData == (byte) 0x80 || tempData == (byte) 0xEB)
                    continue;
                //定位到目标图像中偏移topPos行、leftPos列后的位置
                int position = i * src1_w + j + leftPos + topPos * src1_w;
                src1[position] = tempData;
            }
        }
        //拷贝UV数据
        byte tempData;
        int tempSrc1Pos;
        for (int i = 0; i < src2_h / 2; i++) {
            for (int j = 0; j < src2_w; j++) {
                tempData = src2[src2_w * src2_h + (i * src2_w + j)];
                //去除画面中的噪点
                if (tempData == 0x10 || tempData == (byte) 0x80 || tempData == (byte) 0xEB) {
                    continue;
                } else {
                    // The interleaved chroma plane has src2_h/2 rows of src2_w bytes, so the shift
                    // is the full leftPos across and topPos/2 rows down. Both must be even to keep
                    // pairs in order and aligned with Y.
                    tempSrc1Pos = (src1_w * src1_h + (i * src1_w + j) + leftPos + topPos / 2 * src1_w);
                    src1[tempSrc1Pos] = tempData;
                }
            }
        }
    }

    /**
     * The bitmap is recycled in finally whether or not conversion succeeds, so the caller must not
     * use it afterwards. Exceptions are only printed, and the result is null if one occurs before
     * allocation, including for a null bitmap.
     */
    public static byte[] bitmapToI420(Bitmap bitmap) {
        byte[] bitmapData = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] bitmapDataInt = new int[width * height];
            bitmap.getPixels(bitmapDataInt, 0, width, 0, 0, width, height);
            //3:2
            bitmapData = new byte[width * height * 3 / 2];
            MyYuvUtils.argbToI420(bitmapData, bitmapDataInt, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }
        return bitmapData;
    }

    /**
     * Same flow and recycling as bitmapToI420, but fills the buffer in the interleaved layout.
     */
    public static byte[] bitmapToYUV420SP(Bitmap bitmap) {
        byte[] bitmapData = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] bitmapDataInt = new int[width * height];
            bitmap.getPixels(bitmapDataInt, 0, width, 0, 0, width, height);
            //3:2
            bitmapData = new byte[width * height * 3 / 2];
            MyYuvUtils.argbToYUV420SP(bitmapData, bitmapDataInt, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }
        return bitmapData;
    }

    /**
     * Applies the integer limited-range BT.601 formula, ignoring alpha and clamping to 0..255. For
     * example, white (255,255,255) gives Y = ((220*255+128)>>8)+16 = 235 and U = V = 128.
     */
    public static void argbToI420(byte[] yuv_i420, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int Y, U, V;
        int UOffset = frameSize;
        // V starts a quarter frame after U; e.g. a 4x4 frame has Y at 0..15, U at 16..19 and V at
        // 20..23.
        int VOffset = UOffset * 5 / 4;
        int yIndex = 0;
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                int R = (argb[row * width + col] & 0x00FF0000) >> 16;
                int G = (argb[row * width + col] & 0x0000FF00) >> 8;
                int B = (argb[row * width + col] & 0x000000FF) >> 0;
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                yuv_i420[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Chroma comes from the top-left pixel of each 2x2 block, not an average, and the
                // plane sizes assume even width and height.
                if ((row % 2 == 0) && (col % 2 == 0)) {
                    yuv_i420[UOffset++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                    yuv_i420[VOffset++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                }
            }
        }

    }

    public static void argbToYUV420SP(byte[] yuv_i420, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int Y, U, V;
        //V和U交错存放
        int UOffset = frameSize;
        int yIndex = 0;
        for (int row = 0; row < height; ++row) {
            for (int col = 0; col < width; ++col) {
                int R = (argb[row * width + col] & 0x00FF0000) >> 16;
                int G = (argb[row * width + col] & 0x0000FF00) >> 8;
                int B = (argb[row * width + col] & 0x000000FF) >> 0;
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                yuv_i420[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // For even width this equals col being even. Each chosen pixel writes V before U,
                // so the interleaved plane holds width*height/2 bytes.
                if ((row % 2 == 0) && ((row * width + col) % 2 == 0)) {
                    yuv_i420[UOffset++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv_i420[UOffset++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
            }
        }
    }

}
