package com.yz.base.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A ticking counter. Every period it counts index down (downTimer) or up and hands the new value
 * to onKeep. start, pause and reset may be called in any order; destroy ends it for good. With a
 * lifecycle owner it is destroyed when the owner is.
 */
public class MyTimer {

    /**
     * Callbacks; they run on the main thread when the timer was built with setMainThread(true).
     */
    public abstract static class TimerListener {
        public abstract void onStart();

        public abstract void onKeep(long index);

        public abstract void onPause();
    }

    private final long period;
    private final long startIndex;
    private final boolean downTimer;
    private final boolean mainThread;
    private final TimerListener listener;

    private long index;
    private Timer timer;
    private boolean destroyed;

    private MyTimer(Builder builder) {
        this.period = builder.period;
        this.startIndex = builder.index;
        this.index = builder.index;
        this.downTimer = builder.downTimer;
        this.mainThread = builder.mainThread;
        this.listener = builder.listener;
        if (builder.lifecycleOwner != null) {
            builder.lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    destroy();
                }
            });
        }
    }

    /**
     * Does nothing while already running or after destroy. Returns this timer.
     */
    public synchronized MyTimer start() {
        if (destroyed || timer != null) {
            return this;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final long value;
                synchronized (MyTimer.this) {
                    index = downTimer ? index - 1 : index + 1;
                    value = index;
                }
                dispatch(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onKeep(value);
                        } catch (RuntimeException e) {
                            // A tick before the caller is ready must not end the Timer's thread.
                            MyLogger.e("MyTimer tick: " + e);
                        }
                    }
                });
            }
        }, period, period);
        dispatch(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        return this;
    }

    /**
     * Stops the ticks and keeps the count; start goes on from it.
     */
    public synchronized void pause() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        dispatch(new Runnable() {
            @Override
            public void run() {
                listener.onPause();
            }
        });
    }

    public void resume() {
        start();
    }

    /**
     * Same as pause.
     */
    public void cancel() {
        pause();
    }

    /**
     * Puts the count back to the index it was built with.
     */
    public synchronized void reset() {
        index = startIndex;
    }

    public synchronized boolean isPause() {
        return timer == null;
    }

    public synchronized void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        destroyed = true;
    }

    private void dispatch(Runnable runnable) {
        if (listener == null) {
            return;
        }
        if (mainThread) {
            MyMainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static class Builder {
        private long period = 1000L;
        private long index;
        private boolean downTimer;
        private boolean mainThread;
        private LifecycleOwner lifecycleOwner;
        private TimerListener listener;

        /**
         * Milliseconds between ticks, 1000 unless set.
         */
        public Builder setPeriod(long period) {
            this.period = period;
            return this;
        }

        public Builder setIndex(long index) {
            this.index = index;
            return this;
        }

        public Builder setDownTimer(boolean downTimer) {
            this.downTimer = downTimer;
            return this;
        }

        public Builder setMainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            return this;
        }

        public Builder setListener(TimerListener listener) {
            this.listener = listener;
            return this;
        }

        public MyTimer build() {
            return new MyTimer(this);
        }
    }
}
