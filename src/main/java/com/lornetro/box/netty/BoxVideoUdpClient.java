package com.lornetro.box.netty;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.User;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.MyThreadPoolUtils;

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

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BoxVideoUdpClient extends BaseSocketClient<ByteBuf> {
    private static final String VIDEO_HOST = "127.0.0.1";
    private static final int VIDEO_PORT = 12306;//本地端口
    /**
     * Uses the same port number as VIDEO_PORT, the local destination of relayed video.
     */
    public static final String URL = "udp://@:12306";//连接地址

    public static final short HEADER = (short) 0x7479;//当前请求标识"ty"
    public static final short HEADER_REPLY = (short) 0x6a77;//当前应答标识"jw"

    public static final byte CMD_SUBSCRIBE = 1;// 订阅
    public static final byte CMD_VIDEO = 2;// 视频
    public static final byte CMD_SUBSCRIBE_CANCEL = 3;// 端口解绑

    /**
     * Delay in ms for reconnect retries, also the value passed to startHeartbeatTimer.
     */
    private static final int RETRY_TIME = 5000;//5秒
    /**
     * Captured once from CommonCache in the constructor and never reassigned, so a later change of
     * user is not seen here.
     */
    private User user;
    private Box box;

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    private TimeoutListener timeoutListener;
    /**
     * Subscribe requests sent minus replies received, guarded by countLock because the timeout
     * check runs on its own scheduled thread; extra replies can drive it below zero.
     */
    private int count;
    private final Object countLock = new Object();
    /**
     * Send time of the latest subscribe request, written into its last eight bytes.
     */
    private long timestamp;
    /**
     * Single-thread scheduler owned by this instance, created here and shut down in destroy.
     */
    private ScheduledExecutorService mTimeoutThreadPool;

    public BoxVideoUdpClient() {
        this.user = CommonCache.getUser();
        this.mTimeoutThreadPool = Executors.newSingleThreadScheduledExecutor();
        isSingleHandle = true;

        // 订阅多次未得到回复则视为超时
        mTimeoutThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                boolean timeout;
                synchronized (countLock) {
                    // Example: two heartbeats with no reply leave count at 2, so the check fires
                    // and resets it to 0; a single unanswered heartbeat (count 1) is tolerated.
                    timeout = count > 1;
                    if (timeout) {
                        count = 0;
                    }
                }
                if (timeout) {
                    // stop and the listener call run outside the lock, so heartbeat and reply
                    // counting are not held up by them.
                    stop();
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                }
            }
        }, 10 * 1000, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    public void init(Box box) {
        // box must be set before super.init so sendHeartbeat has a server address; while box or
        // its IP is missing, requests are dropped silently.
        this.box = box;
        super.init();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the listener and shutting down the scheduler ends the periodic timeout check
        // for this instance.
        this.timeoutListener = null;
        MyThreadPoolUtils.shutdown(mTimeoutThreadPool);
    }

    //==============================以下是实现的方法====================================================================

    @Override
    protected String className() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void heartbeat() {
        // Without a user nothing is sent and count stays unchanged.
        if (user != null) {
            try {
                timestamp = System.currentTimeMillis();
                // Request is 19 bytes plus the token: header 2, command 1, zero content length 4,
                // user id 4, token bytes in the platform default charset, timestamp 8, all written
                // big-endian.
                ByteBuf request = Unpooled.buffer();
                request.writeShort(HEADER);//2 标识
                request.writeByte(CMD_SUBSCRIBE);//1 指令
                request.writeInt(0);//4 content_length（这里恒定为0）
                request.writeInt(user.getUserId());//4 该用户参数
                request.writeBytes(user.getToken().getBytes());//token
                request.writeLong(timestamp);//8 时间戳

                // count is raised even when sendHeartbeat returned early for a missing box or IP,
                // so those rounds count toward a timeout; an exception before this point, such as
                // a null token, skips the increment.
                sendHeartbeat(request);

                synchronized (countLock) {
                    count++;//订阅次数
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.w("=====" + className() + " box || user is null");
        }
    }

    @Override
    protected void handleMessage(ByteBuf data) {
        // The two-byte reply header was already consumed in channelRead0, so the first remaining
        // byte is the command.
        byte cmd = data.readByte();//1 指令
        switch (cmd) {
            case CMD_SUBSCRIBE:// 订阅
                handleHeartbeat(data);
                break;
            case CMD_VIDEO:// 视频
                handleVideo(data);
                break;
            case CMD_SUBSCRIBE_CANCEL:// 端口解绑
                break;
        }
        // Released for every command, including unknown ones and CMD_SUBSCRIBE_CANCEL, which needs
        // no other handling.
        data.release();
    }

    //处理订阅服务器回复
    private void handleHeartbeat(ByteBuf data) {
        synchronized (countLock) {
            count--;//订阅成功，减1
        }
    }

    //处理视频
    private void handleVideo(ByteBuf data) {
        try {
            // Skips the three-byte sub-header (packet total 1, packet id 2); fragments are
            // forwarded one by one with no reassembly here.
            data.readByte();//分包总数
            data.readShort();//当前包ID
            // Copied into its own array so the forwarded datagram does not share data, which
            // handleMessage releases after this returns.
            byte[] bytes = new byte[data.readableBytes()];
            data.readBytes(bytes);
            sendVideo(Unpooled.wrappedBuffer(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送订阅消息给盒子服务器，该用户信息
    private void sendHeartbeat(ByteBuf data) {
        if (box == null || TextUtils.isEmpty(box.getVideoServerIp()))
            return;
        send(new DatagramPacket(data, new InetSocketAddress(box.getVideoServerIp(), box.getVideoServerPort())));
    }

    //发送视频数据包给本地服务器
    private void sendVideo(ByteBuf data) {
        send(new DatagramPacket(data, new InetSocketAddress(VIDEO_HOST, VIDEO_PORT)));
    }

    @Override
    protected void connect() {
        // With the network down no channel is built; reconnection is retried after RETRY_TIME.
        if (isNetError()) {
            retry(RETRY_TIME);
            return;
        }

        final NioEventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(workerGroup);
            bootstrap.channel(NioDatagramChannel.class);
            bootstrap.option(ChannelOption.SO_BROADCAST, true);
            // 10485760 = 10 × 1024 × 1024, a 10 MiB socket receive buffer.
            bootstrap.option(ChannelOption.SO_RCVBUF, 10485760);
            // Each read buffer is 65535 bytes, large enough for any UDP datagram, so payloads are
            // not truncated.
            bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(65535));
            bootstrap.handler(new ChannelInitializer<DatagramChannel>() {
                @Override
                protected void initChannel(DatagramChannel ch) throws Exception {
                    // Reader and writer idle after 5 s, all idle after 7 s; only the all-idle
                    // event is acted on below.
                    ch.pipeline().addLast(new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS));
                    ch.pipeline().addLast(new SimpleChannelInboundHandler<DatagramPacket>() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelActive");
                            // Heartbeats begin only once the channel is active, so no subscribe is
                            // sent before the bind completes.
                            startHeartbeatTimer(RETRY_TIME);
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelInactive");
                            stopHeartbeatTimer();
                            // Heartbeats stop before the retry, so no requests go to the closed
                            // channel.
                            retry(RETRY_TIME);
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                            LogUtils.w("=====" + cause.fillInStackTrace().getMessage());
                            cause.printStackTrace();
                            // Closing the channel fires channelInactive, which schedules the
                            // reconnect.
                            ctx.close();
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                            if (evt instanceof IdleStateEvent) {
                                switch (((IdleStateEvent) evt).state()) {
                                    case ALL_IDLE:
                                        // Seven seconds with neither reads nor writes schedules a
                                        // retry.
                                        retry(RETRY_TIME);
                                        break;
                                }
                            }
                        }

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
                            ByteBuf data = msg.content();
                            // Copied out because SimpleChannelInboundHandler releases the datagram
                            // after channelRead0 returns, while packet is released later in
                            // handleMessage.
                            byte byteBuf[] = new byte[data.readableBytes()];
                            data.readBytes(byteBuf);
                            ByteBuf packet = Unpooled.wrappedBuffer(byteBuf);
                            // Datagrams without the reply header are dropped; one shorter than two
                            // bytes makes readShort throw, ending in exceptionCaught.
                            if (packet.readShort() == HEADER_REPLY) {
                                handle(packet);
                            }
                        }
                    });
                }
            });

            // bind(0) takes an ephemeral local port; closeFuture().sync() then blocks the calling
            // thread until the channel closes, after which finally shuts the event loop group
            // down.
            mChannel = bootstrap.bind(0).sync().channel();
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            workerGroup.shutdownGracefully();
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
