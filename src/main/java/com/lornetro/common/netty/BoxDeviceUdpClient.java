/*
 * A UDP client that talks a binary protocol with one server: it sends heartbeats, telemetry and
 * flight state, cuts H.264 frames into sequenced video packets, uploads photo files in numbered
 * chunks, and decodes replies and control commands coming back. Every outgoing packet starts with
 * the same two-byte header and a command byte, and nothing is sent until init sets a host.
 * Incoming datagrams are kept only when they come from the configured host and port and carry the
 * expected header; handleMessage then dispatches them on the command byte. Video frames arrive
 * over the event bus and run on one single-thread executor. Photos go through a queue and a second
 * single-thread executor that sends an init packet, the chunks and an end packet, then reacts to
 * the server's resend requests and end result. A scheduled check stops the client when no
 * heartbeat reply has arrived for 30 seconds, and destroy shuts all three executors down.
 */
package com.lornetro.common.netty;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightFile;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.Instruct;
import com.lornetro.common.entity.InstructCtrl;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.utils.MyInfoEventManager;
import com.yz.base.netty.BaseSocketClient;
import com.yz.base.utils.Md5Utils;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyThreadPoolUtils;
import com.yz.base.utils.MyToastHelper;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通信对象
 */
public class BoxDeviceUdpClient extends BaseSocketClient<ByteBuf> {

    /**
     * Largest payload, in bytes, of one video or file packet; frames and files are cut into pieces
     * of this size with a shorter last piece, e.g. 1100 bytes become 542, 542 and 16.
     */
    private static final int PACKET_SIZE = 542;
    /**
     * Used both as the period of the timeout check and as its threshold, in milliseconds (30000).
     */
    private static final int RETRY_TIME = 1000 * 30;

    private String host;
    private int port;
    /**
     * Local time of the last heartbeat reply; init resets it to 0, so the first check after 30 s
     * stops the client unless a reply has arrived by then.
     */
    private long timestamp;
    /**
     * Sequence number for the next new video packet, kept in 0..65535 and written as a two-byte
     * field.
     */
    private int seq;

    /**
     * Latest telemetry given to sendTelemetry; addFile attaches it to each queued photo, so the
     * photo's init packet carries the position known when the photo was added.
     */
    private TelemetryDataPB.TelemetryData data;
    /**
     * Photo currently being uploaded; null means no upload is in progress, and only the success
     * branch of handleFileEnd sets it back to null.
     */
    private FlightFile mFlightFile;

    private ScheduledExecutorService mTimeoutThreadPool;
    private ExecutorService mSendVideoThreadPool;
    private ExecutorService mSendFileThreadPool;
    /**
     * Payloads of video packets whose write failed, keyed by their sequence number, so
     * handleVideoRepeat can resend them; entries stay until destroy clears the map.
     */
    private Map<Integer, byte[]> videoBytes = Collections.synchronizedMap(new HashMap<Integer, byte[]>());
    /**
     * Every chunk of the current photo attempt keyed by chunk number, read by handleFileRepeat;
     * cleared when each upload attempt starts.
     */
    private Map<Integer, byte[]> fileBytes = Collections.synchronizedMap(new HashMap<Integer, byte[]>());

    /**
     * Photos waiting their turn; addFile and sendFileInit take from the head one at a time.
     */
    private ConcurrentLinkedQueue<FlightFile> flightFiles;
    /**
     * Collects SPEAK_RECORD payloads between a record-start and a record-end message in
     * handleP2Control.
     */
    private ByteBuf mRecodeBuf;
    /**
     * Local receipt time minus server time from the last heartbeat reply, echoed back in every
     * heartbeat.
     */
    private long diffTimestamp;

    private TimeoutListener timeoutListener;

    public BoxDeviceUdpClient() {
        flightFiles = new ConcurrentLinkedQueue<>();
        mRecodeBuf = Unpooled.buffer();
        mTimeoutThreadPool = Executors.newSingleThreadScheduledExecutor();
        mSendVideoThreadPool = Executors.newSingleThreadExecutor();
        mSendFileThreadPool = Executors.newSingleThreadExecutor();

        isSingleHandle = true;
        // Periodic liveness check: if the last heartbeat reply is older than RETRY_TIME the client
        // is stopped and the listener told.
        mTimeoutThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // abs guards against a timestamp ahead of the clock; e.g. a reply at t and a check
                // at t + 31000 gives 31000 > 30000, so the client stops.
                if (Math.abs(timestamp - System.currentTimeMillis()) > RETRY_TIME) {
                    stop();
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                }
            }
        }, RETRY_TIME, RETRY_TIME, TimeUnit.MILLISECONDS);
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void init(Task task) {
        // Host and port come from the task; until they are set, sendPacket and both raw send
        // helpers drop every packet.
        super.init();
        this.host = task.getServerIp();
        this.port = task.getServerPort();
        timestamp = 0;
        seq = 0;
        // Registration lets onEventBus start receiving H264Frame events, so video flows only
        // between init and destroy.
        MyEventBus.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        MyEventBus.unregister(this);
        mRecodeBuf.clear();
        videoBytes.clear();
        fileBytes.clear();
        timeoutListener = null;
        // Once the executors are shut down, onEventBus, sendFileInit and sendFile see isShutdown
        // and return without queuing work.
        MyThreadPoolUtils.shutdown(mTimeoutThreadPool);
        MyThreadPoolUtils.shutdown(mSendVideoThreadPool);
        MyThreadPoolUtils.shutdown(mSendFileThreadPool);
    }

    @Override
    protected String className() {
        return getClass().getSimpleName();
    }

    /**
     * 发送心跳包
     */
    @Override
    protected void heartbeat() {
        // Layout: header, command 1, 8-byte local time, then diffTimestamp cast to a 4-byte int.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(0x1);             // 命令类型

        byteBuf.writeLong(System.currentTimeMillis()); //当前时间戳
        byteBuf.writeInt((int) diffTimestamp);           //时间戳差值

        sendPacket(byteBuf, null);
    }

    /**
     * 离线数据包
     */
    public void offline() {
        // Fixed packet with command -46, target 0, action -2 and zero parameters and sequence; it
        // needs no reply.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(-46);             // 命令类型
        byteBuf.writeByte(0);               // 目标类型

        byteBuf.writeByte(-2);              // 动作类型
        byteBuf.writeByte(0);               // 参数个数
        byteBuf.writeByte(0);               // 序列号

        sendPacket(byteBuf, null);
    }

    /**
     * 发送遥测数据
     *
     * @param data
     */
    public void sendTelemetry(TelemetryDataPB.TelemetryData data) {
        // Kept so the next addFile can snapshot it with the photo.
        this.data = data;

        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(-87);                 // 命令类型
        byteBuf.writeByte(0);                   // 目标类型

        byteBuf.writeBytes(data.toByteArray());      // 遥测数据

        sendPacket(byteBuf, new OnSendListener() {
            @Override
            public void onSend(boolean isSuccess, long time) {
                // Status line of the form "<label> : <result> <time>", where the time is the text
                // after the first space of the formatted send time.
                StringBuffer msg = new StringBuffer();
                msg.append(StringUtils.getString(R.string.yusky_telemetry))
                        .append(" : ").append(StringUtils.getString(isSuccess ? R.string.yusky_success : R.string.yusky_failure))
                        .append(" ").append(TimeUtils.millis2String(time).split(" ")[1]);

                MyInfoEventManager.post(new InfoEvent(InfoEvent.SOCKET_TELEMETRY, msg.toString()));
            }
        });
    }

    /**
     * 发送飞行状态数据
     *
     * @param uavState
     */
    public void sendUavState(UavStatePB.UavState uavState) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(-88);             // 命令类型
        byteBuf.writeByte(0);               // 目标类型

        byteBuf.writeBytes(uavState.toByteArray());      // 飞行状态数据

        sendPacket(byteBuf, new OnSendListener() {
            @Override
            public void onSend(boolean isSuccess, long time) {
                StringBuffer msg = new StringBuffer();
                msg.append(StringUtils.getString(R.string.yusky_state))
                        .append(" : ").append(StringUtils.getString(isSuccess ? R.string.yusky_success : R.string.yusky_failure))
                        .append(" ").append(TimeUtils.millis2String(time).split(" ")[1]);

                MyInfoEventManager.post(new InfoEvent(InfoEvent.SOCKET_UAV_STATE, msg.toString()));
            }
        });
    }

    /**
     * 发送视频数据包
     */
    private void sendVideo(H264Frame h264Frame) {
        // A frame with no data sends nothing, not even its SPS, PPS or SEI.
        byte[] bytes = h264Frame.getData();
        if (bytes != null) {
            ByteBuf byteBuf = Unpooled.buffer();
            // When flags carry the key-frame bit 1, SPS and PPS go together as one packet ahead of
            // the frame data.
            if ((h264Frame.getInfo().flags & 1) != 0) {
                byteBuf.writeBytes(h264Frame.getSps());
                byteBuf.writeBytes(h264Frame.getPps());

                // The SPS and PPS bytes just written are copied out so they go as one video packet
                // with its own sequence number.
                byte[] sps_pps = new byte[byteBuf.readableBytes()];
                byteBuf.readBytes(sps_pps);
                sendVideo(sps_pps);
            }

            // clear resets both indices so the same buffer now holds only the frame bytes.
            byteBuf.clear();
            byteBuf.writeBytes(bytes);
            while (byteBuf.readableBytes() > 0) {
                // Cuts the frame into pieces of at most PACKET_SIZE; a 1200-byte frame gives 542,
                // 542 and 116, sent with three consecutive sequence numbers.
                int size = byteBuf.readableBytes() < PACKET_SIZE ? byteBuf.readableBytes() : PACKET_SIZE;
                byte[] array = new byte[size];
                byteBuf.readBytes(array);

                sendVideo(array);
            }

            // SEI, when present, goes after all frame pieces as a separate packet.
            byte[] sei = h264Frame.getSei();
            if (sei != null) {
                sendVideo(sei);
            }
        }
    }

    /**
     * Wraps one piece in a 6-byte header (header, command 0x2, byte 0x1, two-byte seq) and then
     * advances seq.
     */
    private void sendVideo(byte[] bytes) {
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(0x2);             // 命令类型
        byteBuf.writeByte(0x1);             // 高位序列号
        byteBuf.writeShort(seq);            // 低位序列号
        byteBuf.writeBytes(bytes);

        sendVideo(byteBuf, seq, bytes);

        // Wraps at 65536 so the value fits the two-byte field and matches the unsigned seq read in
        // handleVideoRepeat; 65535 is followed by 0.
        seq++;
        if (seq == 65536) {
            seq = 0;
        }
    }

    /**
     * Writes straight to the channel rather than through sendPacket so the write result can decide
     * whether the payload is kept for resending.
     */
    private void sendVideo(final ByteBuf byteBuf, final int seq, final byte[] bytes) {
        if (mChannel == null || TextUtils.isEmpty(host)) {
            return;
        }

        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress(host, port));
        ChannelFuture future = mChannel.writeAndFlush(packet);
        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                if (!future.isSuccess()) {
                    // Only failed writes are stored, under the same seq the packet carried, so a
                    // resend request for a delivered packet finds nothing and is ignored.
                    videoBytes.put(seq, bytes);
                }

                // The status line also shows the port and how many video payloads are currently
                // stored as lost.
                StringBuffer msg = new StringBuffer();
                msg.append(StringUtils.getString(R.string.yusky_video))
                        .append(" : ").append(StringUtils.getString(future.isSuccess() ? R.string.yusky_success : R.string.yusky_failure))
                        .append(" ").append(TimeUtils.getNowString().split(" ")[1]).append("\n")
                        .append(StringUtils.getString(R.string.yusky_port))
                        .append(" : ").append(port)
                        .append(" ").append(StringUtils.getString(R.string.yusky_lost))
                        .append("(" + videoBytes.size() + ")");

                MyInfoEventManager.post(new InfoEvent(InfoEvent.SOCKET_VIDEO, msg.toString()));
            }
        });
    }

    /**
     * 发送视频数据包(修复视频丢包seq从videoBytes中取的)
     */
    private void sendVideoRepeat(int seq, byte[] datas) {
        // Resends a stored payload with its original seq and command 0x03; seq is not advanced,
        // and a failed resend is stored again under the same key.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(0x03);            // 命令类型
        byteBuf.writeByte(0x1);             // 高位序列号
        byteBuf.writeShort(seq);            // 低位序列号
        byteBuf.writeBytes(datas);

        sendVideo(byteBuf, seq, datas);
    }

    /**
     * 添加云照片数据包
     *
     * @param file
     */
    public void addFile(File file) {
        // The telemetry captured here is what the init packet later reports for this photo.
        flightFiles.offer(new FlightFile(file, data, false));
        // Synchronized so two callers cannot both see an idle state and start two uploads; if one
        // is running, the file just waits in the queue.
        synchronized (this) {
            if (mFlightFile == null) {
                mFlightFile = flightFiles.poll();
                sendFileInit();
            }
        }
    }

    /**
     * 发送照片数据
     */
    private void sendFileInit() {
        // After destroy the executor refuses work, so the call is dropped instead of throwing.
        if (mSendFileThreadPool.isShutdown()) {
            return;
        }

        mSendFileThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Chunks of any earlier attempt are discarded so resend requests only match this
                // attempt.
                fileBytes.clear();

                // After a success mFlightFile is null and the next queued photo is taken; after a
                // failure it is still set, so the same photo is sent again.
                if (mFlightFile == null) {
                    mFlightFile = flightFiles.poll();
                }

                if (mFlightFile != null) {
                    // Resetting the flag keeps sendFileEnd repeating the end packet for this
                    // attempt until a reply ends it.
                    mFlightFile.setFinish(false);
                    File file = mFlightFile.getFile();
                    TelemetryDataPB.TelemetryData data = mFlightFile.getData();

                    // Init layout: header, command 0xE1, longitude, latitude, ultrasonic range,
                    // gimbal pitch and yaw, task id, chunk count, time and file name; position
                    // fields are 0 when no telemetry was attached.
                    ByteBuf byteBuf = Unpooled.buffer();
                    byteBuf.writeShort(27255);
                    byteBuf.writeByte(0xE1);            // 命令类型

                    byteBuf.writeDouble(data != null ? data.getLng() : 0);             // 经度
                    byteBuf.writeDouble(data != null ? data.getLat() : 0);             // 纬度
                    byteBuf.writeFloat(data != null ? data.getUltrasonic() : 0);            // 超声波测距值
                    byteBuf.writeFloat(data != null ? data.getPtpitch() : 0);               // 测量时刻云台俯仰数值
                    byteBuf.writeFloat(data != null ? data.getPtyaw() : 0);                 // 测量时刻云台偏航数值
                    byteBuf.writeInt((int) (data != null ? data.getTaskId() : 0));                    // 任务id

                    // Number of chunks, rounded up: a 1100-byte file gives 1100 / 542 = 2 with
                    // remainder 16, so 3.
                    int count = (short) (file.length() / PACKET_SIZE);
                    if (file.length() % PACKET_SIZE > 0) {
                        count = (short) (count + 1);
                    }

                    byteBuf.writeShort(count);                       // 发送文件包总数
                    byteBuf.writeLong(System.currentTimeMillis());   // 时间戳
                    byteBuf.writeBytes(file.getName().getBytes());   // 文件名

                    sendPacket(byteBuf, null);

                    LogUtils.d("=====sendFileInit : " + mFlightFile.getFile().getName() + " , " + count);

                    try {
                        // Leaves one second between the init packet and the first chunk.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // sendFile queues a new task on this same single-thread executor, so the
                    // chunks start only after this task returns.
                    sendFile(mFlightFile);
                }
            }
        });
    }

    /**
     * 发送照片包数据
     *
     * @param flightFile
     */
    private void sendFile(final FlightFile flightFile) {
        if (mSendFileThreadPool.isShutdown()) {
            return;
        }

        mSendFileThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("=====sendFile : " + flightFile.getFile().getName());

                File file = flightFile.getFile();

                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    // Each read fills at most one packet's worth of file bytes.
                    byte[] buffer = new byte[PACKET_SIZE];
                    int count;
                    int seq = 0;
                    while ((count = inputStream.read(buffer)) > 0) {
                        // A short read gets a trimmed copy so stale bytes from the previous read
                        // are not sent; for a 1100-byte file the third packet carries 16 bytes.
                        if (count < PACKET_SIZE) {
                            buffer = Arrays.copyOfRange(buffer, 0, count);
                        }

                        ByteBuf byteBuf = Unpooled.buffer();
                        byteBuf.writeShort(27255);
                        byteBuf.writeByte(0xE2);            // 命令类型
                        byteBuf.writeShort(seq);            // 数据序列

                        byteBuf.writeBytes(buffer);         // 数据

                        // 缓冲区会被下一次读取覆盖，补发用的数据需单独保存
                        sendFile(byteBuf, seq, buffer.clone());

                        // Chunk numbers restart at 0 for every file and attempt, matching the keys
                        // in fileBytes.
                        seq++;

                        try {
                            // A 1 ms pause between chunks spreads the packets out.
                            Thread.sleep(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The end packet is sent on this same executor thread right after the last
                    // chunk, which then blocks in sendFileEnd's repeat loop.
                    sendFileEnd(flightFile);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Every chunk is stored whatever the write result, since the server asks for missing ones by
     * number.
     */
    private void sendFile(ByteBuf byteBuf, int seq, byte[] bytes) {
        if (mChannel == null || TextUtils.isEmpty(host)) {
            return;
        }

        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress(host, port));
        mChannel.writeAndFlush(packet);
        fileBytes.put(seq, bytes);
    }

    /**
     * 发送照片包数据(修复照片传输过程中丢包,seq从fileBytes取)
     *
     * @param seq
     * @param bytes
     */
    private void sendFileRepeat(int seq, byte[] bytes) {
        // Resends a stored chunk under command 0xE3 with its original number, through sendPacket.
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(0xE3);            // 命令类型
        byteBuf.writeShort(seq);            // 序列号

        byteBuf.writeBytes(bytes);

        sendPacket(byteBuf, null);
    }

    /**
     * 照片结束包
     *
     * @param flightFile
     */
    private void sendFileEnd(FlightFile flightFile) {
        // The MD5 string from Md5Utils is sent as its bytes so the receiver can check the
        // reassembled file.
        String md5 = Md5Utils.MD5File(flightFile.getFile().getAbsolutePath());

        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(0xE4);            // 命令类型

        byteBuf.writeBytes(md5.getBytes()); // 照片md5数据

        sendPacket(byteBuf, null);

        LogUtils.d("=====sendFileEnd : " + flightFile.getFile().getName() + " , " + md5);

        // After a 2-second wait the end packet is sent again, by calling this method again, while
        // the current photo is unfinished; it stops once handleFileEnd clears mFlightFile or a
        // failure marks it finished. Because this runs on the file executor, any sendFileInit
        // queued meanwhile waits until the loop ends.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mFlightFile != null) {
            if (!mFlightFile.isFinish()) {
                sendFileEnd(mFlightFile);
            }
        }
    }

    /**
     * 发送自检、控制返回
     *
     * @param instructRes
     */
    public void sendInstructRes(InstructRes instructRes) {
        // Command and action bytes come from the instruct matched to the result's id.
        Instruct instruct = Instruct.getInstruct(instructRes.getInstructId());
        ByteBuf byteBuf = Unpooled.buffer();
        byteBuf.writeShort(27255);
        byteBuf.writeByte(instruct.getCmd());   // 命令类型
        byteBuf.writeByte(0);                   // 目标类型

        byteBuf.writeByte(instruct.getAction());// 动作类型
        // One status byte: 1 when the state is SUCCESS, otherwise 0.
        byteBuf.writeByte(instructRes.getState() == InstructRes.SUCCESS ? 1 : 0);

        switch (instruct) {
            case GIMBAL_FOCAL_LASER:
                // Only the focal-laser result carries a payload: target longitude, latitude,
                // altitude and distance.
                byteBuf.writeDouble(instructRes.getTargetLng());   //目标经度
                byteBuf.writeDouble(instructRes.getTargetLat());   //目标纬度
                byteBuf.writeFloat(instructRes.getTargetAlt());     //目标高度
                byteBuf.writeFloat(instructRes.getTargetDistance());//目标距离
                break;
            default:
                // Every other result gets four zero bytes as its payload.
                byteBuf.writeInt(0);
                break;
        }

        sendPacket(byteBuf, null);
    }

    /**
     * Without a host the packet is dropped and onSendListener is not called.
     */
    private void sendPacket(ByteBuf byteBuf, OnSendListener onSendListener) {
        if (!TextUtils.isEmpty(host)) {
            DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress(host, port));
            send(packet, onSendListener);
        }
    }

    @Override
    protected void handleMessage(ByteBuf byteBuf) {
        switch (byteBuf.readByte()) {
            case 1:         // 心跳包
                handleHeartbeat(byteBuf);
                break;
            case 2:         // 视频补发
                handleVideoRepeat(byteBuf);
                break;
            // -29 and -28 are the same byte values as the 0xE3 and 0xE4 commands this class sends
            // for photo resend and end.
            case -29:       // 照片补发
                handleFileRepeat(byteBuf);
                break;
            case -28:       // 照片结束
                handleFileEnd(byteBuf);
                break;
            // These three values are the command bytes each handler passes to Instruct.getInstruct
            // to find the action.
            case -47:
                handleM1Control(byteBuf);
                break;
            case -46:
                handleConfig(byteBuf);
                break;
            case -45:
                handleP2Control(byteBuf);
                break;
            default:
                break;
        }
    }

    /**
     * 处理心跳包
     *
     * @param byteBuf
     */
    private void handleHeartbeat(ByteBuf byteBuf) {
        try {
            // Receipt of a reply refreshes timestamp, which is what keeps the 30 s timeout check
            // from stopping the client.
            long serverTime = byteBuf.readLong();
            timestamp = System.currentTimeMillis();
            // E.g. local 10000 and server 9800 give a diff of 200, sent back in the next
            // heartbeat.
            diffTimestamp = timestamp - serverTime;

            StringBuffer msg = new StringBuffer();
            msg.append(StringUtils.getString(R.string.yusky_heartbeat))
                    .append(" : ").append(StringUtils.getString(R.string.yusky_success))
                    .append(" ").append(TimeUtils.millis2String(serverTime).split(" ")[1]);

            MyInfoEventManager.post(new InfoEvent(InfoEvent.SOCKET_HEARTBEAT, msg.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理视频补发
     *
     * @param byteBuf
     */
    private void handleVideoRepeat(ByteBuf byteBuf) {
        try {
            // Skips the byte that sendVideo writes before the two-byte seq.
            byteBuf.readByte();
            // Read unsigned so values above 32767 match the int keys stored in videoBytes.
            int seq = byteBuf.readUnsignedShort();

            if (videoBytes.containsKey(seq)) {
                sendVideoRepeat(seq, videoBytes.get(seq));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFileRepeat(ByteBuf byteBuf) {
        try {
            // Chunk number the server reports as missing.
            int seq = byteBuf.readUnsignedShort();

            LogUtils.d("=====handleFileRepeat : " + seq);

            if (fileBytes.containsKey(seq)) {
                sendFileRepeat(seq, fileBytes.get(seq));
            } else {
                if (mFlightFile != null) {
                    MyToastHelper.success("照片上传失败 : " + mFlightFile.getFile().getName());
                    mFlightFile.setFinish(true);

                    sendFileInit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFileEnd(ByteBuf byteBuf) {
        try {
            // Result byte from the server: 1 means the photo arrived; anything else is treated as
            // failure.
            int result = byteBuf.readByte();

            LogUtils.d("=====handleFileEnd : " + result);

            if (result == 1) {
                if (mFlightFile != null) {
                    MyToastHelper.success("照片上传成功 : " + mFlightFile.getFile().getName());
                    // Clearing the current photo makes the next sendFileInit move on to the queue
                    // head.
                    mFlightFile = null;
                }
            } else {
                if (mFlightFile != null) {
                    MyToastHelper.success("照片上传失败 : " + mFlightFile.getFile().getName());
                    // Marking it finished ends the end-packet loop while keeping it as current, so
                    // it is uploaded again.
                    mFlightFile.setFinish(true);
                }
            }

            // Runs in both branches; if the queue is empty and nothing is current, the queued task
            // does nothing.
            sendFileInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleM1Control(ByteBuf byteBuf) {
        try {
            byteBuf.readByte();                             // 目标类型

            // Mark and reset let the rest of the packet be copied for the log and then read again
            // from the action byte.
            byteBuf.markReaderIndex();

            byte[] array = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(array);

            byteBuf.resetReaderIndex();
            int action = byteBuf.readByte();                // 动作类型

            InstructCtrl ctrl = new InstructCtrl();
            // The action is looked up together with command -47 to find the instruct and its id.
            Instruct instruct = Instruct.getInstruct((byte) -47, (byte) action);
            ctrl.setInstructId(instruct.getId());

            LogUtils.d("=====handleM1Control : " + ConvertUtils.bytes2HexString(array) + " , " + instruct);

            switch (instruct) {
                case FLIGHT_CONTROL_SWITCH:
                    ctrl.setState((int) byteBuf.readByte());
                    break;
                case FLIGHT_CONTROL:
                    ctrl.setFbSpeed(byteBuf.readFloat());    // 前后飞行速度
                    ctrl.setLrSpeed(byteBuf.readFloat());    // 左右飞行速度
                    ctrl.setUdSpeed(byteBuf.readFloat());    // 上下飞行速度
                    ctrl.setYawAngle(byteBuf.readFloat());   // 航向角度
                    break;
                case GOHOME_POINT:
                    ctrl.setLongitude(byteBuf.readDouble());    // 返航点坐标经度
                    ctrl.setLatitude(byteBuf.readDouble());     // 返航点坐标纬度
                    break;
                case ASSIGN_POINT:
                    ctrl.setLongitude(byteBuf.readDouble());    // 经度
                    ctrl.setLatitude(byteBuf.readDouble());     // 纬度
                    ctrl.setHeight(byteBuf.readFloat());        // 高度
                    ctrl.setSpeed(byteBuf.readFloat());         // 飞行速度
                    break;
                case GOHOME_HEIGHT:
                    ctrl.setHomeAltitude((int) byteBuf.readShort());  // 返航高度
                    break;
                case BRAKING:
                    ctrl.setState((int) byteBuf.readByte());          // 刹车或者暂停
                    break;
                case ZOOM_ABS:
                    ctrl.setZoomAbs((int) byteBuf.readByte());        // 相机ZOOM调节
                    break;
                case CAMERA_SOURCE:
                    ctrl.setCameraSource((int) byteBuf.readByte());   // 相机显示源
                    break;
                case CAMERA_MODE:
                    ctrl.setCameraMode((int) byteBuf.readByte());     // 相机拍照模式
                    break;
                case AUTO_SHOOT:
                    ctrl.setShootInterval((int) byteBuf.readByte());  // 相机自动拍照间隔
                    break;
                case GIMBAL_ABS:
                    ctrl.setPtzPitch((double) byteBuf.readFloat());       // 云台Pitch角
                    ctrl.setPtzYaw((double) byteBuf.readFloat());         // 云台Yaw角
                    ctrl.setPtzRoll((double) byteBuf.readFloat());        // 云台Roll角
                    break;
                case GIMBAL_PITCH:
                    // Value 0 sets all three angles to zero and 1 points the gimbal straight down;
                    // any other value sets no angle.
                    switch (byteBuf.readByte()) {
                        case 0:
                            ctrl.setPtzPitch(0.0);
                            ctrl.setPtzYaw(0.0);
                            ctrl.setPtzRoll(0.0);
                            break;
                        case 1:
                            // 设置成垂直向下的角度
                            ctrl.setPtzPitch(-90.0);
                            ctrl.setPtzYaw(0.0);
                            ctrl.setPtzRoll(0.0);
                            break;
                    }
                    break;
                case GIMBAL_SPEED:
                    ctrl.setPtzPitch((double) byteBuf.readFloat());       // 云台Pitch角
                    ctrl.setPtzYaw((double) byteBuf.readFloat());         // 云台Yaw角
                    ctrl.setPtzRoll((double) byteBuf.readFloat());        // 云台Roll角
                    break;
                case CAMERA_INDEX:
                    ctrl.setCameraIndex((int) byteBuf.readByte());      // 摄像头索引号
                    break;
                case GIMBAL_FOCAL_LASER:
                    ctrl.setFocalX(byteBuf.readFloat());       // 对焦点X轴坐标
                    ctrl.setFocalY(byteBuf.readFloat());       // 对焦点Y轴坐标
                    break;
            }

            // Every recognised M1 command is posted on the event bus for whoever acts on it.
            MyEventBus.post(ctrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleP2Control(ByteBuf byteBuf) {
        try {
            byteBuf.readByte();                        // 目标类型

            byteBuf.markReaderIndex();

            byte[] array = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(array);

            byteBuf.resetReaderIndex();
            int action = byteBuf.readByte();           // 动作

            InstructCtrl ctrl = new InstructCtrl();
            // Same lookup scheme as the M1 handler, keyed by command -45.
            Instruct instruct = Instruct.getInstruct((byte) -45, (byte) action);
            ctrl.setInstructId(instruct.getId());

            LogUtils.d("=====handleP2Control : " + ConvertUtils.bytes2HexString(array) + " , " + instruct);

            switch (instruct) {
                case SPEAK_IM_START:
                    // One id covers both directions: a value byte of 1 posts SPEAK_IM_START,
                    // anything else SPEAK_IM_STOP.
                    boolean isStart = byteBuf.readByte() == 1;
                    Instruct instructTemp = isStart ? Instruct.SPEAK_IM_START : Instruct.SPEAK_IM_STOP;
                    ctrl.setInstructId(instructTemp.getId());
                    break;
                case SPEAK_IM:
                    // All remaining bytes are the payload, posted Base64-encoded.
                    byte data[] = new byte[byteBuf.readableBytes()];
                    byteBuf.readBytes(data);
                    ctrl.setSpeakData(MyBase64.encode(data));
                    break;
                case SPEAK_VOLUME:
                    ctrl.setSpeakVolume((int) byteBuf.readByte());
                    break;
                case SPEAK_LOOP:
                    ctrl.setSpeakLoop((int) byteBuf.readByte());
                    break;
                case SPEAK_RECORD_SWITCH:
                    // Start (1) drops any earlier recording; any other value ends it and posts
                    // everything collected as one SPEAK_RECORD event.
                    if (byteBuf.readByte() == 1) {           // 收到录制开始消息操作
                        mRecodeBuf.clear();
                    } else {                                    // 收到录制结束消息操作
                        // With nothing collected, the posted control keeps the SPEAK_RECORD_SWITCH
                        // id and carries no data.
                        if (mRecodeBuf.readableBytes() > 0) {
                            data = new byte[mRecodeBuf.readableBytes()];
                            mRecodeBuf.readBytes(data);

                            ctrl.setInstructId(Instruct.SPEAK_RECORD.getId());
                            ctrl.setSpeakData(MyBase64.encode(data));
                        }
                    }
                    break;
                // Recording pieces are only appended; return skips the post so nothing goes out
                // until the switch ends the recording.
                case SPEAK_RECORD:
                    data = new byte[byteBuf.readableBytes()];
                    byteBuf.readBytes(data);
                    mRecodeBuf.writeBytes(data);
                    return;
            }

            MyEventBus.post(ctrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理画质配置
     *
     * @param byteBuf
     */
    private void handleConfig(ByteBuf byteBuf) {
        try {
            byteBuf.readByte();                            // 目标类型

            byteBuf.markReaderIndex();

            byte[] data = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(data);

            byteBuf.resetReaderIndex();
            int action = byteBuf.readByte();                // 动作类型

            InstructCtrl ctrl = new InstructCtrl();
            // Same lookup scheme, keyed by command -46.
            Instruct instruct = Instruct.getInstruct((byte) -46, (byte) action);
            ctrl.setInstructId(instruct.getId());

            LogUtils.d("=====handleConfig : " + ConvertUtils.bytes2HexString(data) + " , " + instruct);

            switch (instruct) {
                case RESOLUTION:
                    // 解析分辨率
                    byteBuf.readShort();   // 帧宽度
                    byteBuf.readShort();   // 帧高度
                    byteBuf.readByte();    // 帧率
                    ctrl.setBitrate((int) byteBuf.readShort());  // 码率基数
                    break;
            }

            MyEventBus.post(ctrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void connect() {
        // Without a network, no channel is opened and the call returns at once.
        if (isNetError()) {
            return;
        }

        NioEventLoopGroup group = new NioEventLoopGroup();
        try {
            Bootstrap bootstrap = new Bootstrap();
            bootstrap.group(group);
            bootstrap.channel(NioDatagramChannel.class);
            // Broadcast enabled, a 10 MiB socket receive buffer, and each datagram read into a
            // fixed 65535-byte buffer.
            bootstrap.option(ChannelOption.SO_BROADCAST, true);
            bootstrap.option(ChannelOption.SO_RCVBUF, 10485760);
            bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(65535));
            bootstrap.handler(new ChannelInitializer<DatagramChannel>() {
                @Override
                protected void initChannel(DatagramChannel channel) throws Exception {
                    // Idle events from this handler reach userEventTriggered, which ignores them.
                    channel.pipeline().addLast(new IdleStateHandler(5, 5, 7, TimeUnit.SECONDS));
                    channel.pipeline().addLast(new SimpleChannelInboundHandler<DatagramPacket>() {
                        @Override
                        public void channelActive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelActive");
                            // The heartbeat timer runs only while the channel is active and stops
                            // in channelInactive.
                            startHeartbeatTimer(2000);
                        }

                        @Override
                        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                            LogUtils.d("=====" + className() + " channelInactive");
                            stopHeartbeatTimer();
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
                            cause.printStackTrace();
                            // Closing on error makes closeFuture complete, which lets connect
                            // return and shut the event loop group down.
                            ctx.close();
                        }

                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
                            // Packets from any other address or port are dropped before the header
                            // is checked.
                            if (!isFromServer(packet.sender())) {
                                return;
                            }
                            ByteBuf byteBuf = packet.content();
                            // 只处理包头匹配的数据
                            if (byteBuf.readShort() == 29817) {
                                // retain keeps the content alive after SimpleChannelInboundHandler
                                // releases the packet when channelRead0 returns.
                                handle(byteBuf.retain());
                            }
                        }

                        @Override
                        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
                            // 空闲事件不做处理
                        }
                    });
                }
            });

            // Binding to port 0 takes any free local port; sync waits until the bind is done.
            mChannel = bootstrap.bind(0).sync().channel();
            // Blocks the calling thread until the channel closes, after which the finally block
            // shuts the event loop group down.
            mChannel.closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            group.shutdownGracefully();
        }
    }

    private boolean isFromServer(InetSocketAddress sender) {
        // The sender must match the configured port exactly before any address lookup is done.
        if (sender == null || TextUtils.isEmpty(host) || sender.getPort() != port) {
            return false;
        }
        // Building the address resolves host; if that fails, every packet is rejected.
        InetSocketAddress server = new InetSocketAddress(host, port);
        return !server.isUnresolved() && server.getAddress().equals(sender.getAddress());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(final H264Frame h264Frame) {
        if (mSendVideoThreadPool.isShutdown()) {
            return;
        }

        mSendVideoThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                sendVideo(h264Frame);
            }
        });
    }

    /**
     * Called by the periodic check after it has stopped the client for lack of heartbeat replies.
     */
    public interface TimeoutListener {
        void onTimeout();
    }
}
