/*
 * Runs one WebSocket connection on the thread that calls connect, which stays blocked until the
 * channel closes. The pipeline holds optional TLS, an HTTP codec and aggregator, then an inline
 * handler. That handler sends the handshake when the channel goes active, completes it with the
 * first reply and afterwards hands frames to the subclass. isStart, mGroup and mChannel come from
 * BaseSocketClient. isStart turns away a second connect while one runs and is cleared in finally,
 * so a later call can connect again.
 */
package com.yz.base.netty;

import com.google.gson.Gson;

import java.net.URI;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.DefaultHttpHeaders;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

/**
 * Base of the WebSocket clients: init(url) connects (ws:// or wss://), onConnected follows the
 * handshake and onDisconnect the close. Frames come to onTextWebSocketFrame and
 * onBinaryWebSocketFrame; send() takes a frame, a String, or any object, which goes as JSON text.
 */
public abstract class BaseWebSocketClient<T> extends BaseSocketClient<T> {
    protected String mUrl;

    /**
     * Keeps the url that connect parses; connect does nothing while it is null.
     */
    public void init(String url) {
        this.mUrl = url;
        super.init();
    }

    @Override
    protected void connect() {
        if (isStart || mUrl == null) {
            return;
        }
        isStart = true;
        NioEventLoopGroup group = new NioEventLoopGroup();
        mGroup = group;
        try {
            URI uri = new URI(mUrl);
            boolean ssl = "wss".equalsIgnoreCase(uri.getScheme());
            int port = uri.getPort() != -1 ? uri.getPort() : (ssl ? 443 : 80);
            final SslContext sslContext = ssl ? SslContextBuilder.forClient().build() : null;
            // Version 13 handshake, no subprotocol, extensions allowed, frames up to 10 * 1024 *
            // 1024 = 10485760 bytes of payload.
            final WebSocketClientHandshaker handshaker = WebSocketClientHandshakerFactory.newHandshaker(
                    uri, WebSocketVersion.V13, null, true, new DefaultHttpHeaders(), 10 * 1024 * 1024);
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    if (sslContext != null) {
                        // TLS goes first so that all HTTP and WebSocket bytes pass through it;
                        // host and port are handed to the engine as the peer hint.
                        ch.pipeline().addLast(sslContext.newHandler(ch.alloc(), uri.getHost(), port));
                    }
                    // The aggregator joins the handshake reply into one FullHttpResponse, which
                    // the cast in channelRead0 needs; its body may hold at most 8192 bytes.
                    ch.pipeline().addLast(new HttpClientCodec(), new HttpObjectAggregator(8192));
                    ch.pipeline().addLast(new SimpleChannelInboundHandler<Object>() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) {
                            handshaker.handshake(ctx.channel());
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) {
                            stopHeartbeatTimer();
                            onDisconnect();
                        }

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
                            // The first read is the handshake reply; finishHandshake throws on a
                            // bad one, which reaches exceptionCaught and closes the channel.
                            if (!handshaker.isHandshakeComplete()) {
                                handshaker.finishHandshake(ctx.channel(), (FullHttpResponse) msg);
                                onConnected();
                                return;
                            }
                            // SimpleChannelInboundHandler releases the frame once this method
                            // returns, so a subclass must copy or retain the content to keep it;
                            // ping, pong and continuation frames are not handled here.
                            if (msg instanceof TextWebSocketFrame) {
                                onTextWebSocketFrame((TextWebSocketFrame) msg);
                            } else if (msg instanceof BinaryWebSocketFrame) {
                                onBinaryWebSocketFrame((BinaryWebSocketFrame) msg);
                            } else if (msg instanceof CloseWebSocketFrame) {
                                // Closing the channel leads to channelInactive, which stops the
                                // heartbeat and reports onDisconnect.
                                ctx.close();
                            }
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                            cause.printStackTrace();
                            ctx.close();
                        }
                    });
                }
            });
            // Both syncs block: the first until the TCP connection is made, the second until the
            // channel closes.
            mChannel = bootstrap.connect(uri.getHost(), port).sync().channel();
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed connect or handshake setup lands here and is reported as a disconnect.
            onDisconnect();
        } finally {
            // Releases the event loop threads and clears isStart, so connect may run again.
            group.shutdownGracefully();
            isStart = false;
        }
    }

    @Override
    protected void send(Object message) {
        // Frames go as they are, strings as text, any other non-null object as its Gson JSON text;
        // null is dropped.
        if (message instanceof WebSocketFrame) {
            super.send(message);
        } else if (message instanceof String) {
            super.send(new TextWebSocketFrame((String) message));
        } else if (message != null) {
            super.send(new TextWebSocketFrame(new Gson().toJson(message)));
        }
    }

    /**
     * The handshake is done and frames may be sent.
     */
    protected void onConnected() {
    }

    /**
     * The connection is gone (or could not be made).
     */
    protected void onDisconnect() {
    }

    protected abstract void onTextWebSocketFrame(TextWebSocketFrame frame);

    protected abstract void onBinaryWebSocketFrame(BinaryWebSocketFrame frame);
}
