/*
 * Collects GB28181 platform settings from a form, saves them in CommonCache and, when the switch
 * is turned on, builds a SipDevice and starts a GB28181Client with it. Turning the switch on first
 * asks LiveTimer whether live streaming is allowed, and only its success path validates the fields
 * and creates the client. The switch, its failure path and onDestroy all destroy the shared
 * client. Remote-control commands from the platform come back through the device callback and are
 * turned into RemoteControl events. H264 frames from the event bus are forwarded to the client,
 * with SPS and PPS sent ahead of each key frame.
 */
package com.lornetro.common.ui.fly;

import android.media.MediaCodec;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlyGb28181SettingsFragmentBinding;
import com.lornetro.common.entity.GB28181Params;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.RemoteControl;
import com.lornetro.common.pusher.LiveTimer;
import com.lornetro.sipagent.common.SipCallback;
import com.lornetro.sipagent.common.SipCmd;
import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.common.SipInvite;
import com.lornetro.sipagent.gb28181.GB28181Client;
import com.lornetro.sipagent.gb28181.LogCallback;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyGB28181SettingsFragment extends BaseFragment<FlyGb28181SettingsFragmentBinding> {

    /**
     * Holds the client created on the latest successful switch-on; it stays set after destroy, so
     * later destroy calls reach the same instance again.
     */
    private GB28181Client client;
    private GB28181Params params;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts from the cached settings, or from a fresh GB28181Params when nothing has been
        // saved, so the form always has an object to fill and save.
        params = CommonCache.getGB28181Params();
        if(params == null){
            params = new GB28181Params();
        }
        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Registration only proceeds if LiveTimer.liveEnabled reports success;
                    // onFailure puts the switch back off.
                    LiveTimer.getInstance().liveEnabled(new MyCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Each field is trimmed before the checks, so a field holding only
                            // spaces counts as empty.
                            String protol = binding.protolTv.getText().toString().trim();
                            String deviceName = binding.deviceNameEt.getText().toString().trim();
                            String serverHost = binding.platformHostEt.getText().toString().trim();
                            String serverPort = binding.platformPortEt.getText().toString().trim();
                            String serverName = binding.platformNumEt.getText().toString().trim();
                            String password = binding.passwordEt.getText().toString().trim();
                            String clientName = binding.clientNumEt.getText().toString().trim();
                            String clientChannel = binding.clientChannelEt.getText().toString().trim();
                            // The checks run in form order and stop at the first empty field. Each
                            // one turns the switch back off through MyMainHandler and shows a
                            // warning. Turning it off fires this listener again with false, which
                            // destroys any existing client and re-enables the fields.
                            if(TextUtils.isEmpty(protol)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("通信协议不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(deviceName)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("设备名称不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(serverHost)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("平台地址不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(serverPort)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("平台端口不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(serverName)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("平台编号不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(password)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("平台密码不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(clientName)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("本机编号不能为空");
                                return;
                            }
                            if(TextUtils.isEmpty(clientChannel)){
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("视频通道不能为空");
                                return;
                            }
                            // Integer.parseInt throws NumberFormatException for a port that is not
                            // an int, such as "abc" or "99999999999". Such a port is handled like
                            // an empty field.
                            int port;
                            // The port text was already checked as non-empty, so the only failure
                            // left here is a value that Integer.parseInt rejects.
                            try {
                                port = Integer.parseInt(serverPort);
                            } catch (NumberFormatException e) {
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.switchButton.setChecked(false);
                                    }
                                });
                                MyToastHelper.warning("平台端口格式错误");
                                return;
                            }
                            // The settings are cached before the client is built, so values that
                            // pass the checks are kept even if registration later fails.
                            params.setProtol(protol);
                            params.setDeviceName(deviceName);
                            params.setServerHost(serverHost);
                            params.setServerPort(port);
                            params.setServerName(serverName);
                            params.setPassword(password);
                            params.setClientName(clientName);
                            params.setClientChannel(clientChannel);
                            CommonCache.setGB28181Params(params);

                            // The device gets the same values that were just cached. The second
                            // parse of serverPort cannot fail, because the same string was parsed
                            // successfully above.
                            SipDevice device = new SipDevice();
                            device.setProtol(protol);
                            device.setDeviceName(deviceName);
                            device.setServerHost(serverHost);
                            device.setServerPort(Integer.parseInt(serverPort));
                            device.setServerName(serverName);
                            device.setPassword(password);
                            device.setClientName(clientName);
                            device.setClientChannel(clientChannel);
                            // The local address is the device's IPv4 address from NetworkUtils.
                            // The local SIP port is fixed at 15060 whatever the form holds.
                            device.setLoaclHost(NetworkUtils.getIPAddress(true));
                            device.setLoaclPort(15060);
                            device.setCallback(new SipCallback() {
                                @Override
                                public void onRegister() {
                                    MyToastHelper.info("国标设备注册成功");
                                    // The switch is already on when registration succeeds, so this
                                    // setChecked(true) changes nothing and does not fire the
                                    // listener again.
                                    binding.switchButton.setChecked(true);
                                }

                                @Override
                                public void onUnregister() {
                                    MyToastHelper.info("国标设备注销成功");
                                    // Turning the switch off here fires the listener with false,
                                    // which destroys the client and unlocks the form fields.
                                    binding.switchButton.setChecked(false);
                                }

                                @Override
                                public void onVideoStart(SipInvite invite) {
                                    MyToastHelper.info("国标设备开始推流");
                                }

                                @Override
                                public void onVideoStop(SipInvite invite) {
                                    MyToastHelper.info("国标设备结束推流");
                                }

                                @Override
                                public void onControl(SipCmd sipCmd) {
                                    RemoteControl remote = new RemoteControl();
                                    // Platform codes 1 to 10 map to four gimbal directions, four
                                    // diagonals, zoom in and zoom out. Any other code leaves the
                                    // command at its default, and the RemoteControl is still
                                    // posted.
                                    switch (sipCmd.getCode()){
                                        case 1:
                                            remote.setCmd(RemoteControl.GIMBAL_LEFT);
                                            break;
                                        case 2:
                                            remote.setCmd(RemoteControl.GIMBAL_RIGHT);
                                            break;
                                        case 3:
                                            remote.setCmd(RemoteControl.GIMBAL_TOP);
                                            break;
                                        case 4:
                                            remote.setCmd(RemoteControl.GIMBAL_BOTTOM);
                                            break;
                                        case 5:
                                            remote.setCmd(RemoteControl.GIMBAL_LEFT_TOP);
                                            break;
                                        case 6:
                                            remote.setCmd(RemoteControl.GIMBAL_LEFT_BOTTOM);
                                            break;
                                        case 7:
                                            remote.setCmd(RemoteControl.GIMBAL_RIGHT_TOP);
                                            break;
                                        case 8:
                                            remote.setCmd(RemoteControl.GIMBAL_RIGHT_BOTTOM);
                                            break;
                                        case 9:
                                            remote.setCmd(RemoteControl.ZOOM_IN);
                                            break;
                                        case 10:
                                            remote.setCmd(RemoteControl.ZOOM_OUT);
                                            break;
                                    }
                                    MyEventBus.post(remote);
                                }
                            });
                            // A new client is created on every successful switch-on; the previous
                            // one was destroyed when the switch went off.
                            client = new GB28181Client(device);
                            client.setLogCallback(new LogCallback() {
                                @Override
                                public void onInfo(String msg) {
                                    LogUtils.d("=====onInfo : " + msg);
                                }

                                @Override
                                public void onWarn(String msg) {
                                    LogUtils.w("=====onWarn : " + msg);
                                }
                            });
                            // init is called only after the device callback and the log callback
                            // are both attached to the client.
                            client.init();
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the switch is turned off, and the client from any earlier
                            // session is destroyed as well.
                            binding.switchButton.setChecked(false);
                            if(client != null){
                                client.destroy();
                            }
                        }
                    });
                }else{
                    if(client != null){
                        client.destroy();
                    }
                }
                // The form fields are locked while the switch is on, so the settings in use cannot
                // be edited until it is turned off.
                binding.protolTv.setEnabled(!isChecked);
                binding.deviceNameEt.setEnabled(!isChecked);
                binding.platformHostEt.setEnabled(!isChecked);
                binding.platformPortEt.setEnabled(!isChecked);
                binding.platformNumEt.setEnabled(!isChecked);
                binding.passwordEt.setEnabled(!isChecked);
                binding.clientNumEt.setEnabled(!isChecked);
                binding.clientChannelEt.setEnabled(!isChecked);
            }
        });
        // The listener is already attached at this point, so the switch starts off. If it was
        // already off, no state change happens and no callback fires.
        binding.switchButton.setChecked(false);

        binding.protolTv.setText(params.getProtol());
        binding.deviceNameEt.setText(params.getDeviceName());
        binding.platformHostEt.setText(params.getServerHost());
        // The port is stored as an int, so it is turned into text by string concatenation before
        // being shown.
        binding.platformPortEt.setText(params.getServerPort() + "");
        binding.platformNumEt.setText(params.getServerName());
        binding.passwordEt.setText(params.getPassword());
        binding.clientNumEt.setText(params.getClientName());
        binding.clientChannelEt.setText(params.getClientChannel());
    }

    @Override
    public void onViewClick() {
        // The protocol field is filled only from the popup, not typed by the user.
        binding.protolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForProtol();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroying the client when the fragment is destroyed ends the session even if the switch
        // was never turned off.
        super.onDestroy();
        if(client != null){
            client.destroy();
        }
    }

    private void showPopForProtol(){
        List<SelectedItem> items = new ArrayList<>();
        // Builds exactly two choices, id 0 as "udp" and id 1 as "tcp".
        for(int i=0;i<2;i++){
            SelectedItem t = new SelectedItem();
            t.setId(i);
            switch (i){
                case 0:
                    t.setName("udp");
                    break;
                case 1:
                    t.setName("tcp");
                    break;
            }
            items.add(t);
        }
        new MyListPopupWindow.Builder(mActivity).setItems(items).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                // The chosen name is written into protolTv, where the switch listener reads it as
                // the protocol.
                binding.protolTv.setText(item.getName());
            }
        }).build().show(mActivity.getWindow().getDecorView());
    }

    /**
     * Runs on an event-bus background thread, so frame sending stays off the main thread. Frames
     * are dropped while no client has been created.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame data){
        if(client != null) {
            // Frames whose flags carry the BUFFER_FLAG_KEY_FRAME bit are treated as key frames.
            if ((data.getInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                // For a key frame, SPS and then PPS are copied into one growable buffer and read
                // out as a single array. For example, a 20-byte SPS and an 8-byte PPS give a
                // 28-byte array. That array is sent as its own frame before the picture data.
                ByteBuf byteBuf = Unpooled.buffer();
                byteBuf.writeBytes(data.getSps());
                byteBuf.writeBytes(data.getPps());
                byte[] spsAndPps = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(spsAndPps);
                client.sendFrame(spsAndPps);
            }
            // Every frame's data is sent, whether or not it is a key frame; key frames are simply
            // preceded by the SPS/PPS frame.
            client.sendFrame(data.getData());
        }
    }
}
