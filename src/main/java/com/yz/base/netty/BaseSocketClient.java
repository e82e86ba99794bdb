package com.yz.base.netty;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.EventLoopGroup;

/**
 * Base of the Netty clients (TCP and UDP). A subclass opens mChannel in connect(), which runs on
 * its own thread and may block until the channel closes; messages it receives go through handle()
 * to handleMessage() on a worker pool (or one thread with isSingleHandle), and send() writes in
 * order on one thread. retry() closes everything and connects again after a delay; destroy() ends
 * it for good.
 */
public abstract class BaseSocketClient<T> {
    /**
     * Delay of retry() without an argument, in milliseconds.
     */
    protected static final int DEF_RETRY_TIME = 3000;

    protected volatile Channel mChannel;
    protected EventLoopGroup mGroup;
    /**
     * Set by a subclass's connect() while a connection is being made or is up; stop() clears it.
     */
    protected boolean isStart;
    /**
     * Messages are handled one after the other on one thread instead of on a pool.
     */
    protected boolean isSingleHandle;

    protected volatile boolean isDestroy = false;

    protected ScheduledExecutorService mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
    protected ExecutorService mSendThreadPool = Executors.newSingleThreadExecutor();
    protected ScheduledExecutorService mHeartbeatThreadPool = Executors.newSingleThreadScheduledExecutor();
    protected ExecutorService mHandleThreadPool;

    public void init() {
        isDestroy = false;
        if (mChannel == null) {
            start();
        }
    }

    public void destroy() {
        isDestroy = true;
        stop();
    }

    protected void start() {
        if (isDestroy) {
            return;
        }
        if (mConnectThreadPool.isShutdown()) {
            mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mConnectThreadPool.execute(() -> {
            if (mChannel == null) {
                connect();
            }
        });
    }

    protected void stop() {
        isStart = false;
        mConnectThreadPool.shutdownNow();
        if (mHandleThreadPool != null) {
            mHandleThreadPool.shutdownNow();
        }
        mSendThreadPool.shutdownNow();
        mHeartbeatThreadPool.shutdownNow();
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
    }

    protected void retry() {
        retry(DEF_RETRY_TIME);
    }

    /**
     * Closes the connection and connects again after delay milliseconds, unless destroyed.
     */
    protected void retry(int delay) {
        stop();
        if (isDestroy) {
            return;
        }
        mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
        mConnectThreadPool.schedule(this::start, delay, TimeUnit.MILLISECONDS);
    }

    protected boolean isDestroy() {
        return isDestroy;
    }

    /**
     * True when the device has no network, so connecting is pointless.
     */
    protected boolean isNetError() {
        return !NetworkUtils.isConnected();
    }

    /**
     * Calls heartbeat() now and every heartbeatFreq milliseconds.
     */
    protected void startHeartbeatTimer(int heartbeatFreq) {
        if (mHeartbeatThreadPool.isShutdown()) {
            mHeartbeatThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mHeartbeatThreadPool.scheduleAtFixedRate(this::heartbeat, 0, heartbeatFreq, TimeUnit.MILLISECONDS);
    }

    protected void stopHeartbeatTimer() {
        mHeartbeatThreadPool.shutdownNow();
    }

    protected abstract void connect();

    protected abstract void heartbeat();

    protected abstract void handleMessage(T message);

    protected String className() {
        return getClass().getSimpleName();
    }

    /**
     * Hook for the first message of a new connection; subclasses call it when the channel is up.
     */
    protected void register() {
    }

    protected void send(Object message) {
        send(message, null);
    }

    /**
     * Writes object on the channel; the listener learns whether it went out (false without a
     * channel).
     */
    protected void send(final Object object, final OnSendListener listener) {
        if (mSendThreadPool.isShutdown()) {
            mSendThreadPool = Executors.newSingleThreadExecutor();
        }
        mSendThreadPool.execute(() -> {
            Channel channel = mChannel;
            if (channel == null || object == null) {
                if (listener != null) {
                    listener.onSend(false, System.currentTimeMillis());
                }
                return;
            }
            channel.writeAndFlush(object).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) {
                    if (listener != null) {
                        listener.onSend(channelFuture.isSuccess(), System.currentTimeMillis());
                    }
                }
            });
        });
    }

    protected void handle(final T message) {
        if (mHandleThreadPool == null || mHandleThreadPool.isShutdown()) {
            mHandleThreadPool = isSingleHandle ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(5);
        }
        mHandleThreadPool.execute(() -> handleMessage(message));
    }

    public interface OnSendListener {
        void onSend(boolean success, long timestamp);
    }
}
