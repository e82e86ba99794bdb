/*
 * Holds one flight task as a plain data record: the task and the drone, the pilot and company, the
 * stream address, start and end times, flight totals and state codes, with a getter and setter for
 * most fields. It extends BaseEntity and adds no logic, so each value is whatever a caller last
 * set. The transient fields (title, flight controller state and its timestamp) are runtime extras
 * that Java serialization leaves out, as does any serializer that honours that modifier.
 */
package com.lornetro.yusky.entity;

import com.yz.base.entity.BaseEntity;

import dji.common.flightcontroller.FlightControllerState;

/**
 * 任务
 */
public class Task extends BaseEntity {
    /**
     * Values for the type field. Type starts at TYPE_USER, so a Task only counts as the control
     * side after setType(TYPE_ADMIN).
     */
    public static final int TYPE_ADMIN = 0;//控制端
    public static final int TYPE_USER = 1;//飞手端

    //状态
    public static final int NOT = 0;//未开始
    /**
     * State codes 1 to 3 follow NOT (0). Nothing in this class ties them to taskState or to state,
     * and neither setter rejects values outside this range.
     */
    public static final int ING = 1;//执行中
    public static final int END = 2;//返航中
    public static final int HANDLE = 3;//切手动控制

    /**
     * Kept apart from taskId. The two ints are stored independently and are never compared here.
     */
    private int id;
    private int taskId;//任务Id
    private String taskName;//任务名称
    private String uavNum;//无人机编号
    private String uavName;//无人机名称
    private String planLine;//规划路线
    private int userId;//飞手Id
    private String userName;//飞手名称
    private int companyId;//公司Id
    private String pushUrl;//推流地址
    /**
     * startTime, endTime and flightDuration are each set on their own. No code here works out the
     * duration from the two times, so a caller that changes one must update the others itself.
     */
    private long startTime;//开始时间,时间戳
    private long endTime;//停止时间,时间戳
    private long flightDuration;//飞行时长,时间戳
    /**
     * Mileage and the speed totals are plain floats with no unit or range check. They stay 0 until
     * they are set.
     */
    private float flightMileage;//飞行里程
    private float maxSpeed;//最大速度
    private float aveSpeed;//平均速度
    private int taskState;//任务状态
    private int state;//状态
    private int position;
    private Point phonePoint;


    /**
     * Every new instance gets TYPE_USER because this initializer runs after the superclass
     * constructor and no constructor here changes it.
     */
    private int type = TYPE_USER;//实体类型
    /**
     * isLive, isVideo and isTelemete are ints, not booleans. Their setters store any int, not just
     * 0 or 1.
     */
    private int isLive;//是否开启直播0关1开
    private int isVideo;//是否开启视频录制0关1开
    private int isTelemete;//是否开启遥测数据传输0关1开
    private String startAddress;//起飞点地址


    /**
     * Transient, so this value is dropped when the object is Java-serialized.
     */
    private transient String title;//历史记录时间

    //飞机控制
    private transient FlightControllerState flightControllerState;
    /**
     * Set separately from flightControllerState and not linked to it, so a caller that stores a
     * new state should also store that state's time.
     */
    private transient long flightControllerStateTimestamp;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUavNum() {
        return uavNum;
    }

    public void setUavNum(String uavNum) {
        this.uavNum = uavNum;
    }

    public String getUavName() {
        return uavName;
    }

    public void setUavName(String uavName) {
        this.uavName = uavName;
    }

    public String getPlanLine() {
        return planLine;
    }

    public void setPlanLine(String planLine) {
        this.planLine = planLine;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getFlightDuration() {
        return flightDuration;
    }

    public void setFlightDuration(long flightDuration) {
        this.flightDuration = flightDuration;
    }

    public float getFlightMileage() {
        return flightMileage;
    }

    public void setFlightMileage(float flightMileage) {
        this.flightMileage = flightMileage;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAveSpeed() {
        return aveSpeed;
    }

    public void setAveSpeed(float aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Point getPhonePoint() {
        return phonePoint;
    }

    public void setPhonePoint(Point phonePoint) {
        this.phonePoint = phonePoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsTelemete() {
        return isTelemete;
    }

    public void setIsTelemete(int isTelemete) {
        this.isTelemete = isTelemete;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FlightControllerState getFlightControllerState() {
        return flightControllerState;
    }

    /**
     * Keeps the reference it is given, so the snapshot object is shared with the caller and not
     * copied.
     */
    public void setFlightControllerState(FlightControllerState flightControllerState) {
        this.flightControllerState = flightControllerState;
    }

    public long getFlightControllerStateTimestamp() {
        return flightControllerStateTimestamp;
    }

    public void setFlightControllerStateTimestamp(long flightControllerStateTimestamp) {
        this.flightControllerStateTimestamp = flightControllerStateTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
