package com.lornetro.common.event;

/**
 * 服务器资源
 */
public class RecordResServerRefreshEvent {
}
