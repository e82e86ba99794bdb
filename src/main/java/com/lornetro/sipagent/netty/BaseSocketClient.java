/*
 * Base for a reconnecting client built on a Netty Channel, where T is the incoming message type
 * that subclasses pass to handle(). init() clears the destroyed flag, and if there is no channel,
 * start() queues the subclass's connect() on a single-thread connect executor. Writes go through a
 * single-thread send executor, while handle() sends incoming messages to handleMessage() on a
 * five-thread pool. heartbeat() runs at a fixed rate on its own executor. stop() shuts down all
 * four executors and closes the channel. Each method that submits work first rebuilds its executor
 * if it was shut down, so the client can start again after stop() or retry().
 */
package com.lornetro.sipagent.netty;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BaseSocketClient<T> {

    /**
     * Set and read from several executor threads; null means not connected, which makes start()
     * connect and send() report failure.
     */
    protected volatile Channel mChannel;

    protected volatile boolean isDestroy = false;

    protected ScheduledExecutorService mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
    protected ScheduledExecutorService mSendThreadPool = Executors.newSingleThreadScheduledExecutor();
    protected ScheduledExecutorService mHeartbeatThreadPool = Executors.newSingleThreadScheduledExecutor();
    protected ScheduledExecutorService mHandleThreadPool = Executors.newScheduledThreadPool(5);

    /**
     * 初始化
     */
    public void init() {
        isDestroy = false;
        if (mChannel == null) {
            start();
        }
    }

    /**
     * 消毁
     */
    public void destroy() {
        isDestroy = true;
        stop();
    }

    /**
     * 开始连接
     */
    protected void start() {
        // After destroy() sets the flag, no connection is attempted until init() clears it again.
        if (isDestroy()) {
            return;
        }

        // stop() shuts this executor down, so it is rebuilt here; submitting to a shut-down
        // executor throws RejectedExecutionException.
        if (mConnectThreadPool.isShutdown()) {
            mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mConnectThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because an attempt queued earlier may already have
                // set the channel.
                if (mChannel != null) {
                    return;
                }
                connect();
            }
        });
    }

    /**
     * 停止连接
     */
    protected void stop() {
        mConnectThreadPool.shutdownNow();
        mHandleThreadPool.shutdownNow();
        mSendThreadPool.shutdownNow();
        mHeartbeatThreadPool.shutdownNow();

        // Nulled after closing so that the next start() calls connect() again instead of returning
        // early.
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
    }

    /**
     * 重试连接
     *
     * @param delay
     */
    protected void retry(int delay) {
        // stop() closes the channel and shuts every executor, this one included, so it is rebuilt
        // before the delayed start() is scheduled; delay is in milliseconds.
        stop();
        if (mConnectThreadPool.isShutdown()) {
            mConnectThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mConnectThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 是否已消毁
     *
     * @return
     */
    protected boolean isDestroy() {
        return this.isDestroy;
    }

    /**
     * 开始心跳定时器
     *
     * @param heartbeatFreq
     */
    protected void startHeartbeatTimer(int heartbeatFreq) {
        if (mHeartbeatThreadPool.isShutdown()) {
            mHeartbeatThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        // The first heartbeat runs at once (initial delay 0), then every heartbeatFreq
        // milliseconds; 0 or less makes scheduleAtFixedRate throw, and a second call without
        // stopHeartbeatTimer adds a second schedule.
        mHeartbeatThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                heartbeat();
            }
        }, 0, heartbeatFreq, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止心跳定时器
     */
    protected void stopHeartbeatTimer() {
        mHeartbeatThreadPool.shutdownNow();
    }

    /** 抽象方法：建立连接 **/
    protected abstract void connect();

    /** 抽象方法：发心跳*/
    protected abstract void heartbeat();

    /*** 抽象方法：处理消息**/
    protected abstract void handleMessage(T message);

    /** 抽象方法：获取类名 */
    protected abstract String className();

    /**
     * 发送
     *
     * @param message
     */
    protected void send(Object message) {
        send(message, null);
    }

    /**
     * 发送
     *
     * @param object
     * @param listener
     */
    protected void send(final Object object, final OnSendListener listener) {
        if (mSendThreadPool.isShutdown()) {
            mSendThreadPool = Executors.newSingleThreadScheduledExecutor();
        }
        mSendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // With no channel or a null message nothing is written, and the listener, if any,
                // gets a failure stamped with the current time.
                if (mChannel == null || object == null) {
                    if (listener != null) {
                        listener.onSend(false, System.currentTimeMillis());
                    }
                    return;
                }
                // The listener learns the result only when Netty completes the write future, not
                // when this task returns.
                mChannel.writeAndFlush(object).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        if (listener != null) {
                            listener.onSend(channelFuture.isSuccess(), System.currentTimeMillis());
                        }
                    }
                });
            }
        });
    }

    /**
     * 处理消息
     *
     * @param message
     */
    protected void handle(final T message) {
        if (mHandleThreadPool.isShutdown()) {
            // Five worker threads let handleMessage run concurrently, so messages passed to
            // handle() may be processed out of order.
            mHandleThreadPool = Executors.newScheduledThreadPool(5);
        }
        mHandleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                handleMessage(message);
            }
        });
    }

    /*** 心跳监听**/
    public interface OnStateListener {
        /* 心跳 **/
        void onHeartbeat(long timestamp);
    }

    /** 发送监听**/
    public interface OnSendListener {
        /** 发送结束**/
        void onSend(boolean success, long timestamp);
    }
}
