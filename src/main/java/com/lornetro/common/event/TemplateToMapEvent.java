package com.lornetro.common.event;

/**
 * 模板跳转地图页面
 */
public class TemplateToMapEvent {
}
