package com.lornetro.common.event;

/**
 * 本地资源
 */
public class RecordResLoaclRefreshEvent {
}
