/*
 * Converts between YUV byte buffers and ARGB bitmaps, and stamps text watermarks onto copies of
 * bitmaps. yuv2Bmp uses a RenderScript YUV-to-RGB intrinsic. bmp2Yuv reads the bitmap's pixels and
 * hands them to rgb2YCbCr420, which packs a Y plane followed by interleaved U and V samples.
 * isChange tells whether the source resolution differs from the encoding resolution.
 */
package com.lornetro.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.blankj.utilcode.util.ColorUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;

public class MyYuvUtils {

    /**
     * 字节码转Bitmap
     */
    public static Bitmap yuv2Bmp(byte[] data, int width, int height){
        // A RenderScript context and its allocations are created and destroyed on every call, so
        // that setup cost is paid per frame.
        RenderScript rs = RenderScript.create(CommonApplication.mContext);
        ScriptIntrinsicYuvToRGB yuvToRGB = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        // The input is a flat U8 allocation of data.length bytes, while width and height only size
        // the RGBA output and the bitmap, so they must match the frame in data.
        Type.Builder yuvTypeBuilder = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
        Allocation inData = Allocation.createTyped(rs, yuvTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        Type.Builder rgbaTypeBuilder = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        Allocation outData = Allocation.createTyped(rs, rgbaTypeBuilder.create(), Allocation.USAGE_SCRIPT);
        inData.copyFrom(data);
        yuvToRGB.setInput(inData);
        yuvToRGB.forEach(outData);

        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outData.copyTo(bmpout);
        inData.destroy();
        outData.destroy();
        yuvToRGB.destroy();
        rs.destroy();
        return bmpout;
    }

    /**
     * Bitmap转字节码 (NV12)
     */
    public static byte[] bmp2Yuv(Bitmap bitmap){

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] rgBba = new int[width * height];

        bitmap.getPixels(rgBba, 0, width, 0, 0, width, height);

        return rgb2YCbCr420(rgBba, width, height);
    }

    public static byte[] rgb2YCbCr420(int[] pixels, int width, int height) {
        int total = width * height;
        // The output holds width*height Y bytes followed by width*height/2 chroma bytes.
        byte[] yuv = new byte[3 * total / 2]; //3/2

        for (int index_xy = 0; index_xy < total; index_xy++) {

            //低字节按 B 处理，高字节按 R 处理
            int R = (pixels[index_xy] >> 16) & 0xFF;
            int G = (pixels[index_xy] >> 8) & 0xFF;
            int B = pixels[index_xy] & 0xFF;

            //Y, U, V 
            int y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
            int u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
            int v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

            //计算偏移
            int rowIndex = index_xy / width;
            int colIndex = index_xy % width;
            //uv坐标：每两行、每两列共用一组 U、V
            int uvIndex = total + (rowIndex >> 1) * width + (colIndex & ~1);

            //Y平面
            y = y < 16 ? 16 : (y > 255 ? 255 : y);
            yuv[index_xy] = (byte) y;

            //U、V均占1/4

            u = clamp(u, 0, 255);
            v = clamp(v, 0, 255);

            yuv[uvIndex] = (byte) u;
            yuv[uvIndex + 1] = (byte) v;

        }
        return yuv;
    }

    /**
     * 绘制水印
     * @param src  需要绘制水印的位图对象
     * @return
     */
    public static Bitmap addWaterMark(Bitmap src, String text){
        // Works on a mutable ARGB_8888 copy, so src is left unchanged; the text is drawn at size
        // 25, starting at 2% of the width with its baseline at 4% of the height.
        Bitmap waterMarkBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = waterMarkBitmap.getWidth();
        int h = waterMarkBitmap.getHeight();
        Canvas canvas = new Canvas(waterMarkBitmap); //初始化画布绘制的图像到icon上
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //建立画笔
        textPaint.setTextSize(25);  //字体大小
        textPaint.setColor(ColorUtils.getColor(R.color.white_t170));  //采用默认的颜色
        canvas.drawText(text, w*0.02f, h*0.04f, textPaint);  //绘制上去字，开始未知x,y采用那只笔绘制
        canvas.save();
        canvas.restore();
        return waterMarkBitmap;
    }

    /**
     * 绘制带落款的水印
     * @param src  需要绘制水印的位图对象
     * @return
     */
    public static Bitmap addWaterMarkForFD(Bitmap src, String xtext, String ytext){
        Bitmap waterMarkBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = waterMarkBitmap.getWidth();
        int h = waterMarkBitmap.getHeight();
        Canvas canvas = new Canvas(waterMarkBitmap); //初始化画布绘制的图像到icon上
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); //建立画笔
        textPaint.setTextSize(30);  //字体大小
        textPaint.setColor(ColorUtils.getColor(R.color.white_t170));  //采用默认的颜色
        textPaint.measureText(xtext);
        // Each of the three lower lines is right-aligned by subtracting its measured width from
        // 98% of the bitmap width, so a 60-pixel line on a 1000-pixel-wide bitmap starts at x =
        // 920. The lines sit at 90%, 93% and 96% of the height.
        float w2 = textPaint.measureText("示例省");
        float w3 = textPaint.measureText("示例单位");
        float w4 = textPaint.measureText(ytext);
        canvas.drawText(xtext, w*0.02f, h*0.04f, textPaint);  //绘制上去字，开始未知x,y采用那只笔绘制
        canvas.drawText("示例省", w*0.98f - w2, h*0.9f, textPaint);  //绘制上去字，开始未知x,y采用那只笔绘制
        canvas.drawText("示例单位", w*0.98f - w3, h*0.93f, textPaint);  //绘制上去字，开始未知x,y采用那只笔绘制
        canvas.drawText(ytext, w*0.98f - w4, h*0.96f, textPaint);  //绘制上去字，开始未知x,y采用那只笔绘制
        canvas.save();
        canvas.restore();
        return waterMarkBitmap;
    }

    private static int clamp(int x, int a, int b) {
        // Returns a when x is below a, b when x is above b, and x otherwise.
        return (x < a) ? a : ((x > b) ? b : x);
    }

    /**
     *
     * @param frameWidth 视频原始分辨率大小
     * @param frameHeight 视频原始分辨率大小
     * @param encodeWidth 编码分辨率大小
     * @param encodeHeight 编码分辨率大小
     * @return
     */
    public static boolean isChange(int frameWidth, int frameHeight, int encodeWidth, int encodeHeight){
        //如果视频原始分辨率跟编码分辨率一致，不需要转码
        return frameWidth != encodeWidth || frameHeight != encodeHeight;
    }
}
