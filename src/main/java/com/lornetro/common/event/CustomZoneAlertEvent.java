/*
 * Carries one content string, stored as given, with null passing through.
 */
package com.lornetro.common.event;

/**
 * 自定义管控区域——是否允许飞行
 */
public class CustomZoneAlertEvent {
    public String content;

    public CustomZoneAlertEvent(String content) {
        this.content = content;
    }
}
