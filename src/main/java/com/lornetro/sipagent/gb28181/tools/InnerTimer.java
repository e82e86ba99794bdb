/*
 * Starts a daemon thread on construction, which sleeps for timeout milliseconds and then calls the
 * listener once.
 */
package com.lornetro.sipagent.gb28181.tools;

/**
 * Waits on its own thread, then tells the listener.
 */
class InnerTimer extends Thread {
    private final long timeout;
    private final InnerTimerListener listener;

    InnerTimer(long timeout, InnerTimerListener listener) {
        this.timeout = timeout;
        this.listener = listener;
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        try {
            // An interrupt during the sleep ends the thread without calling the listener.
            Thread.sleep(timeout);
            listener.onInnerTimeout();
        } catch (InterruptedException ignored) {
        }
    }
}
