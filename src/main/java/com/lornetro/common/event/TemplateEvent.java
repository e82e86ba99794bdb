/*
 * Carries one Template reference, stored as passed without copying.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Template;

public class TemplateEvent {
    public Template template;

    public TemplateEvent(Template template) {
        this.template = template;
    }
}
