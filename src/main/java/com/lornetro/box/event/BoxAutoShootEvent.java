package com.lornetro.box.event;

/*
* 是否自动识别抓拍
* @param interval 自动识别抓拍时间间隔 ms 0:不自动识别抓拍
* */
public class BoxAutoShootEvent {
    /**
     * Stored as given with no range check, so negative values pass through unchanged.
     */
    public int interval;

    public BoxAutoShootEvent(int interval) {
        this.interval = interval;
    }
}
