package com.yz.base.netty;

import com.blankj.utilcode.util.NetworkUtils;

import io.netty.channel.nio.NioEventLoopGroup;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The netty client base of the box, SIP and WebSocket clients. The connect, send, heartbeat and
 * handle threads are those of the agent's client; this adds the members these clients use: the
 * network check, a retry with the default delay, the started flag and event-loop group a client
 * may keep, and single-threaded handling for clients whose messages must stay in order.
 */
public abstract class BaseSocketClient<T> extends com.lornetro.sipagent.netty.BaseSocketClient<T> {
    protected static final int DEFAULT_RETRY = 5 * 1000;

    protected boolean isStart = false;
    protected NioEventLoopGroup mGroup;
    /**
     * true: messages are handled one at a time in arrival order.
     */
    protected boolean isSingleHandle = false;
    private ScheduledExecutorService mSingleHandleThreadPool = Executors.newSingleThreadScheduledExecutor();

    protected boolean isNetError() {
        return !NetworkUtils.isConnected();
    }

    protected void retry() {
        retry(DEFAULT_RETRY);
    }

    @Override
    protected void stop() {
        super.stop();
        isStart = false;
        mSingleHandleThreadPool.shutdownNow();
    }

    @Override
    protected void handle(final T message) {
        if (!isSingleHandle) {
            super.handle(message);
            return;
        }
        if (mSingleHandleThreadPool.isShutdown()) {
            mSingleHandleThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mSingleHandleThreadPool.execute(() -> handleMessage(message));
    }
}
