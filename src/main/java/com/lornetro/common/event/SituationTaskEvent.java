/*
 * Pairs an int action code with one Task reference.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Task;

/**
 * 态势任务
 */
public class SituationTaskEvent {
    /**
     * The actions run from 1 to 4 with no zero; the constructor stores any int and any Task, null
     * included.
     */
    public static final int LOCATION = 1;
    public static final int TRACK = 2;
    public static final int TEMPLATE = 3;
    public static final int FOLLOW = 4;

    public int action;
    public Task task;

    public SituationTaskEvent(int action, Task task) {
        this.action = action;
        this.task = task;
    }
}
