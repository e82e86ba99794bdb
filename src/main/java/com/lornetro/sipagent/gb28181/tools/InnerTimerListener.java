package com.lornetro.sipagent.gb28181.tools;

/**
 * Called by InnerTimer or InnerTimerST when their time is up.
 */
interface InnerTimerListener {
    void onInnerTimeout();
}
