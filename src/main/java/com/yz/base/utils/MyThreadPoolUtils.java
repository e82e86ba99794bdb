/*
 * Stops an executor: it stops accepting tasks, waits up to 800 ms for running ones, then
 * interrupts whatever is left; a null executor is ignored.
 */
package com.yz.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * android线程池关闭
 */
public class MyThreadPoolUtils {
    public static void shutdown(ExecutorService executorService) {
        if (executorService != null) {
            executorService.shutdown();
            try {
                //设置超时极短，意味着尽快关闭！
                if (!executorService.awaitTermination(800, TimeUnit.MILLISECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                // An interrupt during the wait also forces immediate shutdown.
                executorService.shutdownNow();
            }
        }
    }
}
