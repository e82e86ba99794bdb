/*
 * Event carrying one planLine string, stored as given without parsing.
 */
package com.lornetro.common.event;

public class TemplatePlanLineEvent {
    public String planLine;

    public TemplatePlanLineEvent(String planLine) {
        this.planLine = planLine;
    }
}
