package com.libyuv.util;

/**
 * Stand-in for the libyuv JNI wrapper (com.libyuv.util.YuvUtil), which no registry here serves:
 * the plane reorderings the project calls, done in Java. No scaling (init has nothing to set up):
 * source and destination are the same size. src and dst may be the same array.
 */
public class YuvUtil {

    public static void init(int width, int height, int dst_width, int dst_height) {
    }

    public static void yuvI420ToNV12(byte[] src, int width, int height, byte[] dst) {
        planarToSemi(src, width, height, dst, false);
    }

    public static void yuvI420ToNV21(byte[] src, int width, int height, byte[] dst) {
        planarToSemi(src, width, height, dst, true);
    }

    public static void yuvNV12ToI420(byte[] src, int width, int height, byte[] dst) {
        semiToPlanar(src, width, height, dst, false);
    }

    public static void yuvNV21ToI420(byte[] src, int width, int height, byte[] dst) {
        semiToPlanar(src, width, height, dst, true);
    }

    /** I420 (Y, U plane, V plane) to one interleaved chroma plane: UV for NV12, VU for NV21. */
    private static void planarToSemi(byte[] src, int width, int height, byte[] dst, boolean vFirst) {
        int ySize = width * height;
        int q = ySize / 4;
        byte[] chroma = new byte[q * 2];
        System.arraycopy(src, ySize, chroma, 0, q * 2);
        if (src != dst) {
            System.arraycopy(src, 0, dst, 0, ySize);
        }
        for (int i = 0; i < q; i++) {
            byte u = chroma[i];
            byte v = chroma[q + i];
            dst[ySize + 2 * i] = vFirst ? v : u;
            dst[ySize + 2 * i + 1] = vFirst ? u : v;
        }
    }

    private static void semiToPlanar(byte[] src, int width, int height, byte[] dst, boolean vFirst) {
        int ySize = width * height;
        int q = ySize / 4;
        byte[] chroma = new byte[q * 2];
        System.arraycopy(src, ySize, chroma, 0, q * 2);
        if (src != dst) {
            System.arraycopy(src, 0, dst, 0, ySize);
        }
        for (int i = 0; i < q; i++) {
            byte first = chroma[2 * i];
            byte second = chroma[2 * i + 1];
            dst[ySize + i] = vFirst ? second : first;
            dst[ySize + q + i] = vFirst ? first : second;
        }
    }
}
