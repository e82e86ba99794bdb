/*
 * Carries one Task as a template in a public field that holds a reference.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Task;

public class TemplateEvent {
    public Task task;

    public TemplateEvent(Task task) {
        this.task = task;
    }
}
