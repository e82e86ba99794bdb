package com.lornetro.common.event;

/**
 * 模板变更事件
 */
public class TemplateUpdateEvent {
}
