package stubs.gb28181;

import com.google.gson.Gson;
import com.lornetro.common.sip.SipAgentTcpDecoder;
import com.lornetro.common.sip.SipAgentTcpEncoder;
import com.lornetro.common.sip.SipAgentTcpMessage;
import com.lornetro.common.sip.SipClient;
import com.lornetro.sipagent.common.SipCallback;
import com.lornetro.sipagent.common.SipCmd;
import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.common.SipInvite;
import com.lornetro.sipagent.gb28181.GB28181Client;
import com.lornetro.sipagent.gb28181.LogCallback;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.Closeable;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SIP agent's TCP side (SipAgentTcpClient.SIP_TCP_HOST), which the tree lacks:
 * com.lornetro.sipagent holds the agent's GB28181 client but no server for the app. On 127.0.0.1
 * it speaks the frames of com.lornetro.common.sip: a REGISTER is answered with success, and each
 * DEVICE_REGISTER (a SipClient in JSON) becomes a SipDevice that the agent's GB28181Client
 * registers on the SIP server the JSON names, from a local UDP port of its own. The device is
 * answered (its JSON) with success when the platform accepts it and with failure when it refuses
 * it (GB28181Client first sends an unregister when it starts: its success is not answered, its
 * refusal is); DEVICE_UNREGISTER unregisters it and is answered at once. The platform's INVITE and
 * BYE go back as VIDEO_START and VIDEO_STOP; PTZ commands are not passed on (SipCmd shows no
 * speed for CMD's cmdSpeed). events records "register" and "device CHANNEL" in arrival order.
 */
public class SipAgentTcpServer implements Closeable {
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel server;
    private final Map<String, GB28181Client> devices = new ConcurrentHashMap<>();
    public final List<String> events = new CopyOnWriteArrayList<>();

    public SipAgentTcpServer() throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new SipAgentTcpEncoder(), new SipAgentTcpDecoder(),
                                new SimpleChannelInboundHandler<SipAgentTcpMessage>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, SipAgentTcpMessage msg) throws Exception {
                                        handle(ctx.channel(), msg);
                                    }
                                });
                    }
                }).bind("127.0.0.1", 0).sync().channel();
    }

    public int getPort() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    private static void reply(Channel ch, byte code, byte reply, byte[] content) {
        ch.writeAndFlush(new SipAgentTcpMessage(code, reply, content == null ? 0 : content.length, content));
    }

    private void handle(Channel ch, SipAgentTcpMessage msg) throws Exception {
        switch (msg.getCode()) {
            case SipAgentTcpMessage.REGISTER:
                events.add("register");
                reply(ch, SipAgentTcpMessage.REGISTER, SipAgentTcpMessage.REPLY_SUCCESS, null);
                break;
            case SipAgentTcpMessage.DEVICE_REGISTER:
                register(ch, msg.getContent());
                break;
            case SipAgentTcpMessage.DEVICE_UNREGISTER: {
                SipClient client = new Gson().fromJson(new String(msg.getContent(), StandardCharsets.UTF_8), SipClient.class);
                GB28181Client device = devices.remove(client.getClientChannel());
                if (device != null) {
                    device.destroy();
                }
                reply(ch, SipAgentTcpMessage.DEVICE_UNREGISTER, device == null ? SipAgentTcpMessage.REPLY_FAILURE
                        : SipAgentTcpMessage.REPLY_SUCCESS, msg.getContent());
                break;
            }
        }
    }

    private void register(Channel ch, byte[] json) throws Exception {
        SipClient client = new Gson().fromJson(new String(json, StandardCharsets.UTF_8), SipClient.class);
        events.add("device " + client.getClientChannel());
        SipDevice device = new SipDevice();
        device.setServerHost(client.getServerHost());
        device.setServerPort(client.getServerPort());
        device.setServerName(client.getServerName());
        device.setPassword(client.getPassword());
        device.setClientName(client.getClientName());
        device.setClientChannel(client.getClientChannel());
        device.setDeviceName(client.getDeviceName());
        device.setProtol("udp");
        device.setLoaclHost("127.0.0.1");
        try (DatagramSocket s = new DatagramSocket(0)) {
            device.setLoaclPort(s.getLocalPort());
        }
        device.setCallback(new SipCallback() {
            @Override
            public void onRegister() {
                reply(ch, SipAgentTcpMessage.DEVICE_REGISTER, SipAgentTcpMessage.REPLY_SUCCESS, json);
            }

            @Override
            public void onUnregister() {
            }

            @Override
            public void onVideoStart(SipInvite invite) {
                reply(ch, SipAgentTcpMessage.VIDEO_START, SipAgentTcpMessage.REPLY_SUCCESS, json);
            }

            @Override
            public void onVideoStop(SipInvite invite) {
                reply(ch, SipAgentTcpMessage.VIDEO_STOP, SipAgentTcpMessage.REPLY_SUCCESS, json);
            }

            @Override
            public void onControl(SipCmd cmd) {
            }
        });
        GB28181Client gb = new GB28181Client(device, new LogCallback() {
            @Override
            public void onInfo(String s) {
            }

            @Override
            public void onWarn(String s) {
                if (s.startsWith("register refused")) {
                    reply(ch, SipAgentTcpMessage.DEVICE_REGISTER, SipAgentTcpMessage.REPLY_FAILURE, json);
                }
            }
        });
        GB28181Client old = devices.put(client.getClientChannel(), gb);
        if (old != null) {
            old.destroy();
        }
        gb.init();
    }

    @Override
    public void close() {
        for (GB28181Client device : devices.values()) {
            device.destroy();
        }
        server.close();
        group.shutdownGracefully();
    }
}
