package com.aliyun.aliyunface.api;

/** Stand-in for Aliyun face verification (ZIMCallback), which no registry here serves. */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
