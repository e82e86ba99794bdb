package com.lornetro.common.event;

/**
 * 自定义管控区域PB解析完成事件
 */
public class CustomZoneRefreshEvent {
}
