package com.lornetro.common.event;

/**
 * 通话记录
 */
public class RecordRefreshEvent {
}
