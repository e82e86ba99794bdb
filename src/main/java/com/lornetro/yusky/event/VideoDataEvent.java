/*
 * Serializable video frame holding the sps and pps byte arrays, the frame data, the width, height
 * and fps, and a key-frame flag. The constructor stores the three arrays by reference, so later
 * changes to them show through.
 */
package com.lornetro.yusky.event;

import java.io.Serializable;

public class VideoDataEvent implements Serializable {
    public byte[] sps;
    public byte[] pps;
    public byte[] data;

    public int w;
    public int h;
    public int fps;
    public boolean isKeyFrame;

    public VideoDataEvent(byte[] sps, byte[] pps, byte[] data, int w, int h, int fps, boolean isKeyFrame) {
        this.sps = sps;
        this.pps = pps;
        this.data = data;
        this.w = w;
        this.h = h;
        this.fps = fps;
        this.isKeyFrame = isKeyFrame;
    }
}
