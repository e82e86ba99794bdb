package com.lornetro.common.event;

/**
 * 获取入会鉴权token
 */
public class AuthInfoRefreshEvent {
}
