package com.lornetro.hangar.event;

/**
 * 机场刷新事件
 */
public class HangarRefreshEvent {
}
