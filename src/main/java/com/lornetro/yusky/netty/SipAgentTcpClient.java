/*
 * Keeps one TCP connection to a fixed server, logs into it and keeps it alive. init runs the Netty
 * bootstrap on its own thread. When the channel becomes active, register resends a REGISTER frame
 * every two seconds until a REGISTER_REPLY sets isRegister, and that false-to-true change starts
 * the heartbeat loop. isRegister is the flag every loop polls, so clearing it on disconnect, error
 * or destroy stops the heartbeat and lets a new register loop run on a new channel. Results reach
 * the RegisterListener through MyMainHandler.post.
 */
package com.lornetro.yusky.netty;

import com.lornetro.yusky.cache.MyCache;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.AbstractNioChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.atomic.AtomicBoolean;

public class SipAgentTcpClient {
    /**
     * Each init call creates a new group here, and destroy shuts it down; the shutdown hook reads
     * this field at exit, so it stops whichever group was stored last.
     */
    private NioEventLoopGroup mGroup;
    /**
     * Set only after connect succeeds, so send drops messages while this is null, both before
     * connecting and after destroy.
     */
    private Channel mChannel;
    /**
     * volatile because it is written on the Netty I/O thread and read by the register, heartbeat
     * and send threads; without it those loops might never see the change.
     */
    private volatile boolean isRegister;//登录
    private static final int HEARTBEAT_TIME = 5000;//心跳5秒
    /**
     * Connect timeout of 5 * 1000 = 5000 ms; a slower connect makes sync() throw, which ends in
     * onError.
     */
    private static final int SO_TIMEOUT = 5 * 1000;
    /**
     * Lets repeated init calls add the shutdown hook only once.
     */
    private final AtomicBoolean mShutdownHookAdded = new AtomicBoolean(false);

    private SipAgentTcpClient() {
    }

    /**
     * Lazy singleton through the holder class: Inner is loaded, and the instance built, on the
     * first call.
     */
    public static SipAgentTcpClient getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static final SipAgentTcpClient instance = new SipAgentTcpClient();
    }

    public boolean isRegister() {
        return isRegister;
    }

    /**
     * Returns at once, because all the work runs on a new thread that blocks until the channel
     * closes. listener may be null, since each callback checks it first.
     */
    public void init(final RegisterListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                mGroup = new NioEventLoopGroup();
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    bootstrap.group(mGroup);
                    bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, SO_TIMEOUT);
                    bootstrap.channel(NioSocketChannel.class);
                    // Outbound SipAgentTcpMessage objects pass through the encoder, inbound bytes
                    // through the decoder, and the decoded messages reach the handler added last.
                    bootstrap.handler(new ChannelInitializer<AbstractNioChannel>() {
                        @Override
                        protected void initChannel(AbstractNioChannel ch) throws Exception {
                            ch.pipeline().addLast(new SipAgentTcpEncoder()); // 编码器
                            ch.pipeline().addLast(new SipAgentTcpDecoder()); // 自己写的粘包/解包器
                            ch.pipeline().addLast(new SimpleChannelInboundHandler<SipAgentTcpMessage>() {
                                @Override
                                public void channelActive(ChannelHandlerContext ctx) throws Exception {
                                    MyLogger.i("channelActive");
                                    // 连接基站成功跳转再进行注册
                                    register(ctx.channel());
                                }

                                @Override
                                public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                                    MyLogger.i("channelInactive");
                                    // Clearing the flag ends the heartbeat loop at its next check
                                    // and lets a later register loop run.
                                    isRegister = false;
                                    MyMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null)
                                                listener.onDisconnect();
                                        }
                                    });
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                    cause.printStackTrace();
                                    // Closing fires channelInactive, which sends onDisconnect, and
                                    // releases closeFuture().sync() in init.
                                    ctx.close();
                                }

                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, SipAgentTcpMessage msg) throws Exception {
                                    if (msg != null) {
                                        switch (msg.getCode()) {
                                            case SipAgentTcpMessage.REGISTER_REPLY:
                                                //注册相应
                                                MyLogger.i("REGISTER_REPLY : " + msg.toString());
                                                // Remembered so a repeated success reply does not
                                                // start a second heartbeat thread.
                                                boolean wasRegister = isRegister;
                                                if (msg.getContent() != null) {
                                                    // The first content byte carries the result:
                                                    // REPLY_SUCCESS sets the flag, and REPLY_FAILURE or
                                                    // any other value clears it. A reply with null
                                                    // content leaves the flag unchanged and notifies no
                                                    // one.
                                                    byte result = msg.getContent()[0];
                                                    if (result == SipAgentTcpMessage.REPLY_SUCCESS) {
                                                        // 登录成功
                                                        isRegister = true;
                                                    } else if (result == SipAgentTcpMessage.REPLY_FAILURE) {
                                                        isRegister = false;
                                                    } else {
                                                        isRegister = false;
                                                    }
                                                    // The runnable reads isRegister when it runs, not
                                                    // when it was posted.
                                                    MyMainHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (listener != null) {
                                                                if (isRegister) {
                                                                    listener.onSuccess();
                                                                } else {
                                                                    listener.onFailure();
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                                // 开始心跳
                                                if (isRegister && !wasRegister) {
                                                    heartbeat();
                                                }
                                                break;
                                            case SipAgentTcpMessage.HEARTBEAT_REPLY:
                                                //心跳回复
                                                MyLogger.i("HEARTBEAT_REPLY : " + msg.toString());

                                                break;
                                            default:
                                                MyLogger.i("UNKNOWN");
                                                break;
                                        }

                                    }
                                }
                            });
                        }
                    });

                    ChannelFuture future = bootstrap.connect("192.168.1.121", 12900).sync();
                    mChannel = future.channel();
                    // Parks this thread for the life of the connection; it returns after a close
                    // or destroy.
                    mChannel.closeFuture().sync();
                } catch (Exception e) {
                    e.printStackTrace();
                    isRegister = false;
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onError();
                        }
                    });
                } finally {
                    // Runs whether connect succeeded or failed, so the hook is added either way.
                    if (mShutdownHookAdded.compareAndSet(false, true)) Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            NioEventLoopGroup group = mGroup;
                            if (group != null) {
                                group.shutdownGracefully();
                            }
                        }
                    }));
                }
            }
        }).start();

    }

    /**
     * Starts one thread per message and reads mChannel when that thread runs, so a message queued
     * just before destroy can be dropped.
     */
    private void send(final SipAgentTcpMessage message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mChannel != null && message != null) {
                    mChannel.writeAndFlush(message);
                }
            }
        }).start();
    }

    /**
     * Uses the channel passed in rather than mChannel. The loop ends when that channel goes
     * inactive or when a reply sets isRegister.
     */
    private void register(final Channel channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isRegister && channel.isActive()) {
                    // Register frames carry the cached user id, length 0 and no content, which
                    // makes a 13-byte frame.
                    SipAgentTcpMessage message = new SipAgentTcpMessage(SipAgentTcpMessage.REGISTER, MyCache.getUser().getUserId(), 0, null);
                    send(message);
                    //两秒注册一次
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Started only from the success branch. The loop can take up to HEARTBEAT_TIME to notice that
     * isRegister was cleared.
     */
    private void heartbeat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRegister) {
                    SipAgentTcpMessage message = new SipAgentTcpMessage(SipAgentTcpMessage.HEARTBEAT, MyCache.getUser().getUserId(), 0, null);
                    send(message);
                    try {
                        Thread.sleep(HEARTBEAT_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 发送视频
     *
     * @param data
     */
    public void setVideo(final byte[] data) {
        // Frames are dropped, not queued, while the client is not registered.
        if (isRegister) {
            // The length field is data.length, so the encoder writes the 13-byte header followed
            // by exactly that many bytes.
            SipAgentTcpMessage message = new SipAgentTcpMessage(SipAgentTcpMessage.VIDEO, MyCache.getUser().getUserId(), data.length, data);
            send(message);

        }
    }

    /**
     * 断开释放
     */
    public void destroy() {
        // Closing here also fires channelInactive, so listeners still get onDisconnect.
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        if (mGroup != null) {
            mGroup.shutdownGracefully();
            mGroup = null;
        }
        // Cleared so any register or heartbeat loop still running sees it and exits.
        isRegister = false;
    }

    /**
     * onSuccess or onFailure comes with each register reply that has content, onDisconnect when
     * the channel goes inactive, and onError when connecting or the connection thread throws.
     */
    public interface RegisterListener {

        void onSuccess();

        void onFailure();

        void onDisconnect();

        void onError();

    }
}
