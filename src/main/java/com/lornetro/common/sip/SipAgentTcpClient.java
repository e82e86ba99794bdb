/*
 * Keeps one TCP link to a SIP agent and mirrors the agent's list of registered devices in a shared
 * map. connect builds a Netty pipeline of encoder, decoder, idle timer and an inbound handler.
 * Once the channel is active, the client sends REGISTER, and a successful REGISTER reply starts
 * the heartbeat timer. deviceRegister and deviceUnRegister send a SipClient as UTF-8 JSON, and the
 * agent's replies add or remove it in mSipClients, keyed by client channel. Later VIDEO_START,
 * VIDEO_STOP and CMD messages act only on channels already in that map; CMD does so by posting a
 * PtzCmd on the event bus.
 */
package com.lornetro.common.sip;

import com.google.gson.Gson;
import com.ixbetec.sip.GB28181.tools.PtzCmd;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.AbstractNioChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.nio.charset.StandardCharsets;

public class SipAgentTcpClient extends BaseSocketClient {
    public static final String SIP_TCP_HOST = "10.0.0.177";
    public static final int SIP_TCP_PORT = 15001;
    /**
     * The system properties sip.tcp.host and sip.tcp.port point the client at another agent, e.g.
     * one on this machine; the fixed address stays the default.
     */
    private static final String HOST_PROPERTY = "sip.tcp.host";
    private static final String PORT_PROPERTY = "sip.tcp.port";

    /**
     * Keys are the clientChannel values the agent echoes back, so a device appears here only after
     * the agent confirms it, not when deviceRegister is called. The concurrent map lets other
     * threads read it while the handlers write.
     */
    public static Map<String, SipClient> mSipClients = new ConcurrentHashMap<>();

    /**
     * The finally block in connect runs on every attempt, so this flag keeps the JVM to at most
     * one hook that stops the event loop group.
     */
    private final AtomicBoolean mShutdownHookAdded = new AtomicBoolean(false);

    private SipAgentTcpClient() {
    }

    private static class Inner {
        private final static SipAgentTcpClient instance = new SipAgentTcpClient();
    }

    public static SipAgentTcpClient getInstance() {
        return Inner.instance;
    }

    @Override
    protected void register() {
        // Carries no body, so length is 0 and content is null, which the encoder turns into a bare
        // 9-byte frame.
        send(new SipAgentTcpMessage(SipAgentTcpMessage.REGISTER, SipAgentTcpMessage.REPLY_SUCCESS, 0, null));
    }

    @Override
    protected void heartbeat() {
        send(new SipAgentTcpMessage(SipAgentTcpMessage.HEARTBEAT, SipAgentTcpMessage.REPLY_SUCCESS, 0, null));
    }

    /**
     * 设备注册
     */
    public void deviceRegister(SipClient client) {
        // The length field must be the UTF-8 byte count, not the JSON string length: two CJK
        // characters add 2 chars but 6 bytes, and a char count would make the decoder split the
        // stream in the wrong place.
        byte[] content = new Gson().toJson(client).getBytes(StandardCharsets.UTF_8);
        send(new SipAgentTcpMessage(SipAgentTcpMessage.DEVICE_REGISTER, SipAgentTcpMessage.REPLY_SUCCESS, content.length, content));
    }

    /**
     * 设备注销
     */
    public void deviceUnRegister(SipClient client) {
        byte[] content = new Gson().toJson(client).getBytes(StandardCharsets.UTF_8);
        send(new SipAgentTcpMessage(SipAgentTcpMessage.DEVICE_UNREGISTER, SipAgentTcpMessage.REPLY_SUCCESS, content.length, content));
    }

    @Override
    protected void connect() {
        // On a network error this goes straight to retry and does not set isStart.
        if (isNetError()) {
            retry();
            return;
        }
        try {
            // isStart is set before any Netty work and is not cleared in this method, so a second
            // call while a connection is being made or held returns at once.
            if (isStart) {
                return;
            }
            isStart = true;
            if (mGroup == null) {
                mGroup = new NioEventLoopGroup();
            }
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(mGroup);
            // A connect that has not completed within 5000 ms fails, which makes the sync below
            // throw and sends control to the catch block's retry.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.handler(new ChannelInitializer<AbstractNioChannel>() {
                @Override
                protected void initChannel(AbstractNioChannel ch) throws Exception {
                    ch.pipeline().addLast(new SipAgentTcpEncoder());
                    ch.pipeline().addLast(new SipAgentTcpDecoder());
                    // Reader and writer idle fire after 5 s and all-idle after 7 s with no traffic
                    // either way; only the all-idle event is acted on below.
                    ch.pipeline().addLast(new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS));
                    ch.pipeline().addLast(new SimpleChannelInboundHandler<SipAgentTcpMessage>() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) throws Exception {
                            MyLogger.d("=====channelActive");
                            // Runs on every new channel, so each reconnect repeats the handshake,
                            // and its success reply calls startHeartbeatTimer again.
                            register();
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            MyLogger.d("=====channelInactive");
                            retry();
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                            cause.printStackTrace();
                            // Closing the channel fires channelInactive, which is how an exception
                            // ends in a retry.
                            ctx.close();
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                            if (evt instanceof IdleStateEvent) {
                                IdleState state = ((IdleStateEvent) evt).state();
                                switch (state) {
                                    case READER_IDLE:
                                        break;
                                    case WRITER_IDLE:
                                        break;
                                    // Seven seconds with neither a read nor a write is treated as
                                    // a dead link; reader-only and writer-only idleness is
                                    // ignored.
                                    case ALL_IDLE:
                                        retry();
                                        break;
                                }
                            }
                        }

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, SipAgentTcpMessage msg) throws Exception {
                            handle(msg);
                        }
                    });
                }
            });
            // Integer.getInteger falls back to the default port when the property is unset or not
            // a valid integer. sync throws on a refused or timed-out connect.
            mChannel = bootstrap.connect(System.getProperty(HOST_PROPERTY, SIP_TCP_HOST),
                    Integer.getInteger(PORT_PROPERTY, SIP_TCP_PORT)).sync().channel();
            // Blocks the calling thread until the channel closes, so connect does not return while
            // a link is up.
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
            retry();
        } finally {
            if (mShutdownHookAdded.compareAndSet(false, true)) Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mGroup != null) {
                        mGroup.shutdownGracefully();
                        mGroup = null;
                    }
                }
            }));
        }
    }

    private void handleRegister(SipAgentTcpMessage msg) {
        // A failed REGISTER reply is handled like a lost link: it retries instead of starting
        // heartbeats.
        if (msg.getReply() == SipAgentTcpMessage.REPLY_SUCCESS) {
            startHeartbeatTimer(5000);
        } else {
            retry();
        }
    }

    private void handleDeviceRegister(SipAgentTcpMessage msg) {
        if (msg.getReply() == SipAgentTcpMessage.REPLY_SUCCESS) {
            try {
                Gson gson = new Gson();
                String json = new String(msg.getContent(), "utf-8");
                SipClient client = gson.fromJson(json, SipClient.class);
                // A second registration for the same channel replaces the earlier entry. A missing
                // body, malformed JSON or a null channel throws and is caught, leaving the map
                // unchanged.
                mSipClients.put(client.getClientChannel(), client);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.d("设备注册失败");
        }
    }

    private void handleDeviceUnRegister(SipAgentTcpMessage msg) {
        if (msg.getReply() == SipAgentTcpMessage.REPLY_SUCCESS) {
            try {
                Gson gson = new Gson();
                String json = new String(msg.getContent(), "utf-8");
                SipClient client = gson.fromJson(json, SipClient.class);
                mSipClients.remove(client.getClientChannel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.d("设备注销失败");
        }
    }

    private void handleVideoStart(SipAgentTcpMessage msg) {
        try {
            Gson gson = new Gson();
            String json = new String(msg.getContent(), "utf-8");
            SipClient client = gson.fromJson(json, SipClient.class);
            client.setVideo(true);
            // The reply byte is not checked here. The stored client is replaced by the decoded
            // one, not merged, so fields absent from the body are not carried over; unknown
            // channels are ignored.
            if (mSipClients.containsKey(client.getClientChannel())) {
                mSipClients.put(client.getClientChannel(), client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVideoStop(SipAgentTcpMessage msg) {
        try {
            Gson gson = new Gson();
            String json = new String(msg.getContent(), "utf-8");
            SipClient client = gson.fromJson(json, SipClient.class);
            client.setVideo(false);
            if (mSipClients.containsKey(client.getClientChannel())) {
                mSipClients.put(client.getClientChannel(), client);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleCmd(SipAgentTcpMessage msg) {
        try {
            Gson gson = new Gson();
            String json = new String(msg.getContent(), "utf-8");
            SipClient client = gson.fromJson(json, SipClient.class);
            // Only registered channels are forwarded, and the event carries just the code and
            // speed, not the channel.
            if (mSipClients.containsKey(client.getClientChannel())) {
                MyEventBus.post(new PtzCmd(client.getCmdCode(), client.getCmdSpeed()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMessage(Object msg) {
        if (msg instanceof SipAgentTcpMessage) {
            SipAgentTcpMessage message = (SipAgentTcpMessage) msg;
            // Codes with no case here, such as HEARTBEAT, are dropped without action.
            switch (message.getCode()) {
                case SipAgentTcpMessage.REGISTER:
                    handleRegister(message);
                    break;
                case SipAgentTcpMessage.DEVICE_REGISTER:
                    handleDeviceRegister(message);
                    break;
                case SipAgentTcpMessage.DEVICE_UNREGISTER:
                    handleDeviceUnRegister(message);
                    break;
                case SipAgentTcpMessage.VIDEO_START:
                    handleVideoStart(message);
                    break;
                case SipAgentTcpMessage.VIDEO_STOP:
                    handleVideoStop(message);
                    break;
                case SipAgentTcpMessage.CMD:
                    handleCmd(message);
                    break;
            }
        }
    }
}
