/*
 * Carries one PointData reference, stored as passed with no copy or check.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.PlanLineDataPB;

/**
 * 模板点选中事件
 */
public class TemplatePointSelectEvent {
    public PlanLineDataPB.PointData point;

    public TemplatePointSelectEvent(PlanLineDataPB.PointData point) {
        this.point = point;
    }
}
