/*
 * Carries one Template reference without copying it, so later changes to that object show through.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Template;

public class FlyTaskTemplateEvent {
    public Template template;

    public FlyTaskTemplateEvent(Template template) {
        this.template = template;
    }
}
