/*
 * Keeps one TCP session to a box's telemetry server, turning app actions into binary commands and
 * incoming frames into app events. Each command is a payload whose first byte is its type; send()
 * wraps it in a marker-and-length header. Incoming frames reach handleMessage(), which dispatches
 * on the first byte to a parser that posts an event or shows a toast. A session runs in order:
 * connect() opens the channel, channelActive() registers, and only an accepted registration starts
 * the heartbeat and the subscription; closing, errors and a 7-second silence lead to a delayed
 * reconnect.
 */
package com.lornetro.box.netty;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.box.entity.BoxCode;
import com.lornetro.box.entity.BoxPic;
import com.lornetro.box.entity.DogState;
import com.lornetro.box.entity.LaserRanging;
import com.lornetro.box.entity.TelemetryLinkState;
import com.lornetro.box.event.BoxDisconnectEvent;
import com.lornetro.box.event.BoxShootEvent;
import com.lornetro.box.event.BoxTemplateUploadEvent;
import com.lornetro.box.event.BoxUserRefreshEvent;
import com.lornetro.box.event.BoxUsersEvent;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.SignalInfoPB;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.common.event.ReceiveControlEvent;
import com.yz.base.map.Point;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyToastHelper;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.AbstractNioChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Declared abstract, so a subclass is what gets instantiated; this class fixes the wire format,
 * the handling of each reply type and the connect and reconnect loop on top of BaseSocketClient.
 */
public abstract class BaseBoxTcpClient extends BaseSocketClient<ByteBuf> {

    /**
     * Box whose serial number, name and server address the commands, log lines and connect() use;
     * set by init(). When it is null, subscribe() and users() only log a warning and log lines
     * omit the box fields.
     */
    protected Box box;
    /**
     * Five seconds in milliseconds, used as the reconnect delay, the connect timeout and the value
     * passed to startHeartbeatTimer after an accepted registration.
     */
    protected static final int RETRY_TIME = 5 * 1000;

    /**
     * A single worker thread, so log writes run in the order writeLog() submits them and file work
     * stays off the Netty and caller threads.
     */
    protected ExecutorService writeFileExecutor = Executors.newSingleThreadExecutor();

    /**
     * The box is stored before super.init() runs, so code reached from the base initialisation
     * already sees it.
     */
    public void init(Box box) {
        this.box = box;
        super.init();
    }

    /**
     * Builds one text line with time, app version, user id, box name and serial, direction and the
     * payload in hex, then appends it to a per-day file under the box log directory. All of it,
     * including the type filter, runs later on writeFileExecutor, so the array passed in must not
     * be changed by the caller afterwards.
     */
    private void writeLog(byte[] cmds, boolean send) {
        if (writeFileExecutor != null) {
            writeFileExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    StringBuffer sb = new StringBuffer();
                    sb.append(" time : " + TimeUtils.getNowString());
                    sb.append(" app : " + AppUtils.getAppVersionName());
                    User user = CommonCache.getUser();
                    if (user != null) {
                        sb.append(" user : " + user.getUserId());
                    }
                    if (box != null) {
                        sb.append(" box : " + box.getBoxName());
                        sb.append(" sn : " + box.getBoxSn());
                    }
                    sb.append(send ? " send : " : " receive : ");
                    // Only payloads whose first byte is in this set are written; any other type
                    // returns before the file is touched. A telemetry frame (type -87, handled by
                    // handleTelemetryPB()) is therefore never logged.
                    switch (cmds[0]) {
                        case -88:
                        case -38:
                        case -47:
                        case -46:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            break;
                        default:
                            return;
                    }
                    byte[] logged = cmds;
                    // 注册包含 token，只记录类型和用户 id
                    if (send && cmds[0] == 1 && cmds.length > 5) {
                        // Five is one type byte plus the four-byte int that register() writes
                        // first; a registration frame of five bytes or fewer is logged whole.
                        logged = Arrays.copyOf(cmds, 5);
                    }
                    sb.append(ConvertUtils.bytes2HexString(logged)).append("\n");
                    // TimeUtils.getNowString() gives date and time separated by a space, so the
                    // part before it names one file per day; writeFile is called in append mode.
                    File file = new File(MyContants.LogDir.BOX_DIR + TimeUtils.getNowString().split(" ")[0] + ".log");
                    MyFileUtils.writeFile(file, sb.toString().getBytes(), true);
                }
            });
        }
    }

    /**
     * Frames a payload as a two-byte marker, a two-byte big-endian payload length and the payload,
     * then hands the frame to the base client. For subscribeCancel() the payload is 04, so the
     * frame is 74 79 00 01 04. writeShort keeps only the low 16 bits of the length, so a payload
     * of 65536 bytes or more gets a wrapped length.
     */
    private void send(ByteBuf buf) {
        ByteBuf header = Unpooled.buffer();
        header.writeShort(0x7479);
        header.writeShort(buf.readableBytes());
        // The payload is copied out so the same bytes can be logged after sending; reading drains
        // buf, leaving it with no readable bytes.
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        header.writeBytes(bytes);
        super.send(header);

        writeLog(bytes, true);

    }

    /**
     * Payload layout for camera, gimbal, zoom and flight commands: type 0xd1, a zero byte, the
     * command key, then any argument bytes. cameraMode(2) becomes d1 00 22 02, since 34 is 0x22. A
     * null values sends the three-byte header alone, as shoot() and recordStart() do.
     */
    protected void sendControlForM1(byte key, byte[] values) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd1);
        buf.writeByte(0);
        buf.writeByte(key);
        if (values != null) {
            buf.writeBytes(values);
        }
        send(buf);
    }

    /**
     * Same scheme with type 0xda, a zero byte and 0xda repeated before the key; incoming type-0xda
     * frames (-38 as a signed byte) are read by handleDogControl().
     */
    protected void sendControlForDog(byte key, byte[] values) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xda);
        buf.writeByte(0);
        buf.writeByte(0xda);
        buf.writeByte(key);
        if (values != null) {
            buf.writeBytes(values);
        }
        send(buf);
    }

    /**
     * 切换相机镜头，0-远 1-近 2-广 3-热
     *
     * @param index 要切换的相机索引
     */
    public void cameraMode(int index) {
        // The int is cast to a byte, so only its low 8 bits are sent; an index of 256 goes out as
        // 0.
        sendControlForM1((byte) 34, new byte[]{(byte) index});
    }

    /**
     * 拍照
     */
    public void shoot() {
        // No argument bytes follow key 35; the result comes back as an 0xd1 frame with key 35 and
        // is read by handleStoot().
        sendControlForM1((byte) 35, null);
    }

    /**
     * 开始录像
     */
    public void recordStart() {
        sendControlForM1((byte) 36, null);
    }

    /**
     * 停止录像
     */
    public void recordStop() {
        sendControlForM1((byte) 37, null);
    }

    /**
     * 切换相机镜头，0-远 1-近 2-广
     *
     * @param index 要切换的相机索引
     */
    public void cameraSource(int index) {
        sendControlForM1((byte) 38, new byte[]{(byte) index});
    }

    /**
     * 切换相机镜头，0-远 1-热 2-广
     *
     * @param index 要切换的相机索引
     */
    public void cameraIndex(int index) {
        sendControlForM1((byte) 39, new byte[]{(byte) index});
    }

    /**
     * 相机对焦
     */
    public void focal(float x, float y) {
        // Two big-endian floats form an 8-byte argument after key 27; incoming 0xd1 frames
        // carrying key 27 are parsed by handleFingerCamera().
        ByteBuf buf = Unpooled.buffer();
        buf.writeFloat(x);
        buf.writeFloat(y);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        sendControlForM1((byte) 27, bytes);
    }


    /**
     * 相机快捷设置
     */
    public void gimbalShprtcut(int index) {
        // Index 0 sends 0x00 and index 1 sends 0x03; any other index leaves the array's default 0,
        // so it sends the same byte as index 0.
        byte[] index_bytes = new byte[1];
        switch (index) {
            case 0:
                index_bytes[0] = 0x00;
                break;
            case 1:
                index_bytes[0] = 0x03;
                break;
        }
        sendControlForM1((byte) 29, index_bytes);
    }

    /**
     * 云台下仰
     *
     * @param speed 速度
     */
    public void gimbalBack(int speed) {
        // The speed is truncated to one byte: 300 goes out as 44 (300 minus 256). The direction
        // methods from here through gimbalLeftTop() use keys 0 to 8 with this same one-byte
        // argument.
        sendControlForM1((byte) 0, new byte[]{(byte) speed});
    }

    /**
     * 云台上抬
     *
     * @param speed 速度
     */
    public void gimbalTop(int speed) {
        sendControlForM1((byte) 1, new byte[]{(byte) speed});
    }

    /**
     * 云台右上抬
     *
     * @param speed 速度
     */
    public void gimbalRightTop(int speed) {
        sendControlForM1((byte) 2, new byte[]{(byte) speed});
    }

    /**
     * 云台右摆
     *
     * @param speed 速度
     */
    public void gimbalRight(int speed) {
        sendControlForM1((byte) 3, new byte[]{(byte) speed});
    }

    /**
     * 云台右下抬
     *
     * @param speed 速度
     */
    public void gimbalRightBottom(int speed) {
        sendControlForM1((byte) 4, new byte[]{(byte) speed});
    }

    /**
     * 云台下抬
     *
     * @param speed 速度
     */
    public void gimbalBottom(int speed) {
        sendControlForM1((byte) 5, new byte[]{(byte) speed});
    }

    /**
     * 云台左下抬
     *
     * @param speed 速度
     */
    public void gimbalLeftBottom(int speed) {
        sendControlForM1((byte) 6, new byte[]{(byte) speed});
    }

    /**
     * 云台左摆
     *
     * @param speed 速度
     */
    public void gimbalLeft(int speed) {
        sendControlForM1((byte) 7, new byte[]{(byte) speed});
    }

    /**
     * 云台左上抬
     *
     * @param speed 速度
     */
    public void gimbalLeftTop(int speed) {
        sendControlForM1((byte) 8, new byte[]{(byte) speed});
    }

    /**
     * 云台控制
     */
    public void gimbalAbs(float pitch, float roll, float yaw) {
        // Three floats in pitch, roll, yaw order make a 12-byte argument under key 9.
        ByteBuf buf = Unpooled.buffer();
        buf.writeFloat(pitch);
        buf.writeFloat(roll);
        buf.writeFloat(yaw);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        sendControlForM1((byte) 9, bytes);
    }

    /**
     * 云台控制
     */
    public void gimbalSpeed(float pitch_speed, float roll_speed, float yaw_speed, int mode) {
        // Twelve bytes of speeds plus one mode byte make a 13-byte argument; key -12 goes on the
        // wire as 0xf4.
        ByteBuf buf = Unpooled.buffer();
        buf.writeFloat(pitch_speed);
        buf.writeFloat(roll_speed);
        buf.writeFloat(yaw_speed);
        buf.writeByte(mode);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        sendControlForM1((byte) -12, bytes);
    }

    /**
     * 云台中位
     */
    public void gimbalStop(int index) {
        // Key -2 is sent as 0xfe; zoomStop() likewise sends -1 as 0xff.
        sendControlForM1((byte) -2, new byte[]{(byte) index});
    }

    /**
     * 镜头调大
     */
    public void zoomIn(int speed) {
        sendControlForM1((byte) 10, new byte[]{(byte) speed});
    }

    /**
     * 镜头调小
     */
    public void zoomOut(int speed) {
        sendControlForM1((byte) 11, new byte[]{(byte) speed});
    }

    public void zoomAdd(int speed) {
        sendControlForM1((byte) 12, new byte[]{(byte) speed});
    }

    public void zoomSub(int speed) {
        sendControlForM1((byte) 14, new byte[]{(byte) speed});
    }

    /**
     * Last value zoomAbs() sent; starts at 0.
     */
    private int abs;

    /**
     * A call repeating the stored value sends nothing, so repeated identical values produce one
     * command. Because the field starts at 0, a first call with 0 is also skipped. The comparison
     * uses the int before the byte cast, so 256 after 0 is sent, going out as 0.
     */
    public void zoomAbs(int abs) {
        if (this.abs != abs) {
            this.abs = abs;
            sendControlForM1((byte) 13, new byte[]{(byte) abs});
        }
    }


    public void zoomBack(int index) {
        sendControlForM1((byte) 15, new byte[]{(byte) index});
    }

    public void zoomStop(int index) {
        sendControlForM1((byte) -1, new byte[]{(byte) index});
    }

    public void autoShoot(int open){
        sendControlForM1((byte) 56,new byte[]{(byte) open});
    }


    /**
     * The argument is 24 bytes: longitude then latitude as doubles, then height and speed as
     * floats, under key 57.
     */
    public void assignPoint(Point point) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeDouble(point.getLng());
        buf.writeDouble(point.getLat());
        buf.writeFloat(point.getHeight());
        buf.writeFloat(point.getSpeed());
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        sendControlForM1((byte) 57, bytes);
    }

    public void cancelAssignPoint() {
        sendControlForM1((byte) 58, null);
    }

    public void flashLight(boolean open) {
        // true sends 1 and false sends 0.
        sendControlForM1((byte) 60, new byte[]{open ? (byte) 1 : 0});
    }

    public void flightControlOpen(boolean open) {
        // The mapping is the reverse of flashLight(): open true sends 0 and false sends 1.
        sendControlForM1((byte) 48, new byte[]{open ? (byte) 0 : 1});
    }

    /**
     * box订阅广播
     */
    private void subscribe() {
        // Type 3 followed by the serial number's bytes in the platform default charset, with no
        // length field; the frame length in the header marks where the serial ends. Within this
        // class it is called only from handleRegister() after an accepted registration.
        if (box != null) {
            ByteBuf buf = Unpooled.buffer();
            buf.writeByte(3);
            buf.writeBytes(box.getBoxSn().getBytes());
            send(buf);
        } else {
            LogUtils.w("=====" + className() + " box is null");
        }
    }

    public void subscribeCancel() {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(4);
        send(buf);
    }

    /**
     * 转让控制权
     *
     * @param userId 要转让的用户id
     */
    public void transferControl(int userId) {
        // Type 5 plus a four-byte big-endian user id; incoming type-5 frames are read by
        // handleTransferControl().
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(5);
        buf.writeInt(userId);
        send(buf);
    }

    /**
     * 接受转让控制权
     *
     * @param receive true-接受 false-拒绝
     */
    public void receiveControl(boolean receive) {
        // Type 6 with 1 for accept and 0 for reject.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(6);
        buf.writeByte(receive ? 1 : 0);
        send(buf);
    }

    /**
     * changeNet(), pushVideo() and reboot() share type 0xd2 and a zero byte, then a sub-command
     * (1, 2 or 0xff); the first two add one flag byte, and wifi true sends 0.
     */
    public void changeNet(boolean wifi) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd2);
        buf.writeByte(0);
        buf.writeByte(1);
        buf.writeByte(wifi ? 0 : 1);
        send(buf);
    }

    public void pushVideo(boolean push) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd2);
        buf.writeByte(0);
        buf.writeByte(2);
        buf.writeByte(push ? 1 : 0);
        send(buf);
    }

    /**
     * 获取在线用户
     */
    public void users() {
        // Type 8 plus the serial bytes, laid out like subscribe(); incoming type-8 frames go to
        // handleUsers().
        if (box != null) {
            ByteBuf buf = Unpooled.buffer();
            buf.writeByte(8);
            buf.writeBytes(box.getBoxSn().getBytes());
            send(buf);
        } else {
            LogUtils.w("=====" + className() + " box is null");
        }
    }

    public void reboot() {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd2);
        buf.writeByte(0);
        buf.writeByte(0xff);
        send(buf);
    }

    // 操纵员喊话
    public void speakIM(byte[] data) {
        // The speaker commands share type 0xd3 and a zero byte followed by a sub-command.
        // speakIM() and speakRecord() append the caller's bytes unchanged, so their size is
        // limited only by the 16-bit length in send().
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(2);
        buf.writeBytes(data);
        send(buf);
    }

    // 播放录音文件
    public void speakRecord(byte[] data) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(3);
        buf.writeBytes(data);
        send(buf);
    }

    // 停止音频的播放
    public void speakStop() {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(0xff);
        send(buf);
    }

    // 设置音量
    public void speakVolume(int volume) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(5);
        // writeByte keeps the low 8 bits of volume, so 256 is sent as 0.
        buf.writeByte(volume);
        send(buf);
    }

    // 设置音频循环
    public void speakLoop(boolean loop) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(6);
        buf.writeByte(loop ? 1 : 0);
        send(buf);
    }

    // 播放课件的音频
    public void speakIMOpen(boolean open) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xd3);
        buf.writeByte(0);
        buf.writeByte(1);
        buf.writeByte(open ? 1 : 0);
        send(buf);
    }

    /**
     * 拍照, 拍照成功，表示保存图片成功
     */
    private void handleStoot(ByteBuf buf) {
        // The reply body is a result byte (1 means success) and a four-byte code that BoxCode
        // turns into the failure text. Success here only posts BoxShootEvent, while the go-home
        // and mission handlers below read the same five bytes and show a toast either way. A body
        // shorter than five bytes throws, is printed, and nothing is shown.
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyEventBus.post(new BoxShootEvent());
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_shoot_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 测距结果
     */
    private void handleFingerCamera(ByteBuf buf) {
        // A status of 1 is followed by longitude and latitude (doubles) and altitude and distance
        // (floats), 24 bytes in all. Any other status still posts the LaserRanging, with none of
        // its setters called.
        try {
            final LaserRanging laserRanging = new LaserRanging();
            final byte status = buf.readByte();
            if (status == 1) {
                final double lng = buf.readDouble();
                final double lat = buf.readDouble();
                final float alt = buf.readFloat();
                final float distance = buf.readFloat();
                laserRanging.setLng(lng);
                laserRanging.setLat(lat);
                laserRanging.setAlt(alt);
                laserRanging.setDistance(distance);
                laserRanging.setSucceed(true);
            }
            MyEventBus.post(laserRanging);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置返航高度 1-成功 其他-失败 + 错误码
     */
    private void handleGoHomeHeight(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_gohome_height_save_success));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_gohome_height_save_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置返航点 1-保存成功 其他-保存失败 + 错误码
     */
    private void handleGoHomePoint(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_gohome_point_save_success));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_gohome_point_save_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置航路结果
     */
    private void handleTemplate(ByteBuf buf) {
        // On success it posts BoxTemplateUploadEvent rather than a toast; a failure shows the
        // code's text.
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyEventBus.post(new BoxTemplateUploadEvent());
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_upload_flight_path_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始执行航线：0-失败1-成功 + 错误码
     */
    private void handleMissionStart(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_mission_start));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_mission_start_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止执行航线
     */
    private void handleMissionStop(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_mission_stop));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_mission_stop_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 航线暂停
     */
    private void handleMissionPause(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_mission_pause));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_mission_pause_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 航线恢复
     */
    private void handleMissionResume(ByteBuf buf) {
        try {
            final byte rsp = buf.readByte();
            final int code = buf.readInt();
            if (rsp == 1) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_mission_resume));
            } else {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_mission_resume_failure) + " : " + BoxCode.getCnMsg(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The byte after the type is skipped, matching the zero byte sendControlForM1() writes; the
     * next byte is the command key. Keys not listed, such as the gimbal keys 0 to 9 and the zoom
     * keys 10 to 15, are ignored.
     */
    private void handleM1Control(ByteBuf buf) {
        try {
            buf.readByte();
            final byte command = buf.readByte();
            switch (command) {
                case 35:
                    handleStoot(buf);
                    break;
                case 27:
                    handleFingerCamera(buf);
                    break;
                case 33:
                    handleGoHomeHeight(buf);
                    break;
                case 49:
                    handleGoHomePoint(buf);
                    break;
                case 16:
                    handleTemplate(buf);
                    break;
                case 23:
                    handleMissionStart(buf);
                    break;
                case 32:
                    handleMissionStop(buf);
                    break;
                case 24:
                    handleMissionPause(buf);
                    break;
                case 25:
                    handleMissionResume(buf);
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the skipped byte the body has a fixed layout: three bytes, five floats and three
     * bytes, 26 bytes in all. A shorter body throws when read, and no DogState is posted.
     */
    private void handleDogControl(ByteBuf buf) {
        try {
            buf.readByte();
            final byte mode = buf.readByte();
            final byte photo_count = buf.readByte();
            final byte video_record_count = buf.readByte();
            final float telephoto_cur_height = buf.readFloat();
            final float telephoto_cur_yaw = buf.readFloat();
            final float telephoto_cur_pitch = buf.readFloat();
            final float telephoto_cur_zoom_mul = buf.readFloat();
            final float telephoto_cur_hfov = buf.readFloat();
            final byte telephoto_man_track_status = buf.readByte();
            final byte telephoto_gps_fix_status = buf.readByte();
            final byte temperature = buf.readByte();
            MyEventBus.post(new DogState(mode, photo_count, video_record_count, telephoto_cur_height, telephoto_cur_yaw, telephoto_cur_pitch, telephoto_cur_zoom_mul, telephoto_cur_hfov, telephoto_man_track_status, telephoto_gps_fix_status, temperature));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A result of 0 posts LogoutEvent(true); any other value starts the heartbeat timer and then
     * sends the subscription. Heartbeats therefore begin only after the server accepts the
     * registration.
     */
    private void handleRegister(ByteBuf buf) {
        try {
            final byte result = buf.readByte();
            if (result == 0) {
                MyEventBus.post(new LogoutEvent(true));
            } else {
                startHeartbeatTimer(RETRY_TIME);
                subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body holds a power byte, a four-byte int and an eight-byte timestamp. time2 is the
     * current clock minus that timestamp, so when the reply carries the value heartbeat() wrote,
     * it is the round trip in milliseconds. The bytes after these 13 are a SignalInfo protobuf.
     */
    private void handleHeartbeat(ByteBuf buf) {
        try {
            TelemetryLinkState telemetryLinkState = new TelemetryLinkState();
            telemetryLinkState.setPower(buf.readByte());
            telemetryLinkState.setTime1(buf.readInt());
            telemetryLinkState.setTime2(System.currentTimeMillis() - buf.readLong());
            // The inner try lets a malformed signal block fail on its own, so the link state below
            // is still posted.
            try {
                byte[] signalInfoBytes = new byte[buf.readableBytes()];
                buf.readBytes(signalInfoBytes);
                SignalInfoPB.SignalInfo signalInfo = SignalInfoPB.SignalInfo.parseFrom(signalInfoBytes);
                MyEventBus.post(signalInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MyEventBus.post(telemetryLinkState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first body byte is consumed before parsing, and the rest is one TelemetryData protobuf.
     * It is split into a FlightInfo and a GimbalInfo event, each carrying the same box serial. An
     * empty body posts nothing.
     */
    private void handleTelemetryPB(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                final byte flag = buf.readByte();
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                TelemetryDataPB.TelemetryData telemetryData = TelemetryDataPB.TelemetryData.parseFrom(bytes);
                FlightInfo info = new FlightInfo();
                info.setBoxSn(telemetryData.getBoxSn());
                info.setLat(telemetryData.getLat());
                info.setLng(telemetryData.getLng());
                info.setUlt(telemetryData.getUltrasonic());
                info.setYaw(telemetryData.getYaw());
                MyEventBus.post(info);
                GimbalInfo gimbalInfo = new GimbalInfo();
                gimbalInfo.setBoxSn(telemetryData.getBoxSn());
                gimbalInfo.setGimbalPitch(telemetryData.getPtpitch());
                gimbalInfo.setGimbalRoll(telemetryData.getPtroll());
                gimbalInfo.setGimbalYaw(telemetryData.getPtyaw());
                MyEventBus.post(gimbalInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As in handleTelemetryPB(), one leading byte is consumed; the remainder is parsed as UavState
     * and posted unchanged.
     */
    private void handleUavStatePB(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                final byte flag = buf.readByte();
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                UavStatePB.UavState state = UavStatePB.UavState.parseFrom(bytes);
                MyEventBus.post(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result codes 0 to 5 each show a message, and only 1 also posts BoxUserRefreshEvent; other
     * values do nothing.
     */
    private void handleTransferControl(ByteBuf buf) {
        try {
            byte type = buf.readByte();
            switch (type) {
                case 0:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_transfer_timeout));
                    break;
                case 1:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_transfer_success));
                    MyEventBus.post(new BoxUserRefreshEvent());
                    break;
                case 2:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_transfer_reject));
                    break;
                case 3:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_transfer_limit));
                    break;
                case 4:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_box_offline));
                    break;
                case 5:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_invalid_subscribe));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole body is decoded as UTF-8 and carried by ReceiveControlEvent; an empty body posts
     * nothing.
     */
    private void handleReceiveControl(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                String content = new String(bytes, "utf-8");
                MyEventBus.post(new ReceiveControlEvent(content));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message shown does not depend on the body's content; an empty body shows nothing.
     */
    private void handleReceiveControlTime(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                String content = new String(bytes, "utf-8");
                MyToastHelper.info(StringUtils.getString(R.string.yusky_receive_control_timeout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is a JSON array of User, and the entry whose getU() equals the cached user's id is
     * dropped before posting. An empty body or empty string posts BoxUsersEvent with null rather
     * than an empty list. If no user is cached, the lookup throws, the exception is printed, and
     * no event is posted.
     */
    private void handleUsers(ByteBuf buf) {
        try {
            List<User> users = null;
            if (buf.readableBytes() > 0) {
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                String content = new String(bytes, "utf-8");
                if (!TextUtils.isEmpty(content)) {
                    users = new Gson().fromJson(content, new TypeToken<List<User>>() {
                    }.getType());
                    if (users != null) {
                        // 列表中去掉当前用户
                        for (User user : users) {
                            if (user.getU() == CommonCache.getUser().getUserId()) {
                                // The break right after remove ends the for-each before its
                                // iterator advances again, which on the ArrayList Gson builds
                                // would throw ConcurrentModificationException; it also means only
                                // the first match is removed.
                                users.remove(user);
                                break;
                            }
                        }
                    }
                }
            }
            MyEventBus.post(new BoxUsersEvent(users));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four 8-byte fields come first (longitude, latitude, timestamp, total), then 15 bytes this
     * code does not read, then the URL as UTF-8 up to the end of the frame. A non-empty body
     * shorter than 47 bytes throws and posts nothing; exactly 47 bytes gives an empty URL.
     */
    private void handlePics(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                BoxPic pic = new BoxPic();
                pic.setLng(buf.readDouble());
                pic.setLat(buf.readDouble());
                pic.setTimestamp(buf.readLong());
                pic.setTotal(buf.readLong());
                buf.skipBytes(15);
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                String url = new String(bytes, "utf-8");
                pic.setUrl(url);
                MyEventBus.post(pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMessage(ByteBuf buf) {
        // The whole frame is copied for the log, and the reader index is restored so the dispatch
        // below reads the type byte from the start. Without that reset, every handler would see an
        // empty buffer.
        int readerIndex = buf.readerIndex();
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        writeLog(bytes, false);

        buf.readerIndex(readerIndex);
        final byte type = buf.readByte();
        // Types not listed are ignored. The negative cases are the send-side type bytes read as
        // signed: -47 is 0xd1 and -38 is 0xda.
        switch (type) {
            case -47:
                handleM1Control(buf);
                break;
            case -38:
                handleDogControl(buf);
                break;
            case 1:
                handleRegister(buf);
                break;
            case 2:
                handleHeartbeat(buf);
                break;
            case -87:
                handleTelemetryPB(buf);
                break;
            case -88:
                handleUavStatePB(buf);
                break;
            case 6:
                handleReceiveControl(buf);
                break;
            case 7:
                handleReceiveControlTime(buf);
                break;
            case 5:
                handleTransferControl(buf);
                break;
            case 8:
                handleUsers(buf);
                break;
            case 9:
                handlePics(buf);
                break;
        }
    }

    @Override
    protected void heartbeat() {
        // Type 2 plus the current time as an eight-byte long; handleHeartbeat() subtracts a
        // timestamp read from the reply from the clock.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(2);
        buf.writeLong(System.currentTimeMillis());
        send(buf);
    }

    /**
     * 注册
     */
    protected void register() {
        // Type 1, the four-byte user id, then the token bytes to the end of the frame. With no
        // cached user nothing is sent, so no type-1 reply arrives and neither the heartbeat nor
        // the subscription starts.
        User user = CommonCache.getUser();
        if (user != null) {
            ByteBuf buf = Unpooled.buffer();
            buf.writeByte(1);
            buf.writeInt(user.getUserId());
            buf.writeBytes(user.getToken().getBytes());
            send(buf);
        } else {
            LogUtils.w("=====" + className() + " User is null");
        }
    }

    @Override
    protected void stop() {
        // BoxDisconnectEvent is posted only after the base stop has run.
        super.stop();
        MyEventBus.post(new BoxDisconnectEvent());
    }

    @Override
    protected void connect() {
        // While the network is reported as failing, no socket is opened; a retry after RETRY_TIME
        // is requested instead.
        if (isNetError()) {
            retry(RETRY_TIME);
            return;
        }
        // Each attempt gets its own event loop group, shut down in finally whether the session
        // ended or failed, so repeated reconnects do not leave earlier groups running.
        NioEventLoopGroup worker = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(worker);
            // A connect attempt gives up after RETRY_TIME, 5000 ms.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, RETRY_TIME);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.handler(new ChannelInitializer<AbstractNioChannel>() {
                @Override
                protected void initChannel(AbstractNioChannel ch) throws Exception {
                    // The handler at the end of the pipeline reads a type byte first, so it
                    // receives frame bodies; BoxTcpDecoder sits first to work on the raw stream.
                    ch.pipeline().addLast(new BoxTcpDecoder());
                    // Fires reader idle after 5 s and writer idle after 5 s without traffic, and
                    // all idle after 7 s with neither; only ALL_IDLE is acted on below.
                    ch.pipeline().addLast(new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS));
                    ch.pipeline().addLast(new SimpleChannelInboundHandler<ByteBuf>() {

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
                            // SimpleChannelInboundHandler releases msg once channelRead0 returns,
                            // so retain() adds a reference that keeps the buffer valid for
                            // handle() beyond that point.
                            handle(msg.retain());
                        }

                        @Override
                        public void channelActive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelActive");
                            // Registration is the first message on every new connection. The
                            // heartbeat and the subscription start only after the server replies.
                            // connect() sets mChannel once connect().sync() returns, which may come
                            // after this: without it, register()'s send could find no channel.
                            mChannel = ctx.channel();
                            register();
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelInactive");
                            // Heartbeats stop before the reconnect is requested; the next accepted
                            // registration starts them again.
                            stopHeartbeatTimer();
                            retry(RETRY_TIME);
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                            cause.printStackTrace();
                            // Closing the channel triggers channelInactive(), which takes the
                            // reconnect path.
                            ctx.close();
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                            if (evt instanceof IdleStateEvent) {
                                IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
                                switch (idleStateEvent.state()) {
                                    case ALL_IDLE:
                                        // Seven seconds with neither a read nor a write requests a
                                        // reconnect; the channel is not closed here.
                                        retry(RETRY_TIME);
                                        break;
                                }
                            }
                        }
                    });
                }
            });
            // The first sync() blocks until the connect succeeds or throws; closeFuture().sync()
            // then keeps this thread inside connect() until the channel closes.
            mChannel = bootstrap.connect(box.getTelemetryServerIp(), box.getTelemetryServerPort()).sync().channel();
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed connect never becomes active, so channelInactive() will not schedule the
            // reconnect.
            if (!(e instanceof InterruptedException)) {
                retry(RETRY_TIME);
            }
        } finally {
            worker.shutdownGracefully();
        }
    }
}
