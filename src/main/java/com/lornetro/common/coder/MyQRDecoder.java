/*
 * Looks for QR codes in video frames on one background thread and publishes a QRInfo for each
 * frame it processes. decode offers NV21 frames to a bounded queue. The worker loop takes each
 * frame, turns it into a Bitmap by way of JPEG, and tries several ZXing binarizations. When a code
 * is found, it computes the code's offset from the image centre, a distance between two corner
 * points and a bearing. The loop sleeps 1000/frameRate ms after each frame. destroy stops the loop
 * and drops the queue, and decode then ignores any new frames.
 */
package com.lornetro.common.coder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lornetro.common.entity.QRInfo;
import com.lornetro.common.entity.VideoFrame;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.utils.MyGSUtils;
import com.lornetro.common.utils.MyInfoEventManager;
import com.yz.base.map.Point;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyThreadPoolUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MyQRDecoder {

    private BlockingQueue<VideoFrame> frames;

    /**
     * The field is volatile so the worker thread sees the false written by destroy and leaves its
     * loop.
     */
    private volatile boolean isStart = true;
    private ExecutorService executor;

    public MyQRDecoder(int frameRate) {

        // The queue's capacity equals frameRate, about one second of frames. A frameRate of 0
        // would make ArrayBlockingQueue throw IllegalArgumentException.
        frames = new ArrayBlockingQueue<>(frameRate);

        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (isStart) {

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        if (frames != null) {
                            // take blocks the worker until decode supplies a frame.
                            VideoFrame sourceFrame = frames.take();

                            int width = sourceFrame.getWidth();
                            int height = sourceFrame.getHeight();

                            YuvImage yuvImage = new YuvImage(sourceFrame.getData(), ImageFormat.NV21, width, height, null);
                            // The NV21 data is compressed to JPEG at quality 80 and decoded back
                            // to a Bitmap. This produces the ARGB pixels that RGBLuminanceSource
                            // needs.
                            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
                            byte[] bytes = baos.toByteArray();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            Result result = parse(bitmap);
                            QRInfo qrInfo = new QRInfo();
                            if (result != null && result.getResultPoints() != null) {
                                ResultPoint[] points = result.getResultPoints();
                                // Result points 0 and 2 are treated as opposite corners, and their
                                // midpoint is the code's centre. Example for a 1280×720 frame with
                                // point 0 at (400,300) and point 2 at (600,500): the centre is
                                // (500,400), xOffset is -140, yOffset is -40 and distance is about
                                // 282.8. width/2 and height/2 use integer division.
                                double x = (points[0].getX() + points[2].getX()) / 2;
                                double y = (points[0].getY() + points[2].getY()) / 2;
                                double xOffset = x - (width / 2);
                                // Image y grows downward, so the subtraction is reversed here to
                                // make a positive yOffset mean the code is above the centre.
                                double yOffset = (height / 2) - y;
                                double distance = Math.sqrt(Math.pow(points[0].getX() - points[2].getX(), 2)
                                        + Math.pow(points[0].getY() - points[2].getY(), 2));
                                // Points 0 and 1 are mapped to (height - y, x) before
                                // MyGSUtils.complex computes the bearing between them.
                                Point fld = new Point(height - points[0].getY(), points[0].getX());
                                Point frt = new Point(height - points[1].getY(), points[1].getX());
                                double bearing = MyGSUtils.complex(fld, frt);
                                // Bearings above 180 are moved into the negative range, so 270
                                // becomes -90.
                                bearing = bearing > 180 ? bearing - 360 : bearing;
                                qrInfo.setText(result.getText());
                                qrInfo.setPoint0(new QRInfo.Point(points[0].getX(), points[0].getY()));
                                qrInfo.setPoint1(new QRInfo.Point(points[1].getX(), points[1].getY()));
                                qrInfo.setPoint2(new QRInfo.Point(points[2].getX(), points[2].getY()));
                                qrInfo.setXOffset(xOffset);
                                qrInfo.setYOffset(yOffset);
                                qrInfo.setBearing(bearing);
                                qrInfo.setDistance(distance);
                                MyInfoEventManager.post(new InfoEvent(InfoEvent.QR, "QR : " + qrInfo));
                            }


                            // A QRInfo is posted even when no code was found, in which case it is
                            // an empty one. Subscribers therefore get one event for every frame
                            // that completes without an exception.
                            MyEventBus.post(qrInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            // The sleep limits processing to about frameRate frames per second. A
                            // frameRate of 0 would throw ArithmeticException here, which is caught
                            // and printed.
                            Thread.sleep(1000 / frameRate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    public void destroy() {
        isStart = false;
        frames.clear();
        frames = null;
        MyThreadPoolUtils.shutdown(executor);
    }

    public void decode(VideoFrame videoFrame) {
        // The field is read once into a local. A destroy running at the same time can then null it
        // without causing a NullPointerException between the check and the offer.
        BlockingQueue<VideoFrame> frames = this.frames;
        if (frames != null) {
            try {
                // The call waits at most 30 ms for space. If the queue is still full, the frame is
                // dropped and offer's result is not used.
                frames.offer(videoFrame, 30, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {

            }
        }
    }

    /**
     * Four decoding attempts are tried in order: HybridBinarizer, HybridBinarizer on the inverted
     * image for light-on-dark codes, GlobalHistogramBinarizer, and HybridBinarizer on the image
     * rotated 90° counter-clockwise when rotation is supported. The first success is kept, and if
     * all four fail the method returns null.
     */
    private Result parse(Bitmap barcodeBitmap) {
        Result result = null;
        try {
            QRCodeReader reader = new QRCodeReader();
            RGBLuminanceSource source = getRGBLuminanceSource(barcodeBitmap);
            if (source != null) {
                BinaryBitmap binaryBitmap = null;
                boolean notFound = false;
                try {
                    binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    result = reader.decode(binaryBitmap, null);
                } catch (Exception e) {
                    notFound = true;
                }
                if (notFound) {
                    try {
                        binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
                        result = reader.decode(binaryBitmap, null);
                        notFound = false;
                    } catch (Exception e) {
                        notFound = true;
                    }
                }
                if (notFound) {
                    try {
                        binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                        result = reader.decode(binaryBitmap, null);
                        notFound = false;
                    } catch (Exception e) {
                        notFound = true;
                    }
                }
                if (notFound && source.isRotateSupported()) {
                    try {
                        binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.rotateCounterClockwise()));
                        result = reader.decode(binaryBitmap, null);
                    } catch (Exception e) {
                        notFound = true;
                    }
                }
                // The reader is reset after each bitmap, so no state carries over to the next
                // frame.
                reader.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private RGBLuminanceSource getRGBLuminanceSource(Bitmap barcodeBitmap) {
        int width = barcodeBitmap.getWidth();
        int height = barcodeBitmap.getHeight();
        int[] pixels = new int[width * height];
        barcodeBitmap.getPixels(pixels,
                0,
                barcodeBitmap.getWidth(),
                0,
                0,
                barcodeBitmap.getWidth(),
                barcodeBitmap.getHeight());
        // The pixels have already been copied into the array, so the bitmap is recycled here. The
        // caller must not use it after this call.
        recycle(barcodeBitmap);
        return new RGBLuminanceSource(width, height, pixels);
    }

    private void recycle(Bitmap barcodeBitmap) {
        if ((null != barcodeBitmap) && (!barcodeBitmap.isRecycled())) {
            barcodeBitmap.recycle();
        }
    }

}
