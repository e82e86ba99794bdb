package com.lornetro.common.event;

/**
 * 在线状态
 */
public class TalkStateEvent {
}
