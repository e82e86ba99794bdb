/*
 * Schedules one listener call after timeout milliseconds on a single daemon Timer thread that all
 * instances share, so a slow listener delays the others.
 */
package com.lornetro.sipagent.gb28181.tools;

import java.util.TimerTask;

/**
 * Runs every timeout on one shared scheduling thread.
 */
class InnerTimerST {
    private static final java.util.Timer SCHEDULER = new java.util.Timer("InnerTimerST", true);

    InnerTimerST(long timeout, InnerTimerListener listener) {
        SCHEDULER.schedule(new TimerTask() {
            @Override
            public void run() {
                listener.onInnerTimeout();
            }
        }, timeout);
    }
}
