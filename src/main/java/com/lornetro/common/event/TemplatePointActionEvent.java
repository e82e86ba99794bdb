/*
 * Carries one PointData reference as given, so receivers share the same object, not a copy.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.PlanLineDataPB;

/**
 * 模板点变更 传递模板点
 */
public class TemplatePointActionEvent {
    public PlanLineDataPB.PointData point;

    public TemplatePointActionEvent(PlanLineDataPB.PointData point) {
        this.point = point;
    }
}
