package com.aliyun.aliyunface.api;

/** Stand-in for Aliyun face verification (ZIMResponse), which no registry here serves. */
public class ZIMResponse {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_FAILED = 2006;

    public int code;
    public String reason;
}
