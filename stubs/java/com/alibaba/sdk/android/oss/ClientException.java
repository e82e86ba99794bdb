package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS Android SDK's ClientException (no answer from the service), which no
 * registry here serves.
 */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
