/*
 * Defines the numeric codes of a binary message protocol between an app and a box. The values are
 * two-byte headers, one-byte command codes, and one-byte action and parameter codes grouped by
 * subsystem: dog, speaker, flight, gimbal, zoom, camera and streaming. Everything is a public
 * static final primitive that other code reads directly, so there is no state and no call order. A
 * code is unique only within its group. The headers also pair up: HEADER_REPLY reuses HEADER_APP's
 * 0x6A77, and HEADER_REPLY_APP reuses HEADER's 0x7479.
 */
package com.lornetro.common.config;

/**
 * Every member is a static final primitive with a constant initializer, so Java copies each value
 * into the code that uses it at compile time; after changing a value here, every class that reads
 * it must be recompiled or it keeps the old byte. Codes above 0x7F carry a (byte) cast because
 * Java bytes are signed, so 0xD2 is stored as -46.
 */
public class BoxContants {

    /*-------------------------------  包头  ------------------------------*/

    // 消息头: 0x7479
    public static final short HEADER = 0x7479;
    // APP消息头: 0x6A77
    public static final short HEADER_APP = 0x6A77;
    // 回复盒子消息头: 0x6A77
    public static final short HEADER_REPLY = 0x6A77;
    // 回复APP消息头: 0x7479
    public static final short HEADER_REPLY_APP = 0x7479;

    /*-------------------------------  控制 ------------------------------*/

    // 心跳
    public static final byte CMD_HEARTBEAT_APP = 0x01;//APP发送给盒子, 维持链接
    /**
     * CMD_HEARTBEAT equals CMD_VIDEO (0x02), and CMD_HEARTBEAT_APP equals CMD_REGISTER (0x01).
     * Java rejects duplicate case labels at compile time, so neither pair can share one switch,
     * and code that tells them apart must branch on more than the command byte.
     */
    public static final byte CMD_HEARTBEAT = 0x02;//盒子发给APP  维持链接

    // 登录、注册
    public static final byte CMD_REGISTER = 0x01;

    // 订阅、图片
    public static final byte CMD_SUBSCRIBE = 0x03;
    /**
     * The cancel code is the subscribe code plus one: 0x03, then 0x04.
     */
    public static final byte CMD_SUBSCRIBE_CANCEL = 0x04;
    /**
     * With the control-transfer codes filling 0x05 to 0x07, the commands from 0x01 up to
     * CMD_PIC_LIST at 0x09 form an unbroken run, and each of its first three values belongs to two
     * constants.
     */
    public static final byte CMD_USER_LIST = 0x08;//推送用户列表
    public static final byte CMD_PIC_LIST = 0x09;//图片类型列表

    // 视频请求
    public static final byte CMD_VIDEO = 0x02;
    /**
     * Shares 0x03 with CMD_SUBSCRIBE, just as CMD_VIDEO shares 0x02 with CMD_HEARTBEAT.
     */
    public static final byte CMD_VIDEO_REPEAT = 0x03;

    // 控制权转移
    public static final byte CMD_TRANSFER_CONTROL = 0x05;
    /**
     * The transfer, receive and receive-timeout codes run consecutively: 0x05, 0x06, 0x07.
     */
    public static final byte CMD_RECEIVE_CONTROL = 0x06;
    public static final byte CMD_RECEIVE_CONTROL_TIMEOUT = 0x07;

    // 配置
    public static final byte CMD_CONFIG = (byte) 0xD2;
    // M1控制
    public static final byte CMD_M1_CONTROL = (byte) 0xD1;
    // P2控制
    public static final byte CMD_P2_CONTROL = (byte) 0xD3;
    // 狗控制
    public static final byte CMD_DOG_CONTROL = (byte) 0xDA;

    // 遥测数据PB
    public static final byte CMD_TELEMETRY_PB = (byte) 0xA9;
    // 飞机数据PB
    public static final byte CMD_UAV_STATE_PB = (byte) 0xA8;

    // 文件上传开始
    public static final byte CMD_FILE_INIT = (byte) 0xE1;
    // 文件上传传输
    public static final byte CMD_FILE_UPLOAD = (byte) 0xE2;
    // 文件上传重传
    public static final byte CMD_FILE_REPEAT = (byte) 0xE3;
    // 文件上传结束
    public static final byte CMD_FILE_END = (byte) 0xE4;


    /*-------------------------------  生命周期 ------------------------------*/
    // 重启
    public static final byte ACTION_REBOOT = (byte) 0xFF;
    // 离线
    public static final byte ACTION_OFFLINE = (byte) 0xFE;


    /*-------------------------------  狗 ------------------------------*/
    // 模式
    public static final byte ACTION_DOG_MODE = 0x01;
    // 站立
    public static final byte ACTION_DOG_STAND = 0x02;
    // 行走
    public static final byte ACTION_DOG_WALK = 0x03;
    // 作业模式
    public static final byte ACTION_DOG_WORK_MODE = 0x04;
    // 机械臂模式
    public static final byte ACTION_DOG_ARM_MODE = 0x05;
    // arm操作
    public static final byte ACTION_DOG_ARM = 0x0A;

    /*-------------------------------  喊话器 ------------------------------*/
    // 停止播放
    public static final byte ACTION_SPEAKER_STOP = (byte) 0xFF;
    // 即时语音
    public static final byte ACTION_SPEAKER_IM = 0x02;
    // 即时语音开关
    public static final byte ACTION_SPEAKER_IM_SWITCH = 0x01;
    // 音量调节
    public static final byte ACTION_SPEAKER_VOLUME = 0x05;
    // 自定义语音
    public static final byte ACTION_SPEAKER_RECORD = 0x03;
    // 自定义语音开关
    public static final byte ACTION_SPEAKER_RECORD_SWITCH = 0x07;
    // TTS文本语音
    public static final byte ACTION_SPEAKER_TEXT = 0x04;
    // 循环播放开关
    public static final byte ACTION_SPEAKER_LOOP = 0x06;

    /*-------------------------------  飞控 ------------------------------*/

    // 起飞
    public static final byte ACTION_TAKE_OFF = 0x11;
    // 自定义航点飞行
    public static final byte ACTION_TEMPLATE = 0x10;
    // 返航
    public static final byte ACTION_GOHOME = 0x12;
    // 取消返航
    public static final byte ACTION_CANCEL_GOHOME = 0x13;
    // 降落
    public static final byte ACTION_LAND = 0x14;
    // 取消降落
    public static final byte ACTION_CANCEL_LAND = 0x15;
    // 刹车
    public static final byte ACTION_BRAKING = 0x32;

    // 开始任务
    public static final byte ACTION_MISSION_START = 0x17;
    // 暂停任务
    public static final byte ACTION_MISSION_PAUSE = 0x18;
    // 恢复任务
    public static final byte ACTION_MISSION_RESUME = 0x19;
    // 返航高度
    public static final byte ACTION_GOHOME_HEIGHT = 0x21;
    // 中止任务
    public static final byte ACTION_MISSION_STOP = 0x20;

    // 飞行控制权切换
    public static final byte ACTION_FLIGHT_CONTROL_SWITCH = 0x30;
    // 飞行控制权
    public static final byte ACTION_FLIGHT_CONTROL = 0x28;
    // 强制降落
    public static final byte ACTION_FORCE_LAND = 0x29;
    // 返航点
    public static final byte ACTION_GOHOME_POINT = 0x31;
    // 指定航点
    public static final byte ACTION_ASSIGN_POINT = 0x39;
    // 取消指定航点
    public static final byte ACTION_CANCEL_ASSIGN_POINT = 0x3A;
    // 航线拍摄
    public static final byte ACTION_AUTO_SHOOT = 0x38;
    // 闪光灯
    public static final byte ACTION_FLASH_LIGHT = 0x3C;

    /*-------------------------------  网络工作模式 ------------------------------*/

    // 网络模式--5G模式
    public static final byte PARAM_NET_5G = 1;
    // 网络模式--4G模式
    public static final byte PARAM_NET_4G = 0;

    // 网络工作模式--局域网-RTC
    public static final byte PARAM_NET_LAN = 2;
    // 网络工作模式--天通
    public static final byte PARAM_NET_TIANTONG = 3;


    /*-------------------------------  工作模式锁定 ------------------------------*/

    // 工作模式锁定
    public static final byte ACTION_NET_LOCK = 0x01;
    // 工作模式锁定--锁定
    public static final byte PARAM_LOCK_4G = 1;
    // 工作模式锁定--解锁
    public static final byte PARAM_UNLOCK_4G = 0;


    /*-------------------------------  相机模式 ------------------------------*/
    // 相机模式
    public static final byte ACTION_CAMERA_MODE = 0x22;

    // 相机模式--拍照
    public static final byte PARAM_CAMERA_MODE_SHOOT = 1;
    // 相机模式--录像
    public static final byte PARAM_CAMERA_MODE_RECORD = 2;

    /*-------------------------------  速度 ------------------------------*/
    public static final byte ACTION_GIMBAL_SPEED = (byte) 0xF4;
    /*-------------------------------  角度 ------------------------------*/

    // 云台--俯仰
    public static final byte ACTION_GIMBAL_PITCH = 0x1D;
    /**
     * No other ACTION constant in this class uses 0x1B, whereas values such as 0x01 and 0x0A each
     * serve several groups.
     */
    public static final byte ACTION_GIMBAL_FOCAL_LASER = 0x1B;
    // 云台停止朝向
    public static final byte ACTION_GIMBAL_STOP = (byte) 0xFE;


    /*-------------------------------  方向 ------------------------------*/
    public static final byte ACTION_GIMBAL_BACK = 0x00;

    /**
     * Taken with TOP (1) and BOTTOM (5), the eight direction codes number 1 to 8 going clockwise
     * from up: right-top 2, right 3, right-bottom 4, left-bottom 6, left 7, left-top 8. BACK is 0
     * and ABS is 9, just outside that ring.
     */
    public static final byte ACTION_GIMBAL_LEFT = 0x07;
    public static final byte ACTION_GIMBAL_LEFT_BOTTOM = 0x06;
    public static final byte ACTION_GIMBAL_LEFT_TOP = 0x08;
    /**
     * Right-side codes run 2, 3, 4 from top to bottom and left-side codes run 8, 7, 6. A code and
     * the one four steps after it on the 1–8 ring point opposite ways: for example, 2 (right-top)
     * and 6 (left-bottom).
     */
    public static final byte ACTION_GIMBAL_RIGHT = 0x03;
    public static final byte ACTION_GIMBAL_RIGHT_BOTTOM = 0x04;
    public static final byte ACTION_GIMBAL_RIGHT_TOP = 0x02;
    // 云台朝上
    public static final byte ACTION_GIMBAL_TOP = 0x01;
    // 云台朝下
    public static final byte ACTION_GIMBAL_BOTTOM = 0x05;

    // 云台任意角度
    public static final byte ACTION_GIMBAL_ABS = 0x09;
    /*-------------------------------  镜头方向 ------------------------------*/
    // 镜头开始拉近
    public static final byte ACTION_ZOOM_ADD = 0x0C;
    // 镜头开始拉远
    public static final byte ACTION_ZOOM_SUB = 0x0E;
    // 指定变焦倍数
    public static final byte ACTION_ZOOM_ABS = 0x0D;

    // 镜头停止
    public static final byte ACTION_ZOOM_STOP = -0x01;
    /*-------------------------------  镜头方向 ------------------------------*/
    // 手动变倍
    public static final byte ACTION_ZOOM_OUT = 0x0B;
    // 手动变焦
    public static final byte ACTION_ZOOM_IN = 0x0A;
    /**
     * The zoom codes fill 0x0A to 0x0F without gaps: IN 0x0A, OUT 0x0B, ADD 0x0C, ABS 0x0D, SUB
     * 0x0E, BACK 0x0F. ACTION_ZOOM_STOP's -0x01 is the same byte as (byte) 0xFF, so it equals
     * ACTION_REBOOT and ACTION_SPEAKER_STOP.
     */
    public static final byte ACTION_ZOOM_BACK = 0x0F;

    /*-------------------------------  控制指令 ------------------------------*/
    // 推流
    public static final byte ACTION_PUSH_VIDEO = 0x02;

    // 分辨率
    public static final byte ACTION_RESOLUTION = 0x05;

    // 镜头变换
    public static final byte ACTION_CAMERA_INDEX = 0x27;

    // 图源 zoom/wide/split/ir
    public static final byte ACTION_CAMERA_SOURCE = 0x26;
    // 0:广角  1:变焦  2:红外  3:分屏
    public static final byte PARAM_CAMERA_SOURCE_WIDE = 0;
    /**
     * These values follow the numeric list above, not the word order in the ACTION_CAMERA_SOURCE
     * comment, so zoom is 1 and wide is 0.
     */
    public static final byte PARAM_CAMERA_SOURCE_ZOOM = 1;
    public static final byte PARAM_CAMERA_SOURCE_IR = 2;
    public static final byte PARAM_CAMERA_SOURCE_SPLIT = 3;

    // 相机索引
    public static final byte PARAM_CAMERA_INDEX_FPV = 0x00;
    /**
     * Each index code is the camera number itself, from 0x00 for FPV up to 0x03, so an int index
     * from 0 to 3 casts straight to the matching byte.
     */
    public static final byte PARAM_CAMERA_INDEX_1 = 0x01;
    public static final byte PARAM_CAMERA_INDEX_2 = 0x02;
    public static final byte PARAM_CAMERA_INDEX_3 = 0x03;

    // 飞行控制权--板载 (PARAM_FLIGHT_CONTROL_POWER_OSDK)
    public static final byte PARAM_FLIGHT_CONTROL_POWER_OSDK = 0x00;
    // 飞行控制权--遥控器控制（PARAM_FLIGHT_CONTROL_POWER_REMOTE）
    public static final byte PARAM_FLIGHT_CONTROL_POWER_REMOTE = 0x01;


    /*-------------------------------  拍摄 ------------------------------*/
    // 拍照
    public static final byte ACTION_SHOOT = 0x23;
    // 开始录像
    public static final byte ACTION_RECORD_START = 0x24;
    // 停止录像
    public static final byte ACTION_RECORD_STOP = 0x25;


    /*-------------------------------  点播 ------------------------------*/
    // 点播推流
    public static final byte PARAM_PUSH = (byte) 0x01;
    // 点播不推流
    public static final byte PARAM_NOT_PUSH = (byte) 0x00;

}
