/*
 * Holds one int position, stored without any range check.
 */
package com.lornetro.common.event;

/**
 * 模板点添加事件，传递打点所在列表的位置
 */
public class TemplatePointAddEvent {
    public int position;

    public TemplatePointAddEvent(int position) {
        this.position = position;
    }
}
