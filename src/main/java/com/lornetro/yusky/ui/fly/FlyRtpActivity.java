/*
 * Streams video through the SipAgentTcpClient singleton. liveStart registers it behind a loading
 * indicator and toasts the outcome, while liveStop, liveDestroy and onDisconnect tear it down.
 * Video frames arrive as EventBus events on a background thread and are packed and forwarded only
 * while the client reports itself registered.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;

import com.lornetro.yusky.event.VideoDataEvent;
import com.lornetro.yusky.netty.SipAgentTcpClient;
import com.lornetro.yusky.utils.MyToastHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyRtpActivity extends FlyTaskActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void onConnect() {
    }

    @Override
    protected void onDisconnect() {
        SipAgentTcpClient.getInstance().destroy();
        MyToastHelper.info("直播停止");
    }

    protected void liveInit() {
    }

    protected void liveDestroy() {
        SipAgentTcpClient.getInstance().destroy();
    }

    protected void liveStart() {
        showLoading();
        // Every callback dismisses the loading indicator, so it does not stay up whatever the
        // outcome.
        SipAgentTcpClient.getInstance().init(new SipAgentTcpClient.RegisterListener() {
            @Override
            public void onSuccess() {
                dismissLoading();
                MyToastHelper.info("开始直播");
            }

            @Override
            public void onFailure() {
                dismissLoading();
                MyToastHelper.info("直播失败");
            }

            @Override
            public void onDisconnect() {
                dismissLoading();
                MyToastHelper.info("直播停止");
            }

            @Override
            public void onError() {
                dismissLoading();
                MyToastHelper.info("直播停止");
            }
        });
    }

    protected void liveStop() {
        SipAgentTcpClient.getInstance().destroy();
        MyToastHelper.info("直播停止");
    }

    protected boolean isLive() {
        return SipAgentTcpClient.getInstance().isRegister();
    }

    /**
     * EventBus回调消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(VideoDataEvent event) {
        // Frames arriving before registration or after teardown are dropped.
        if (SipAgentTcpClient.getInstance().isRegister()) {
            send(event);
        }
    }

    private void send(VideoDataEvent event) {
        // Layout: one key-frame byte (1 or 0), a 4-byte fps, SPS and PPS on key frames only, then
        // the frame data. A non-key frame with 1000 data bytes gives 1 + 4 + 1000 = 1005 bytes.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(event.isKeyFrame ? 1 : 0);
        byteBuf.writeInt(event.fps);
        if (event.isKeyFrame) {
            byteBuf.writeBytes(event.sps);
            byteBuf.writeBytes(event.pps);
        }
        byteBuf.writeBytes(event.data);
        // The readable bytes are copied into an array because setVideo takes a byte array.
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        SipAgentTcpClient.getInstance().setVideo(bytes);
    }

}
