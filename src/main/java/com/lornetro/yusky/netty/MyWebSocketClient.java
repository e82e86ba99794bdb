/*
 * Keeps one process-wide TLS WebSocket connection, built on Netty, to the push server. init queues
 * connect on a single-thread executor. connect builds the pipeline and waits for the socket and
 * the handshake. On handshake it registers the cached user, and the server's type-1 reply starts a
 * 5-second heartbeat. Disconnects, idle timeouts, network loss and connect failures all go through
 * retry, which tears everything down and calls start again 5 seconds later on the main thread.
 * destroy sets a flag that blocks later starts and sends. Incoming messages are posted to the
 * event bus, and outgoing frames go through a separate single-thread send executor.
 */
package com.lornetro.yusky.netty;

import com.blankj.utilcode.util.NetworkUtils;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.LiveTimeoutEvent;
import com.lornetro.yusky.event.LogoutEvent;
import com.lornetro.yusky.utils.MyBuildUtils;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MyWebSocketClient {

    /**
     * Connect timeout in milliseconds, passed to CONNECT_TIMEOUT_MILLIS.
     */
    private static final int SO_TIMEOUT = 5000;
    /**
     * Delay in milliseconds between a teardown in retry and the next start.
     */
    private static final int RETRY_TIME = 5000;
    private static final int HEARTBEAT_TIME = 5 * 1000;

    private MyTimer mHeartbeatTimer;

    /**
     * stop replaces neither executor. It shuts both down, and start and send build a fresh
     * executor when they find a shut-down one.
     */
    private ExecutorService mConnectThreadPool = Executors.newSingleThreadExecutor();
    private ExecutorService mSendThreadPool = Executors.newSingleThreadExecutor();

    private NioEventLoopGroup mGroup;

    /**
     * Written by the connect thread and read on the send thread, so it is volatile. It is null
     * before a connection and after stop.
     */
    private volatile Channel mChannel;

    /**
     * Guarded by the synchronized methods. Once set, it keeps a second connect from running until
     * stop clears it.
     */
    private boolean isStart = false;
    /**
     * Read from the connect, send and main threads. Once it is true, start and send do nothing
     * until init resets it.
     */
    private volatile boolean isDestroy = false;
    private boolean isShutdownHookAdded = false;

    private MyWebSocketClient() {
    }

    public static MyWebSocketClient getInstance() {
        return SingletonHolder.instance;
    }

    //初始化
    public void init() {
        isDestroy = false;
        start();
    }

    //一键退吧
    public void destroy() {
        // stop runs before the flag is set. A retry already posted to the main handler then
        // reaches start, sees the flag and returns.
        stop();
        isDestroy = true;
    }

    //总启动方法
    private synchronized void start() {
        if (isDestroy()){
            return;
        }
        if (mConnectThreadPool.isShutdown()) {
            mConnectThreadPool = Executors.newSingleThreadExecutor();
        }
        mConnectThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    //总停止方法
    private synchronized void stop() {
        // shutdownNow interrupts a connect blocked in sync(). That thread then either skips retry
        // in the catch block or closes a late channel in setChannel.
        mConnectThreadPool.shutdownNow();
        mSendThreadPool.shutdownNow();
        if (mHeartbeatTimer != null) {
            mHeartbeatTimer.cancel();
            mHeartbeatTimer = null;
        }
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        isStart = false;
    }

    private synchronized boolean markStart() {
        if (isStart) {
            return false;
        }
        isStart = true;
        return true;
    }

    private synchronized void setChannel(Channel channel) {
        // stop() interrupts the connect thread, so a channel that opens after it ran is closed here.
        if (Thread.currentThread().isInterrupted()) {
            channel.close();
            return;
        }
        mChannel = channel;
    }

    //重试
    private void retry() {
        // Teardown comes before the delay, so the next start finds isStart cleared and executors
        // it can rebuild. Repeated failures give one attempt every RETRY_TIME.
        stop();
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, RETRY_TIME);

    }

    private boolean isNetError(){
        boolean netError = !NetworkUtils.isConnected();
        if (netError){
            MyLogger.w("MyWebSocketClient error net");
        }
        return netError;
    }

    private boolean isDestroy(){
        if (isDestroy){
            MyLogger.w("MyWebSocketClient destroy");
        }
        return isDestroy;
    }

    /**
     * Frames are dropped, not queued, when the client is destroyed or offline. A frame also
     * disappears if the channel is null when the send task runs.
     */
    private synchronized void send(final WebSocketFrame frame){
        if (isDestroy() || isNetError()) {
            return;
        }
        if (mSendThreadPool.isShutdown()) {
            mSendThreadPool = Executors.newSingleThreadExecutor();
        }
        mSendThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Channel channel = mChannel;
                if (channel != null) {
                    channel.writeAndFlush(frame);
                }
            }
        });
    }

    //心跳
    private void heartbeat(){
        User user = MyCache.getUser();
        if (user != null) {
            MyWebSocketMessage message = new MyWebSocketMessage();

            message.setUserId(user.getUserId());
            // Type 2 marks a heartbeat. The receiveMessage switch ignores type-2 replies.
            message.setType(2);
            send (new TextWebSocketFrame(message.toString()));
        }else {
            MyLogger.w("MyWebSocketClient error user");
        }
    }

    //注册
    private void register(){
        User user = MyCache.getUser();
        if (user != null) {
            MyWebSocketMessage message = new MyWebSocketMessage();

            message.setToken(user.getToken());
            message.setUserId(user.getUserId());
            // Type 1 marks registration. The server's type-1 reply is what starts the heartbeat
            // timer.
            message.setType(1);
            message.setPlatform("android");
            send(new TextWebSocketFrame(message.toString()));
        }else {
            MyLogger.w("MyWebSocketClient error user");
        }
    }

    private void startHeartbeat() {
        // The keep callback sends one heartbeat every HEARTBEAT_TIME milliseconds. Only stop
        // cancels this timer.
        mHeartbeatTimer = new MyTimer().period(HEARTBEAT_TIME).listener(new MyTimer.TimerListener() {
            @Override
            public void start(MyTimer timer) {
            }

            @Override
            public void keep(MyTimer timer, long cost) {
                heartbeat();
            }

            @Override
            public void pause(MyTimer timer) {
            }

            @Override
            public void resume(MyTimer timer) {
            }

            @Override
            public void end(MyTimer timer) {
            }
        }).schedule();
    }

    public void setTask(Task task) {
        DjiDatas.Data data = MyBuildUtils.buildData(task);
        // A record whose latitude is exactly 0 is not sent.
        if(data.getLat()!=0){
            // wrappedBuffer wraps the serialized bytes without copying them into a new buffer.
            ByteBuf byteBuf = Unpooled.wrappedBuffer(data.toByteArray());
            send(new BinaryWebSocketFrame(byteBuf));
        }
    }

    private void connect() {
        if (isNetError()) {
            // Offline, the client makes no attempt. retry waits 5 seconds and checks the network
            // again.
            retry();
            return;
        }
        try {
            //保证只连接一次
            if (markStart()) {
                // The event loop group lives across retries. Only the shutdown hook below releases
                // it.
                if (mGroup == null) {
                    mGroup = new NioEventLoopGroup();
                }
                URI uri = new URI("wss://socket.example:19011");
                final SslContext sslContext = SslContextBuilder.forClient().build();
                final String host = uri.getHost();
                // getPort gives the port written in the URI, which the TLS handler uses together
                // with the host.
                final int port = uri.getPort();
                final MyWebSocketClientHandler handler = new MyWebSocketClientHandler(
                        WebSocketClientHandshakerFactory.newHandshaker(
                                uri, WebSocketVersion.V13, null, false, new DefaultHttpHeaders(), 5 * 1024 * 1024));
                handler.setListener(new MyWebSocketClientHandler.MyWebSocketListener() {
                    @Override
                    public void connected() {
                        MyLogger.d("MyWebSocketClient connected");
                        register();
                    }

                    @Override
                    public void disconnect() {
                        MyLogger.w("MyWebSocketClient disconnect");
                        // Each closed channel restarts the whole cycle, including an error-closed
                        // channel and the handshake channel.
                        retry();
                    }

                    @Override
                    public void idle() {
                        MyLogger.w("MyWebSocketClient idle");
                        // Fires after 7 seconds with no read and no write. Heartbeats write every
                        // 5 seconds once registration is done.
                        retry();
                    }

                    @Override
                    public void receiveMessage(MyWebSocketMessage message) {
                        switch (message.getType()) {
                            case 1:
                                MyLogger.d("MyWebSocketClient REGISTER : " + message.toString());
                                // A second registration reply overwrites the field, and the
                                // earlier timer is left running unreferenced.
                                startHeartbeat();
                                break;
                            case 2:
                                break;
                            case 6://重复登录
                                MyEventBus.post(new LogoutEvent(true));
                                break;
                            case 7:
                                MyEventBus.post(message.getFlySpeakerInfo());
                                break;
                            case 8:
                                MyEventBus.post(new LiveTimeoutEvent());

                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void receiveLiveData(DjiDatas.DataList dataList) {
                        MyEventBus.post(dataList);
                    }
                });
                Bootstrap bootstrap = new Bootstrap();
                bootstrap.group(mGroup);
                bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, SO_TIMEOUT);
                bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
                bootstrap.option(ChannelOption.TCP_NODELAY, true);
                bootstrap.channel(NioSocketChannel.class);
                bootstrap.handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel socketChannel) throws Exception {
                        socketChannel.pipeline().addLast(
                                sslContext.newHandler(socketChannel.alloc(), host, port),
                                new HttpClientCodec(),
                                new HttpObjectAggregator(10 * 1024 * 1024),
                                //设置心跳 5秒没读 5秒没写 7秒没读写
                                new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS),
                                handler);
                    }
                });
                // Both sync calls block this executor thread and rethrow a failure as an
                // exception. A failed handshake therefore lands in the catch block.
                setChannel(bootstrap.connect(host, port).sync().channel());
                handler.handshakeFuture().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An interrupt means stop is tearing the client down. Retrying here would restart a
            // client that was just stopped.
            if (!(e instanceof InterruptedException)) {
                retry();
            }
        } finally {
            // When the JVM exits, the hook shuts the event loop group down gracefully. It is
            // registered once and reads the group when it runs.
            if (!isShutdownHookAdded) {
                isShutdownHookAdded = true;
                Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(mGroup!=null){
                            mGroup.shutdownGracefully();
                            mGroup =null;
                        }
                    }
                }));
            }
        }
    }

    /**
     * The nested holder class builds the instance when getInstance first touches it. Class
     * initialization keeps that single creation thread-safe.
     */
    private static class SingletonHolder {
        private static MyWebSocketClient instance = new MyWebSocketClient();
    }
}
