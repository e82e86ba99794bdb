/*
 * Bundles a byte buffer with its size, width and height in public mutable fields; the constructor
 * takes size before width and height.
 */
package com.lornetro.common.entity;

public class YuvFrame {

    public byte[] data;
    public int width;
    public int height;
    public int size;

    public YuvFrame(byte[] data, int size, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.size = size;
    }
}
