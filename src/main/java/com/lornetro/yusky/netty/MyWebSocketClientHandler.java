/*
 * Turns Netty channel events into WebSocket client callbacks. When the channel becomes active it
 * sends the handshake request. The first inbound message must be the aggregated HTTP response; it
 * completes the handshake, succeeds handshakeFuture and calls connected. After that, text frames
 * are parsed from JSON into MyWebSocketMessage and binary frames into DjiDatas.DataList, and other
 * frame types are ignored. Closure, all-idle events and exceptions fail the pending handshake
 * future where it is still open and go back to the listener as disconnect or idle.
 */
package com.lornetro.yusky.netty;

import com.google.gson.Gson;
import com.lornetro.yusky.entity.DjiDatas;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.CharsetUtil;

import java.nio.channels.ClosedChannelException;

public class MyWebSocketClientHandler extends SimpleChannelInboundHandler<Object> {

    private final WebSocketClientHandshaker handshaker;
    /**
     * Created in handlerAdded, so handshakeFuture() returns null until this handler is in a
     * pipeline.
     */
    private ChannelPromise handshakeFuture;

    public interface MyWebSocketListener {
        void connected();

        void disconnect();

        void idle();

        void receiveMessage(final MyWebSocketMessage message);

        void receiveLiveData(DjiDatas.DataList dataList);
    }

    private MyWebSocketListener mListener;

    public void setListener(MyWebSocketListener l) {
        this.mListener = l;
    }

    public MyWebSocketClientHandler(WebSocketClientHandshaker handshaker) {
        this.handshaker = handshaker;
    }

    public ChannelFuture handshakeFuture() {
        return handshakeFuture;
    }

    @Override
    public void handlerAdded(ChannelHandlerContext ctx) {
        handshakeFuture = ctx.newPromise();
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        handshaker.handshake(ctx.channel());
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // tryFailure leaves a handshake that already succeeded untouched. It fails only a connect
        // still waiting on sync().
        handshakeFuture.tryFailure(new ClosedChannelException());
        ctx.close();
        if (mListener != null) {
            mListener.disconnect();
        }
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        Channel ch = ctx.channel();
        if (!handshaker.isHandshakeComplete()) {
            // Throws if the server rejects the upgrade. exceptionCaught then fails the future and
            // closes the channel.
            handshaker.finishHandshake(ch, (FullHttpResponse) msg);
            handshakeFuture.setSuccess();
            if (mListener != null) {
                mListener.connected();
            }
            return;
        }

        if (msg instanceof FullHttpResponse) {
            FullHttpResponse response = (FullHttpResponse) msg;
            // An HTTP response after the handshake is an error. Throwing routes it to
            // exceptionCaught, which closes the channel.
            throw new IllegalStateException("Unexpected FullHttpResponse (getStatus=" + response.getStatus() + ", content=" + response.content().toString(CharsetUtil.UTF_8) + ')');
        }

        WebSocketFrame frame = (WebSocketFrame) msg;
        if (frame instanceof TextWebSocketFrame) {
            if (mListener != null) {
                MyWebSocketMessage message = new Gson().fromJson(((TextWebSocketFrame) frame).text(), MyWebSocketMessage.class);
                mListener.receiveMessage(message);
            }
        }
        if (frame instanceof BinaryWebSocketFrame) {
            if (mListener != null) {
                // getBytes copies the content first, because SimpleChannelInboundHandler releases
                // the frame after this method returns.
                DjiDatas.DataList dataList = DjiDatas.DataList.parseFrom(ByteBufUtil.getBytes(((BinaryWebSocketFrame) frame).content()));
                mListener.receiveLiveData(dataList);
            }
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            // Only ALL_IDLE is handled. Separate read-idle and write-idle events are ignored.
            switch (state) {
                case ALL_IDLE:
                    if (mListener != null) {
                        mListener.idle();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        handshakeFuture.tryFailure(cause);
        // Closing triggers channelInactive, which calls the listener's disconnect.
        ctx.close();
    }
}
