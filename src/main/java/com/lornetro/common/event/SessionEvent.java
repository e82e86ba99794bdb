package com.lornetro.common.event;

/**
 * 聊天结束
 */
public class SessionEvent {
}
