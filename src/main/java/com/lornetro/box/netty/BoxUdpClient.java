/*
 * Keeps a UDP subscription to the box's video server and relays the video data it receives to a
 * local socket. connect binds a Netty datagram channel on a free port and blocks until that
 * channel closes. Once the channel is active, the heartbeat timer is started, and heartbeat builds
 * subscribe packets from the cached user and the box given to setBox. Replies that start with
 * HEADER_REPLY are handed on with the header consumed. Video commands are copied to the local host
 * on one background thread. Idle timeouts, channel loss and errors all lead to retry.
 */
package com.lornetro.box.netty;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.User;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.MyLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BoxUdpClient extends BaseSocketClient {
    /**
     * Outbound packets start with HEADER; inbound datagrams are handled only when they start with
     * HEADER_REPLY.
     */
    public static final short HEADER=(short) 0x7479;
    public static final short HEADER_REPLY=(short) 0x6a77;
    public static final byte CMD_SUBSCRIBE =1;//订阅
    public static final byte CMD_VIDEO=2;//接收视频
    public static final byte CMD_SUBSCRIBE_CANCEL =3;//取消订阅
    /**
     * Created lazily by handleVideo and shut down by stop; its single thread keeps forwarded
     * packets in the order they were queued.
     */
    private ExecutorService mHandleVideoThreadPool;
    /**
     * Local socket opened by init and closed by destroy or the shutdown hook; while it is null,
     * queued video tasks do nothing.
     */
    private DatagramSocket mVideoSocket;
    public static final String VIDEO_HOST="127.0.0.1";
    public static final int VIDEO_PORT=12306;
    private Box box;
    private boolean mShutdownHookAdded;
    /**
     * The holder class delays creation until the first getInstance call, and JVM class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static BoxUdpClient instance = new BoxUdpClient();
    }
    public static BoxUdpClient getInstance() {
        return SingletonHolder.instance;
    }
    private BoxUdpClient() {
    }

    public void setBox(Box box) {
        this.box = box;
    }
    @Override
    public void init() {
        super.init();
        initVideoSocket();
    }

    @Override
    public void destroy() {
        super.destroy();
        destroyVideoSocket();
    }

    @Override
    protected void stop() {
        // Only the video pool is shut down here; the video socket stays open until destroy.
        super.stop();
        if (mHandleVideoThreadPool != null) {
            mHandleVideoThreadPool.shutdownNow();
        }
    }

    private void initVideoSocket() {
        try {
            mVideoSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void destroyVideoSocket() {
        if (mVideoSocket != null) {
            mVideoSocket.close();
            mVideoSocket = null;
        }
    }

    @Override
    protected void heartbeat() {
        User user = CommonCache.getUser();
        // Without both a box and a logged-in user nothing is sent, and only a warning is logged.
        if (box != null && user != null) {
            try {
                ByteBuf buf = Unpooled.buffer();
                // Packet layout: a 2-byte header, a 1-byte command, a 4-byte zero, a 4-byte user
                // id, the token bytes in the platform default charset with no length prefix, then
                // an 8-byte millisecond timestamp.
                buf.writeShort(HEADER);
                buf.writeByte(CMD_SUBSCRIBE);
                buf.writeInt(0);
                buf.writeInt(user.getUserId());
                buf.writeBytes(user.getToken().getBytes());
                buf.writeLong(System.currentTimeMillis());
                DatagramPacket packet = new DatagramPacket(buf, new InetSocketAddress(box.getVideoServerIp(), box.getVideoServerPort()));
                send(packet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.w("=====BoxUdpClient box || boxUser is null");
        }
    }

    @Override
    protected void handleMessage(Object o) {
        if (o instanceof ByteBuf) {
            ByteBuf buf = (ByteBuf) o;
            // For a buffer passed on from channelRead0, the two-byte header has already been read,
            // so this byte is the command. Commands other than CMD_VIDEO are ignored.
            byte cmd = buf.readByte();
            switch (cmd) {
                case CMD_VIDEO:
                    handleVideo(buf);
                    break;
            }
        }
    }
    // Forwards the video payload to the local video socket
    private void handleVideo(final ByteBuf inBuf) {
        // Recreated here after stop has shut the pool down, so video handling resumes on the next
        // packet.
        if (mHandleVideoThreadPool == null || mHandleVideoThreadPool.isShutdown()) {
            mHandleVideoThreadPool = Executors.newSingleThreadExecutor();
        }
        mHandleVideoThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mVideoSocket != null) {
                        // The count byte and type short are read to step past them, and everything
                        // after them is sent as one datagram. A 1003-byte datagram loses 2 header,
                        // 1 command, 1 count and 2 type bytes, leaving 997 to forward.
                        byte cnt = inBuf.readByte();
                        short type = inBuf.readShort();
                        int len = inBuf.readableBytes();
                        byte[] buf = new byte[len];
                        inBuf.readBytes(buf);
                        // The payload goes to the fixed local host and port, not back to the
                        // sender.
                        mVideoSocket.send(new java.net.DatagramPacket(buf, len, new InetSocketAddress(VIDEO_HOST, VIDEO_PORT)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void register() {
        //UDP无需注册
    }

    @Override
    protected void connect() {
        // On a network error no channel is built, and retry is called instead.
        if (isNetError()) {
            retry();
            return;
        }
        try {
            // isStart stops a second caller from binding another channel while one attempt is
            // running.
            if (isStart) return;
            isStart = true;
            if (mGroup == null) {
                mGroup = new NioEventLoopGroup();
            }
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(mGroup);
            bootstrap.channel(NioDatagramChannel.class);
            bootstrap.option(ChannelOption.SO_BROADCAST, true);
            // The 10 MiB socket receive buffer lets the kernel hold many datagrams while reads
            // catch up. The fixed 65535-byte allocator gives each read room for the largest UDP
            // datagram, so packets are not cut short.
            bootstrap.option(ChannelOption.SO_RCVBUF,  10 * 1024 * 1024);
            bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR,  new FixedRecvByteBufAllocator(65535));
            bootstrap.handler(new ChannelInitializer<DatagramChannel>() {
                @Override
                protected void initChannel(DatagramChannel ch)
                        throws Exception {
                    // Reader idle is 5 s, writer idle 5 s and all idle 7 s. Only ALL_IDLE is acted
                    // on, calling retry after 7 s with neither a read nor a write.
                    ch.pipeline().addLast(
                            new IdleStateHandler(5L, 5L,
                                    7L, TimeUnit.SECONDS));
                    ch.pipeline().addLast(new SimpleChannelInboundHandler<DatagramPacket>() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) throws Exception {
                            MyLogger.d("=====BoxUdpClient channelActive");
                            // The heartbeat timer starts only once the channel is active, with
                            // 5000 passed to it, in line with the 5-second idle times.
                            startHeartbeatTimer(5000);
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            MyLogger.d("=====BoxUdpClient channelInactive");
                            retry();
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
                                throws Exception {
                            cause.printStackTrace();
                            // Closing the context fires channelInactive, which calls retry.
                            ctx.close();
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
                                throws Exception {
                            if (evt instanceof IdleStateEvent) {
                                IdleStateEvent idleEvent = (IdleStateEvent) evt;
                                switch (idleEvent.state()) {
                                    case ALL_IDLE:
                                        retry();
                                        break;
                                }
                            }
                        }

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
                            ByteBuf buf = msg.content();
                            // Reading the header consumes its two bytes; datagrams with any other
                            // header are dropped.
                            short header=buf.readShort();
                            if (header== HEADER_REPLY){
                                // retain adds a reference because SimpleChannelInboundHandler
                                // releases the packet once channelRead0 returns, while the buffer
                                // may still be read afterwards on the video thread.
                                handle(buf.retain());
                            }
                        }

                    });
                }
            });
            // Binding port 0 takes any free local port. closeFuture().sync() then blocks this
            // thread until the channel closes, so connect returns only after the channel is gone
            // or an error occurs.
            mChannel = bootstrap.bind(0).sync().channel();
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed bind or an interrupted wait ends up here and calls retry.
            retry();
        } finally {
            // Runs after every connect attempt, including retries, but the hook is registered only
            // once. At JVM exit the hook shuts down the event loop group and closes the video
            // socket.
            if (!mShutdownHookAdded) {
                mShutdownHookAdded = true;
                Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mGroup != null) {
                            mGroup.shutdownGracefully();
                            mGroup = null;
                        }
                        destroyVideoSocket();
                    }
                }));
            }
        }
    }
}
