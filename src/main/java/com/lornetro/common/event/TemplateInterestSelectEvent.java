/*
 * Carries one PlanLineDataPB.PointData reference, stored as given with no copy made.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.PlanLineDataPB;

public class TemplateInterestSelectEvent {
    public PlanLineDataPB.PointData point;

    public TemplateInterestSelectEvent(PlanLineDataPB.PointData point) {
        this.point = point;
    }
}
