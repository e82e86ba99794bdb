/*
 * Maintains a single TCP link over Netty to a server that relays commands to a drone box, its
 * quadruped unit and its speaker, and turns the server's replies into events. Every outgoing
 * payload goes through send(), which wraps it in a frame made of the header, a length and the
 * payload. Incoming buffers reach handleMessage, which routes them by their first byte to a
 * parser. connect() opens the channel, and channelActive sends register() and then users(). A
 * nonzero register reply starts the heartbeat timer and subscribes to the box. setBox must run
 * before connect and users, because both read the box with no null check.
 */
package com.lornetro.box.netty;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.box.entity.BoxDogState;
import com.lornetro.box.entity.BoxPic;
import com.lornetro.box.entity.BoxSignal;
import com.lornetro.box.entity.TelemetryLinkState;
import com.lornetro.box.event.BoxDisconnectEvent;
import com.lornetro.box.event.BoxM1ContorlResultEvent;
import com.lornetro.box.event.BoxUavStateEvent;
import com.lornetro.box.event.BoxUserRefreshEvent;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Action;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.TelemetryData;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.FlyTelemetryGimbalEvent;
import com.lornetro.common.event.FlyTelemetryUavEvent;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.common.event.ReceiveControlEvent;
import com.lornetro.common.utils.MyFileUtils;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultProgressListener;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * m1客户端
 */

public class BoxTcpClient extends BaseSocketClient {
    //订阅/撤销/心跳/权限转移/接收控制/网络或推流配置/
    public static final byte CMD_REGISTER = 1;
    /**
     * Command bytes. Each is the first byte of a payload, and handleMessage switches on the same
     * values. The negative constants are signed forms of bytes at or above 0x80. For example, -46
     * is 0xD2, -47 is 0xD1 and -88 is 0xA8.
     */
    public static final byte CMD_SUBSCRIBE = 3;
    public static final byte CMD_HEARTBEAT = 2;
    public static final byte CMD_SUBSCRIBE_CANCEL = 4;
    public static final byte CMD_CONFIG = -46;
    public static final byte CMD_TRANSFER_CONTROL = 5;
    public static final byte CMD_RECEIVE_CONTROL = 6;
    public static final byte CMD_RECEIVE_CONTROL_TIMEOUT = 7;
    public static final byte CMD_USER_LIST = 8;
    public static final byte CMD_PIC_LIST = 9;

    public static final byte CMD_UAV_STATE_PB = -88;
    public static final byte CMD_TELEMETRY_PB = -87;
    public static final byte CMD_P2_CONTROL = -45;
    public static final byte CMD_M1_CONTROL = -47;
    public static final byte CMD_DOG_CONTROL = -38;


    //帧头
    public final static short HEADER = 0x7479;
    public final static short HEADER_REPLY = 0x6a77;
    //4G锁定
    public static final byte PARAM_LOCK_4G = 1;
    public static final byte PARAM_UNLOCK_4G = 0;
    //推流
    public static final byte PARAM_PUSH = 1;
    public static final byte PARAM_NOT_PUSH = 0;
    //网络切换
    public static final byte PARAM_NET_4G = 0;
    public static final byte PARAM_NET_5G = 1;
    public static final byte PARAM_NET_LAN = 2;
    public static final byte PARAM_NET_TIANTONG = 3;
    //动作
    public static final byte ACTION_TAKE_OFF = 0x11;
    /**
     * Action bytes for the aircraft. sendControlForM1 writes one of these after CMD_M1_CONTROL and
     * a zero byte. gimbal() also takes the gimbal direction values directly.
     */
    public static final byte ACTION_LAND = 0x14;
    public static final byte ACTION_LAND_CANCEL = 0x15;
    public static final byte ACTION_TAKE_OFF_CANCEL = 0x16;
    public static final byte ACTION_GO_HOME = 0x12;
    public static final byte ACTION_GO_HOME_CANCEL = 0x13;
    public static final byte ACTION_MISSION_START = 0x17;
    public static final byte ACTION_MISSION_STOP = 0x20;
    public static final byte ACTION_MISSION_PAUSE = 0x18;
    public static final byte ACTION_MISSION_RESUME = 0x19;
    public static final byte ACTION_GIMBAL_TOP = 0x01;
    public static final byte ACTION_GIMBAL_RIGHT_TOP = 0x02;
    public static final byte ACTION_GIMBAL_RIGHT = 0x03;
    public static final byte ACTION_GIMBAL_RIGHT_BOTTOM = 0x04;
    public static final byte ACTION_GIMBAL_BOTTOM = 0x05;
    public static final byte ACTION_GIMBAL_LEFT_BOTTOM = 0x06;
    public static final byte ACTION_GIMBAL_LEFT = 0x07;
    public static final byte ACTION_GIMBAL_LEFT_TOP = 0x08;
    public static final byte ACTION_GIMBAL_BACK = 0x00;
    /**
     * Zoom in and out are decimal 10 and 11, which are 0x0A and 0x0B. They sit between the last
     * gimbal direction, 0x08, and ACTION_ZOOM_BACK, 0x0f.
     */
    public static final byte ACTION_ZOOM_IN = 10;
    public static final byte ACTION_ZOOM_OUT = 11;
    public static final byte ACTION_ZOOM_BACK = 0x0f;
    public static final byte ACTION_TEMPLATE = 0x10;
    public static final byte ACTION_CAMERA_MODE = 0x22;
    public static final byte ACTION_SHOOT = 0x23;
    public static final byte ACTION_RECORD_START = 0x24;
    public static final byte ACTION_RECORD_STOP = 0x25;
    public static final byte ACTION_CAMERA_SOURCE = 0x26;
    public static final byte ACTION_CAMERA_INDEX = 0x27;

    public static final byte ACTION_FLIGHT_CONTROL_DATA = 0x28;
    public static final byte ACTION_LAND_FORCE = 0x29;


    public static final byte ACTION_FLIGHT_CONTROL_POWER = 0x30;
    public static final byte ACTION_GO_HOME_POINT = 0x31;
    public static final byte ACTION_GO_HOME_HEIGHT = 0x21;
    //喊话器
    public static final byte PARAM_SPEAKER_IM_SWITCH_CLOSE = 0;
    public static final byte PARAM_SPEAKER_IM_SWITCH_OPEN = 1;
    public static final byte PARAM_SPEAKER_LOOP_CLOSE = 0;
    public static final byte PARAM_SPEAKER_LOOP_OPEN = 1;

    public static final byte ACTION_AUTO_SHOOT = 0x38;

    public static final byte PARAM_FLIGHT_CONTROL_POWER_OSDK = 0;
    public static final byte PARAM_FLIGHT_CONTROL_POWER_REMOTE = 1;

    public static final byte PARAM_CAMERA_MODE_SHOOT = 1;
    public static final byte PARAM_CAMERA_MODE_RECORD = 2;

    public static final byte PARAM_CAMERA_SOURCE_WIDE = 0;
    public static final byte PARAM_CAMERA_SOURCE_ZOOM = 1;
    public static final byte PARAM_CAMERA_SOURCE_IR = 2;
    public static final byte PARAM_CAMERA_SOURCE_SPLIT = 3;

    public static final byte PARAM_CAMERA_INDEX_FPV = 0;
    public static final byte PARAM_CAMERA_INDEX_1 = 1;
    public static final byte PARAM_CAMERA_INDEX_2 = 2;
    public static final byte PARAM_CAMERA_INDEX_3 = 3;

    public static final byte ACTION_FLASH_LIGHT = 0x3c;

    public static final byte PARAM_FLASH_OPEN = 1;
    public static final byte PARAM_FLASH_CLOSE = 0;

    /**
     * Quadruped action bytes. They reuse the values 1 to 3, but they are only sent under
     * CMD_DOG_CONTROL, so they cannot be mistaken for the aircraft actions with the same values.
     */
    public static final byte ACTION_DOG_MODE = 1;
    public static final byte ACTION_DOG_STAND = 2;
    public static final byte ACTION_DOG_WALK = 3;


    /**
     * Action bytes written after CMD_CONFIG and a zero byte, by changeNet, pushVideo and
     * switchBitrate.
     */
    public static final byte ACTION_CONFIG_NET_LOCK = 1;//网络4g锁定
    public static final byte ACTION_CONFIG_PUSH_VIDEO = 2;//推流开关
    public static final byte ACTION_CONFIG_BITRATE_SWITCH = 5;

    /**
     * ACTION_REBOOT and ACTION_SPEAKER_STOP are both 0xFF. They travel under different command
     * bytes (CMD_CONFIG and CMD_P2_CONTROL), so the receiver can tell them apart.
     */
    public static final byte ACTION_REBOOT = -1;//重启
    public static final byte ACTION_SPEAKER_STOP = -1;//停止语音

    /**
     * Speaker action bytes written after CMD_P2_CONTROL and a zero byte. speak() takes any of them
     * together with the raw audio or data bytes.
     */
    public static final byte ACTION_SPEAKER_IM_SWITCH = 1;//即时语音开关
    public static final byte ACTION_SPEAKER_IM = 2;//即时语音
    public static final byte ACTION_SPEAKER_RECORD = 3;//录制语音
    public static final byte ACTION_SPEAKER_TEXT = 4;//文字转语音
    public static final byte ACTION_SPEAKER_VOLUME = 5;//语音音量
    public static final byte ACTION_SPEAKER_LOOP = 6;//语音播放轮询


    /**
     * Read by subscribe and users for its serial number, by writeLog for its name and serial
     * number, and by connect for the server IP and port. connect and users dereference it
     * directly.
     */
    private Box box;
    /**
     * Receives the parsed user list, or an error text, from handleUsers. destroy() sets it to
     * null, so list replies that arrive afterwards are parsed but not delivered.
     */
    private MyCallback userCallback;

    /**
     * 日志写入线程池
     */
    private ExecutorService writeFileExecutor;

    /**
     * Whether the JVM shutdown hook for the event loop group is already registered.
     */
    private boolean shutdownHookAdded;

    /**
     * Creates a single-thread executor, so log writes run one at a time in submission order and
     * file I/O stays off the Netty thread. On a new instance the null check always passes.
     */
    private BoxTcpClient() {
        if (writeFileExecutor == null) {
            writeFileExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * The holder class is initialized only when getInstance is first called. JVM class
     * initialization guarantees that exactly one client is built, even if several threads call it
     * at once.
     */
    private static class SingletonHolder {
        private static BoxTcpClient instance = new BoxTcpClient();
    }

    public static BoxTcpClient getInstance() {
        return SingletonHolder.instance;
    }

    public void setBox(Box box) {
        this.box = box;
    }

    public void setUserCallback(MyCallback userCallback) {
        this.userCallback = userCallback;
    }

    /**
     * The callback is cleared before the base class tears down the connection.
     */
    @Override
    public void destroy() {
        userCallback = null;
        super.destroy();
    }

    /**
     * The time, user and box are read when the task runs, not when the frame was sent or received.
     * Only frames whose first byte is in the listed command set are written. Heartbeats, register,
     * subscribe, telemetry and photo frames are skipped.
     */
    private void writeLog(final byte[] cmd, final boolean isSend) {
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
                    sb.append(isSend ? " send : " : " receive : ");
                    if (cmd[0] == CMD_UAV_STATE_PB
                            || cmd[0] == CMD_DOG_CONTROL
                            || cmd[0] == CMD_M1_CONTROL
                            || cmd[0] == CMD_CONFIG
                            || cmd[0] == CMD_TRANSFER_CONTROL
                            || cmd[0] == CMD_RECEIVE_CONTROL
                            || cmd[0] == CMD_RECEIVE_CONTROL_TIMEOUT
                            || cmd[0] == CMD_USER_LIST) {
                        StringBuffer log = sb.append(ConvertUtils.bytes2HexString(cmd)).append("\n");
                        // Appends to one file per day under the box log directory. The file name
                        // is the text before the first space in the current time string, which is
                        // its date part.
                        MyFileUtils.writeFile(new File(MyContants.LogDir.BOX_DIR + TimeUtils.getNowString().split(" ")[0] + ".log"), log.toString().getBytes(), true);
                    }
                }
            });
        }
    }

    /**
     * Frames a payload as a 2-byte HEADER (0x7479), a 2-byte big-endian payload length, and then
     * the payload. For example, a heartbeat payload of 1 + 8 = 9 bytes becomes a 13-byte frame
     * starting 74 79 00 09 02.
     */
    private void send(ByteBuf data) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(BoxTcpClient.HEADER);
        byteBuf.writeShort(data.readableBytes());

        // The payload is copied into an array once, so the same bytes can be written into the
        // frame and handed to the logger. Reading consumes data, so a caller cannot resend the
        // same buffer.
        byte[] sendBytes = new byte[data.readableBytes()];
        data.readBytes(sendBytes);

        byteBuf.writeBytes(sendBytes);

        super.send(byteBuf);

        writeLog(sendBytes, true);
    }

    // region 动作

    /**
     * 起飞
     */
    public void takeOff() {
        // Payload is D1 00 11 with no parameter bytes. The other parameterless actions below
        // differ only in the third byte.
        sendControlForM1(BoxTcpClient.ACTION_TAKE_OFF, null);
    }

    /**
     * 取消起飞
     */
    public void takeOffCancel() {
        sendControlForM1(BoxTcpClient.ACTION_TAKE_OFF_CANCEL, null);
    }


    /**
     * 降落
     */
    public void land() {
        sendControlForM1(BoxTcpClient.ACTION_LAND, null);
    }

    /**
     * 取消降落
     */
    public void landCancel() {
        sendControlForM1(BoxTcpClient.ACTION_LAND_CANCEL, null);
    }

    public void landForce() {
        sendControlForM1(ACTION_LAND_FORCE, null);
    }

    /**
     * 返航
     */
    public void goHome() {
        sendControlForM1(BoxTcpClient.ACTION_GO_HOME, null);
    }

    /**
     * 取消返航
     */
    public void goHomeCancel() {
        sendControlForM1(BoxTcpClient.ACTION_GO_HOME_CANCEL, null);
    }

    /**
     * The height is written as a 2-byte big-endian short, so only the low 16 bits survive. For
     * example, 120 becomes 00 78. The buffer has capacity 2, so array() returns exactly those two
     * bytes.
     */
    public void setGoHomeHeight(int value) {
        ByteBuf byteBuf = Unpooled.buffer(2);
        byteBuf.writeShort(value);
        sendControlForM1(ACTION_GO_HOME_HEIGHT, byteBuf.array());
    }

    // endregion

    // region 任务

    public void missionStart(int uploadId) {
        // The upload id is a 4-byte big-endian int in a buffer of capacity 4, so array() holds
        // just those bytes.
        ByteBuf byteBuf = Unpooled.buffer(4);
        byteBuf.writeInt(uploadId);
        sendControlForM1(ACTION_MISSION_START, byteBuf.array());
    }


    public void missionStop() {
        sendControlForM1(ACTION_MISSION_STOP, null);
    }


    public void missionPause() {
        sendControlForM1(ACTION_MISSION_PAUSE, null);
    }


    public void missionResume() {
        sendControlForM1(ACTION_MISSION_RESUME, null);
    }

    // endregion

    public void setCameraMode(byte param) {
        sendControlForM1(BoxTcpClient.ACTION_CAMERA_MODE, new byte[]{param});
    }

    public void shoot() {
        sendControlForM1(BoxTcpClient.ACTION_SHOOT, null);
    }

    public void recordStart() {
        sendControlForM1(BoxTcpClient.ACTION_RECORD_START, null);
    }

    public void recordStop() {
        sendControlForM1(BoxTcpClient.ACTION_RECORD_STOP, null);
    }

    public void setCameraSource(byte source) {
        sendControlForM1(BoxTcpClient.ACTION_CAMERA_SOURCE, new byte[]{source});
    }

    public void setCameraIndex(byte index) {
        sendControlForM1(BoxTcpClient.ACTION_CAMERA_INDEX, new byte[]{index});
    }

    /**
     * Builds 16 bytes of big-endian floats in the order left/right, forward/back, vertical
     * throttle, yaw rate. The default buffer has spare capacity, so the written bytes are copied
     * out rather than taking array(), which would include unused space.
     */
    public void setflightControlData(float leftRightSpeed, float forwardBackwardSpeed, float verticalThrottle, float yawRate) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeFloat(leftRightSpeed);
        byteBuf.writeFloat(forwardBackwardSpeed);
        byteBuf.writeFloat(verticalThrottle);
        byteBuf.writeFloat(yawRate);

        byte[] data = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(data);

        sendControlForM1(BoxTcpClient.ACTION_FLIGHT_CONTROL_DATA, data);
    }

    public void setFlightControlPower(byte power) {
        sendControlForM1(ACTION_FLIGHT_CONTROL_POWER, new byte[]{power});
    }


    public void setTemplate(Template template) {
        // The file is named after the template id in the temp directory. The download overwrites
        // it, and the success callback then reads it back.
        File pbfile = new File(MyContants.DjiDir.TMP_DIR + template.getId() + ".pb");
        final String url = template.getPb();
        APIDownload.download(url, pbfile, new MyResultProgressListener<String>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // After download, the plan is parsed, points with flag 2 or 4 are dropped, and
                    // then either the break-resume subset or the subset with breakpoints removed
                    // is chosen. The rebuilt plan is sent as ACTION_TEMPLATE. A read or parse
                    // error is only printed, and nothing is sent.
                    TelemetryData.PlanLine planLine = TelemetryData.PlanLine.parseFrom(MyFileUtils.toByteArray(pbfile));
                    List<TelemetryData.Point> oldPoints = planLine.getPointsList();
                    List<TelemetryData.Point> trackPoints = getTrackPoints(oldPoints);

                    List<TelemetryData.Point> newPoints;
                    if (template.isBreakResume()) {
                        newPoints = getBreakPoints(trackPoints);
                    } else {
                        newPoints = getOriPoints(trackPoints);
                    }

                    TelemetryData.PlanLine.Builder planLineBuilder = planLine.toBuilder();
                    planLineBuilder.clearPoints();
                    planLineBuilder.addAllPoints(newPoints);
                    TelemetryData.PlanLine newPlanLine = planLineBuilder.build();
                    sendControlForM1(BoxTcpClient.ACTION_TEMPLATE, newPlanLine.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                // A download failure shows the error text as a warning toast, and no template is
                // sent.
                MyToastHelper.warning(errorInfo);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Works on a copy, so the parsed plan's list is never modified. Example: flags [1, 2, 3, 1, 4]
     * give [1, 3, 1].
     */
    private List<TelemetryData.Point> getTrackPoints(List<TelemetryData.Point> oldPoints) {
        List<TelemetryData.Point> trackPoints = new ArrayList();
        trackPoints.addAll(oldPoints);
        Iterator<TelemetryData.Point> it = trackPoints.iterator();
        while (it.hasNext()) {
            int flag = it.next().getFlag();
            if (flag == 2 || flag == 4) {
                it.remove();
            }
        }
        return trackPoints;
    }

    /**
     * Drops every flag-3 point from the track points. Example: [1, 3, 1] gives [1, 1].
     */
    private List<TelemetryData.Point> getOriPoints(List<TelemetryData.Point> trackPoints) {
        List<TelemetryData.Point> oriPoints = new ArrayList();
        oriPoints.addAll(trackPoints);
        Iterator<TelemetryData.Point> it = oriPoints.iterator();
        while (it.hasNext()) {
            int flag = it.next().getFlag();
            if (flag == 3) {//断点
                it.remove();
            }
        }
        return oriPoints;
    }

    /**
     * Removes leading points until the first flag-3 point, then keeps that point and everything
     * after it. Example: [1, 3, 1] gives [3, 1]. If there is no flag-3 point, the result is empty.
     */
    private List<TelemetryData.Point> getBreakPoints(List<TelemetryData.Point> trackPoints) {
        List<TelemetryData.Point> breakPoints = new ArrayList();
        breakPoints.addAll(trackPoints);
        Iterator<TelemetryData.Point> it = breakPoints.iterator();
        while (it.hasNext()) {
            int flag = it.next().getFlag();
            if (flag != 3) {//断点
                it.remove();
            } else {
                break;
            }
        }
        return breakPoints;
    }

    /**
     * Builds a PlanLine straight from the template's own points instead of a downloaded file. It
     * takes the break points or the original points depending on isBreakResume, then sends the
     * result as ACTION_TEMPLATE.
     */
    private void setTemplate2(Template template) {
        TelemetryData.PlanLine.Builder planLineBuilder = TelemetryData.PlanLine.newBuilder();

        List<Point> points;
        if (template.isBreakResume()) {
            points = template.getBreakPoints();
        } else {
            points = template.getOriPoints();
        }

        planLineBuilder.setId(template.getId());
        // The auto speed comes from the first point, so the chosen list must hold at least one
        // point. An empty list throws IndexOutOfBoundsException.
        planLineBuilder.setAutoSpeed(points.get(0).getSpeed());


        for (Point point : points) {
            TelemetryData.Point.Builder pointBuilder = TelemetryData.Point.newBuilder();
            pointBuilder.setLat(point.toGoogle().getLat());
            pointBuilder.setLng(point.toGoogle().getLng());
            pointBuilder.setHeight(point.getHigh());
            pointBuilder.setSpeed(point.getSpeed());
            // Headings are turned from 0..360 into -180..180. For example, 270 becomes -90, while
            // 180 stays 180.
            pointBuilder.setHeading(point.getHeading() > 180 ? point.getHeading() - 360 : point.getHeading());
            pointBuilder.setHeadingMode(point.getHeadingMode());
            // Only mode 0 carries path mode, damping distance and an interest point. The interest
            // coordinates are set only when the template resolves the point's interest id.
            if (template.getMode() == 0) {
                pointBuilder.setFlightPathMode(point.getSwerve());
                pointBuilder.setDampingDistance(point.getRadius());
                Point interestPoint = template.getInterest(point.getInterestId());
                if (interestPoint != null) {
                    pointBuilder.setInterestPointlat(interestPoint.toGoogle().getLat());
                    pointBuilder.setInterestPointlng(interestPoint.toGoogle().getLng());
                    pointBuilder.setInterestPointheight(interestPoint.getHigh());
                }
            }

            if (point.getActions() != null && !point.getActions().isEmpty()) {
                for (Action action : point.getActions()) {
                    TelemetryData.Action.Builder actionBuilder = TelemetryData.Action.newBuilder();
                    // Maps each local action type to a protocol type. Types 1, 8, 9 and 10 become
                    // 9, 10, 11 and 12, and the rest keep their number. Parameters for types 1, 5,
                    // 6, 7, 8 and 9 are multiplied by 10, so 3 becomes 30. Unknown types add
                    // nothing.
                    switch (action.getType()) {
                        case 1:
                            actionBuilder.setType(9);
                            actionBuilder.setParam(action.getParam() * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 2:
                            actionBuilder.setType(2);
                            actionBuilder.setParam(action.getParam());
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 3:
                            actionBuilder.setType(3);
                            actionBuilder.setParam(action.getParam());
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 4:
                            actionBuilder.setType(4);
                            actionBuilder.setParam(action.getParam());
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 5://机身偏航角度  0~360 ——> -180-180
                            int oldValue = action.getParam();
                            // Example: a yaw of 300 becomes -60 and is sent as -600.
                            int newValue = oldValue > 180 ? oldValue - 360 : oldValue;
                            actionBuilder.setType(5);
                            actionBuilder.setParam(newValue * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 6:
                            actionBuilder.setType(6);
                            actionBuilder.setParam(action.getParam() * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 7:
                            actionBuilder.setType(7);
                            actionBuilder.setParam(action.getParam() * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 8:
                            actionBuilder.setType(10);
                            actionBuilder.setParam(action.getParam() * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 9:
                            actionBuilder.setType(11);
                            actionBuilder.setParam(action.getParam() * 10);
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        case 10:
                            actionBuilder.setType(12);
                            actionBuilder.setParam(action.getParam());
                            pointBuilder.addActions(actionBuilder.build());

                            break;
                        default:
                            break;
                    }
                }
            }
            planLineBuilder.addPoints(pointBuilder.build());
        }

        planLineBuilder.setFinishedAction(template.getEndAction());
        planLineBuilder.setLoseAction(template.getLostAction());
        planLineBuilder.setIsSaveEnergyMode(template.getEco());


        TelemetryData.PlanLine line = planLineBuilder.build();
        sendControlForM1(BoxTcpClient.ACTION_TEMPLATE, line.toByteArray());
    }

    /**
     * 方向移动-事件触发
     */
    public void gimbal(byte action) {
        // Every gimbal direction is sent with the fixed parameter byte 100. For example,
        // ACTION_GIMBAL_LEFT gives D1 00 07 64.
        sendControlForM1(action, new byte[]{100});
    }


    // region 配置

    public void setGoHomePoint(Point point) {
        // Writes 16 bytes: the longitude as a big-endian double, then the latitude. This is the
        // same longitude-first order that handlePics reads.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeDouble(point.getLng());
        byteBuf.writeDouble(point.getLat());

        byte[] data = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(data);

        sendControlForM1(ACTION_GO_HOME_POINT, data);
    }

    /**
     * 自动定点拍照
     **/
    public void autoShoot(int type) {
        // Only the low 8 bits of type are sent.
        sendControlForM1(BoxTcpClient.ACTION_AUTO_SHOOT, new byte[]{(byte) type});
    }

    public void flashLight(byte value) {
        sendControlForM1(BoxTcpClient.ACTION_FLASH_LIGHT, new byte[]{value});
    }

    /**
     * Every aircraft command goes out as D1 00 action, followed by any data. For example,
     * setCameraSource(ZOOM) gives the payload D1 00 26 01 and the frame 74 79 00 04 D1 00 26 01.
     */
    private void sendControlForM1(byte action, byte[] data) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(BoxTcpClient.CMD_M1_CONTROL);
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(action);
        if (data != null) {
            byteBuf.writeBytes(data);
        }
        send(byteBuf);
    }

    // endregion

    // region 四足

    public void setDogMode(byte action) {
        // The mode byte is sent as the parameter of ACTION_DOG_MODE, giving DA 00 DA 01 mode.
        sendControlForDog(BoxTcpClient.ACTION_DOG_MODE, new byte[]{action});
        MyLogger.d("=====setDogMode : " + action);
    }


    /**
     * Sends four floats (16 bytes). The third slot is always 0.0, and rightLeftSpeed fills the
     * fourth.
     */
    public void setDogStand(float forwardBackwardSpeed, float leftRightSpeed, float rightLeftSpeed) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeFloat(forwardBackwardSpeed);
        byteBuf.writeFloat(leftRightSpeed);
        byteBuf.writeFloat(0.0f);
        byteBuf.writeFloat(rightLeftSpeed);

        byte[] data = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(data);

        sendControlForDog(BoxTcpClient.ACTION_DOG_STAND, data);
    }

    /**
     * The layout is one byte, six big-endian floats and one byte, 26 bytes in total. writeByte
     * keeps only the low 8 bits of WaveType and location.
     */
    public void setDogWalk(int WaveType, float DrawPushPull, float vel_x, float vel_y, float vel_z, float cam_x, float cam_y, int location) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(WaveType);
        byteBuf.writeFloat(DrawPushPull);
        byteBuf.writeFloat(vel_x);
        byteBuf.writeFloat(vel_y);
        byteBuf.writeFloat(vel_z);
        byteBuf.writeFloat(cam_x);
        byteBuf.writeFloat(cam_y);
        byteBuf.writeByte(location);

        byte[] data = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(data);

        sendControlForDog(BoxTcpClient.ACTION_DOG_WALK, data);
    }

    /**
     * The payload is DA 00 DA action data. The command byte appears both first and third, so the
     * action is the fourth byte.
     */
    private void sendControlForDog(byte action, byte[] data) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(BoxTcpClient.CMD_DOG_CONTROL);
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(BoxTcpClient.CMD_DOG_CONTROL);
        byteBuf.writeByte(action);
        if (data != null) {
            byteBuf.writeBytes(data);
        }
        send(byteBuf);
    }

    // endregion

    // region 共通

    /**
     * 心跳
     */
    @Override
    protected void heartbeat() {
        // The payload is the command byte plus 8 bytes of the send time in milliseconds.
        // handleHeartbeat subtracts a long read from the reply from the current time, so the reply
        // is expected to carry this value back.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_HEARTBEAT);//命令
        byteBuf.writeLong(System.currentTimeMillis());
        send(byteBuf);
    }

    /**
     * 注册
     */
    @Override
    public void register() {
        // The user id is a 4-byte int, followed by the token bytes in the platform default
        // charset. There is no length prefix, so the token ends where the frame's length field
        // ends. With no cached user, only a warning is logged and nothing is sent.
        User boxUser = CommonCache.getUser();
        if (boxUser != null) {
            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeByte(CMD_REGISTER);//命令
            byteBuf.writeInt(boxUser.getUserId());
            byteBuf.writeBytes(boxUser.getToken().getBytes());
            send(byteBuf);
        } else {
            MyLogger.w("=====BoxTcpClient boxUser is null");
        }
    }

    /**
     * 订阅
     */
    private void subscribe() {
        // Sent only after a successful register reply. It carries the box serial number bytes with
        // no length prefix. With no box set, it logs a warning and sends nothing.
        if (box != null) {
            ByteBuf byteBuf = Unpooled.buffer();
            byteBuf.writeByte(CMD_SUBSCRIBE);//命令
            byteBuf.writeBytes(box.getBoxSn().getBytes());
            send(byteBuf);
        } else {
            MyLogger.w("=====BoxTcpClient box is null");
        }
    }

    /**
     * 退订
     */
    public void subscribeCancel() {
        // The payload is the single command byte 04.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_SUBSCRIBE_CANCEL);//命令
        send(byteBuf);
    }

    /**
     * 权限转移
     */
    public void transferControl(User user) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_TRANSFER_CONTROL);//命令
        // The target is identified by the user's getU value, written as a 4-byte int. The reply is
        // parsed by handleTransferControl.
        byteBuf.writeInt(user.getU());

        send(byteBuf);
    }

    /**
     * 接收控制
     */
    public void receiveControl(boolean isReceiveControl) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_RECEIVE_CONTROL);//命令
        // Accept is sent as 1 and refuse as 0, after the command byte.
        byteBuf.writeByte(isReceiveControl ? 1 : 0);

        send(byteBuf);
    }

    /**
     * The payload is D2 00 01 net. The net byte is expected to be one of the PARAM_NET values, for
     * example PARAM_NET_LAN gives D2 00 01 02.
     */
    public void changeNet(byte net) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_CONFIG);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_CONFIG_NET_LOCK);//动作
        byteBuf.writeByte(net);
        send(byteBuf);
    }

    public void pushVideo(byte action) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_CONFIG);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_CONFIG_PUSH_VIDEO);//动作
        byteBuf.writeByte(action);
        send(byteBuf);
    }

    /**
     * Unlike subscribe, this reads the box without a null check, so it must be set first.
     * channelActive calls this right after register.
     */
    public void users() {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_USER_LIST);//命令
        byteBuf.writeBytes(box.getBoxSn().getBytes());
        send(byteBuf);
    }

    /**
     * 重启
     */
    public void reboot() {
        // The payload is D2 00 FF, with no parameter.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_CONFIG);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_REBOOT);//动作
        send(byteBuf);
    }

    /**
     * @param mp3Byte 语音字节
     */
    public void speak(byte action, byte[] mp3Byte) {
        // The audio bytes are appended raw after the action, so mp3Byte must not be null. The
        // frame's 16-bit length limits how much can travel in one call.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_P2_CONTROL);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(action);
        byteBuf.writeBytes(mp3Byte);
        send(byteBuf);
    }

    /**
     * 停止
     */
    public void speakStop() {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_P2_CONTROL);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_SPEAKER_STOP);
        send(byteBuf);
    }

    public void setSpeakerVolume(int volume) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_P2_CONTROL);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_SPEAKER_VOLUME);
        // Only the low 8 bits of volume are sent.
        byteBuf.writeByte(volume);
        send(byteBuf);
    }


    public void setSpeakerLoop(byte open) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_P2_CONTROL);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_SPEAKER_LOOP);
        byteBuf.writeByte(open);
        send(byteBuf);
    }

    public void setSpeakerIMSwitch(byte open) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_P2_CONTROL);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_SPEAKER_IM_SWITCH);
        byteBuf.writeByte(open);
        send(byteBuf);
    }


    public void switchBitrate(byte bitrate) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeByte(CMD_CONFIG);//命令
        byteBuf.writeByte(0x00);
        byteBuf.writeByte(ACTION_CONFIG_BITRATE_SWITCH);
        // The bitrate byte follows ACTION_CONFIG_BITRATE_SWITCH, giving D2 00 05 bitrate.
        byteBuf.writeByte(bitrate);
        send(byteBuf);
    }

    // endregion

    // region  解析

    private void handleM1Control(ByteBuf byteBuf) {
        try {

            // handleMessage has already consumed the command byte, so these three reads take the
            // next three bytes. HomePower is read only if bytes remain. If fewer than four remain,
            // readInt throws and no event is posted.
            byte cmd = byteBuf.readByte();
            byte action = byteBuf.readByte();
            byte code = byteBuf.readByte();
            int HomePower = 0;
            int data_length = byteBuf.readableBytes();
            if (data_length > 0) {
                HomePower = byteBuf.readInt();
            }

            MyEventBus.post(new BoxM1ContorlResultEvent(action, code, HomePower));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDogControl(ByteBuf byteBuf) {
        try {
            // Expects 4 bytes, then 5 big-endian floats, then 1 byte (25 bytes in all) after the
            // command byte. A shorter frame throws, and no state is posted.
            byte cmd = byteBuf.readByte();
            byte Stand_Mode = byteBuf.readByte();
            byte Speed_gear = byteBuf.readByte();
            byte Commander = byteBuf.readByte();

            float rpy_x = byteBuf.readFloat();
            float rpy_y = byteBuf.readFloat();
            float rpy_yaw = byteBuf.readFloat();

            float Transform_x = byteBuf.readFloat();
            float Transform_y = byteBuf.readFloat();

            byte Height = byteBuf.readByte();
            MyEventBus.post(new BoxDogState(Stand_Mode, Speed_gear, Commander,
                    rpy_x, rpy_y, rpy_yaw,
                    Transform_x, Transform_y, Height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册回复
     *
     * @param byteBuf
     */
    private void handleRegister(ByteBuf byteBuf) {
        try {
            // A code of 0 posts a logout. Any other code starts the heartbeat timer with 5000 and
            // then subscribes to the box. Subscribe depends on register having succeeded first.
            byte code = byteBuf.readByte();
            if (code == 0) {
                MyEventBus.post(new LogoutEvent(true));
            } else {
                startHeartbeatTimer(5000);
                subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleHeartbeat(ByteBuf buf) {
        try {
            // The layout is a power byte, a 4-byte time1, the 8-byte echoed send time, and then
            // optional protobuf signal info. Example: send 1000 and now 1080 give time2 = 80.
            TelemetryLinkState state = new TelemetryLinkState();
            state.setPower(buf.readByte());
            int time1 = buf.readInt();
            long send = buf.readLong();
            state.setTime1(time1);
            state.setTime2(System.currentTimeMillis() - send);

            // The signal info is parsed in its own try, so a missing or bad tail still posts the
            // state with power and timings.
            try {
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                BoxSignal.SignalInfo signalInfo = BoxSignal.SignalInfo.parseFrom(data);
                state.setSignalInfo(signalInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyEventBus.post(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTelemetryPB(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                // One byte after the command byte is skipped, and the rest is parsed as Telemetry.
                // An empty payload posts nothing.
                buf.readByte();
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                TelemetryData.Telemetry uavState = TelemetryData.Telemetry.parseFrom(data);

                // Three events are posted from one frame: the raw telemetry, then the aircraft
                // position and heading, then the gimbal yaw and pitch.
                MyEventBus.post(uavState);

                MyEventBus.post(new FlyTelemetryUavEvent(uavState.getLat(), uavState.getLng(),
                        uavState.getUltrasonic(), uavState.getYaw(), true));

                MyEventBus.post(new FlyTelemetryGimbalEvent(uavState.getPtyaw(), uavState.getPtpitch(), true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUavStatePB(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                // Same layout as the telemetry frame: skip one byte, then parse the rest as a
                // UavState wrapped in an event.
                buf.readByte();
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                TelemetryData.UavState uavState = TelemetryData.UavState.parseFrom(data);
                MyEventBus.post(new BoxUavStateEvent(uavState));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleTransferControl(ByteBuf buf) {
        try {
            byte code = buf.readByte();
            // Codes 0 to 5 each show a toast. Only code 1 also posts a user refresh event. Other
            // codes are ignored.
            switch (code) {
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
                case 0:
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_transfer_timeout));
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

    private void handleReceiveControl(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                // The rest of the payload is decoded as UTF-8 text and posted as a receive-control
                // request. An empty payload posts nothing.
                String user = new String(data, "utf-8");
                MyEventBus.post(new ReceiveControlEvent(user));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleReceiveControlTime(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                String user = new String(data, "utf-8");
                // Any non-empty payload triggers the timeout toast.
                MyToastHelper.info(StringUtils.getString(R.string.yusky_receive_control_timeout));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUsers(ByteBuf buf) {
        List<User> users = null;
        try {

            if (buf.readableBytes() > 0) {
                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                // An empty payload, or empty text, leaves users null, and the callback then gets
                // onSuccess(null).
                String json = new String(data, "utf-8");
                if (!TextUtils.isEmpty(json)) {
                    Gson gson1 = new Gson();
                    users = gson1.fromJson(json, new TypeToken<List<User>>() {
                    }.getType());

                    if (users != null) {
                        //移除自己
                        for (User user : users) {
                            if (user.getU() == CommonCache.getUser().getUserId()) {
                                users.remove(user);
                                break;
                            }
                        }
                    }
                }
            }
            if (userCallback != null) {
                userCallback.onSuccess(users);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (userCallback != null) {
                userCallback.onFailure(StringUtils.getString(R.string.yusky_box_user_error));
            }
        }
    }

    private void handlePics(ByteBuf buf) {
        try {
            if (buf.readableBytes() > 0) {
                BoxPic boxPic = new BoxPic();

                // The layout is longitude, latitude, timestamp and total (8 bytes each), then 15
                // skipped bytes, then a UTF-8 URL filling the rest. The fixed prefix is 47 bytes,
                // and a shorter frame throws without posting.
                double lng = buf.readDouble();
                double lat = buf.readDouble();

                boxPic.setLng(lng);
                boxPic.setLat(lat);

                long timestamp = buf.readLong();
                long total = buf.readLong();

                boxPic.setTimestamp(timestamp);
                boxPic.setTotal(total);

                byte[] elves = new byte[15];
                buf.readBytes(elves);

                byte[] data = new byte[buf.readableBytes()];
                buf.readBytes(data);
                String url = new String(data, "utf-8");

                boxPic.setUrl(url);


                MyEventBus.post(boxPic);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void handleMessage(Object msg) {
        if (msg instanceof ByteBuf) {
            ByteBuf byteBuf = (ByteBuf) msg;
            // The whole message is copied for the log, command byte included, so writeLog's filter
            // can see the command. The reader index is then restored so the switch reads the
            // command from the start.
            int reader = byteBuf.readerIndex();
            byte[] data = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(data);
            writeLog(data, false);
            byteBuf.readerIndex(reader);

            byte cmd = byteBuf.readByte();
            // Commands with no case, such as subscribe replies, are silently dropped.
            switch (cmd) {
                case CMD_REGISTER://注册回复
                    handleRegister(byteBuf);
                    break;
                case CMD_HEARTBEAT://心跳回复
                    handleHeartbeat(byteBuf);
                    break;
                case CMD_TRANSFER_CONTROL://权限转移
                    handleTransferControl(byteBuf);
                    break;
                case CMD_RECEIVE_CONTROL://接收控制
                    handleReceiveControl(byteBuf);
                    break;
                case CMD_RECEIVE_CONTROL_TIMEOUT://接收控制 超时
                    handleReceiveControlTime(byteBuf);
                    break;
                case CMD_USER_LIST://用户列表
                    handleUsers(byteBuf);
                    break;
                case CMD_PIC_LIST://照片
                    handlePics(byteBuf);
                    break;
                case CMD_UAV_STATE_PB://无人机状态
                    handleUavStatePB(byteBuf);
                    break;

                case CMD_TELEMETRY_PB://遥测数据
                    handleTelemetryPB(byteBuf);
                    break;

                case CMD_M1_CONTROL://m1
                    handleM1Control(byteBuf);
                    break;

                case CMD_DOG_CONTROL://dog
                    handleDogControl(byteBuf);
                    break;
            }
        }
    }

    // endregion

    @Override
    protected void retry() {
        // Calls the base retry, then posts a disconnect event. It runs on network error, connect
        // failure, channel close and all-idle timeout.
        super.retry();
        MyEventBus.post(new BoxDisconnectEvent());
    }

    @Override
    protected void connect() {
        // With no network, it goes straight to retry and builds no channel.
        if (isNetError()) {
            retry();
        } else {
            try {
                // isStart stops a second bootstrap while one connection is running. The event loop
                // group is created once and reused across attempts.
                if (!isStart) {
                    isStart = true;
                    if (mGroup == null) {
                        mGroup = new NioEventLoopGroup();
                    }
                    Bootstrap b = new Bootstrap();
                    b.group(mGroup);
                    b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000);

                    b.channel(NioSocketChannel.class);
                    b.handler(new ChannelInitializer<AbstractNioChannel>() {
                        @Override
                        protected void initChannel(AbstractNioChannel channel) throws Exception {
                            // Pipeline order matters. The decoder runs first, the idle handler
                            // then times reads (5 s), writes (5 s) and both (7 s), and the last
                            // handler receives the decoded buffers.
                            channel.pipeline().addLast(new BoxTcpDecoder());
                            channel.pipeline().addLast(new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS));
                            channel.pipeline().addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                                @Override
                                public void channelActive(ChannelHandlerContext ctx) throws Exception {
                                    MyLogger.d("=====BoxTcpClient channelActive");
                                    // Register and the user-list request go out as soon as the
                                    // socket connects, without waiting for the register reply.
                                    register();
                                    users();
                                }

                                @Override
                                public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                                    MyLogger.d("=====BoxTcpClient channelInactive");
                                    retry();
                                }

                                @Override
                                public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                                    cause.printStackTrace();
                                    // Closing the context leads to channelInactive, which triggers
                                    // retry.
                                    ctx.close();
                                }

                                @Override
                                public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                                    if (evt instanceof IdleStateEvent) {
                                        IdleStateEvent e = (IdleStateEvent) evt;
                                        switch (e.state()) {
                                            // Only all-idle (7 s with neither read nor write)
                                            // forces a retry. Reader-idle and writer-idle events
                                            // are ignored.
                                            case ALL_IDLE://链路空闲
                                                retry();
                                                break;
                                        }
                                    }
                                }

                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
                                    // SimpleChannelInboundHandler releases msg when channelRead0
                                    // returns, so retain() keeps the buffer alive for handle().
                                    BoxTcpClient.this.handle(msg.retain());
                                }
                            });
                        }
                    });

                    String address = box.getTelemetryServerIp();
                    int port = box.getTelemetryServerPort();

                    // A failed connect throws from sync() and reaches the catch below, which
                    // retries. On success, the calling thread blocks in closeFuture().sync() until
                    // the channel closes.
                    mChannel = b.connect(address, port).sync().channel();
                    mChannel.closeFuture().sync();
                }
            } catch (Exception e) {
                e.printStackTrace();
                retry();
            } finally {
                // On JVM exit the event loop group is shut down and cleared. The hook is
                // registered once and reads the group when it runs.
                if (!shutdownHookAdded) {
                    shutdownHookAdded = true;
                    Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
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
        }
    }
}
