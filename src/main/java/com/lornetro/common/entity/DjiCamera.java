/*
 * Fixed table of camera models, each holding a sensor-size factor, image width and height in
 * pixels, and a focal-length figure, all read through getters. The constructor scales the sensor
 * factor once when the enum loads. The setters change the shared constant itself, so every user of
 * that model sees the change.
 */
package com.lornetro.common.entity;

public enum DjiCamera {
    Default(10.0 / 23.0, 4000, 3000, 200),
    Phantom3(10.0 / 23.0, 4000, 3000, 200),
    Phantom4(10.0 / 23.0, 4000, 3000, 240),
    Phantom4P(1, 5472, 3648, 240),
    MavicPro(10.0 / 23.0, 4000, 3000, 260),
    Mavic2Pro(1, 5472, 3648, 280),
    Mavic2Zoom(10.0 / 23.0,4000, 3000, 240),
    MavicAir(10.0 / 23.0, 4056, 3040, 240),
    MavicAir2(1.0 / 2.0, 8000, 6000, 240),
    MavicMini(10.0 / 23.0, 4000, 3000, 240),
    Mavic2EnterpriseWide(10.0 / 23.0, 4056, 3040, 240),
    Mavic2EnterpriseZoom(10.0 / 23.0, 4000, 3000, 240),
    Mavic2EnterpriseAdvanceZoom(10.0/20,8000,6000,240),
    Mavic2EnterpriseAdvanceIr(10.0/20,640,512,380),



    Z30(5.0/14,1920,1080,290),

    H20_WIDE(10.0/23,4056,3040,240),
    H20_ZOOM(10.0/17,5184,3888,317),
    H20_IR(10.0/17,640,512,580),


    M30_WIDE(1.0/2.0,4000,3000,240),
    M30_ZOOM(1.0/2.0,8000,6000,1130),
    M30_IR(1.0/2.0,640,512,400),

    M3E_WIDE(4.0/3.0,5280,3956,240),
    M3T_WIDE(1.0/2.0,8000,6000,240),
    M3T_IR(1.0/2.0,640,512,400),

    M3M_IR(5.0 / 14, 2592,1944, 250),



    M3_ZOOM(1.0/2.0f,4000,3000,1620);
    //cmos尺寸
    private double cmos;
    //拍摄像片长度
    private int width;
    //像片高度
    private int height;
    private int focalLength;

    /**
     * Every listed factor is positive, so each is multiplied by 16 and never by 18. For example,
     * Phantom4P stores 1 × 16 = 16 and Phantom3 stores 10/23 × 16 ≈ 6.96.
     */
    private DjiCamera(double cmos, int width, int height,int focalLength) {
        this.cmos = cmos*((cmos<0)?18:16);
        this.width = width;
        this.height = height;
        this.focalLength = focalLength;
    }

    public double getCmos() {
        return cmos;
    }

    /**
     * Stores the value as given, without the constructor's scaling, so callers must pass a factor
     * that is already scaled.
     */
    public void setCmos(double cmos) {
        this.cmos = cmos;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(int focalLength) {
        this.focalLength = focalLength;
    }
}
