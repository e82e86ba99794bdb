/*
 * Carries the status of one hangar as received data, with plain getters and setters for position,
 * connection, cover, climate, weather and flight-flow fields, plus a nested list of instructions.
 * The static helpers turn raw codes into display text. Most switch on an int and return a fixed
 * string, falling back to an unknown label for any code not listed. The string-keyed charge
 * helpers and the color helper look their results up from app resources on each call. isOnline and
 * isUavline derive booleans from the online and uavState fields, and only the setters change
 * state.
 */
package com.lornetro.common.entity;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.yz.base.entity.BaseEntity;

import java.util.List;

public class Hangar extends BaseEntity {
    public static final int VIDEO_OUT = 1;
    public static final int VIDEO_IN = 2;

    public static final int TYPE_CHARGE = 1;//充电机库
    public static final int TYPE_CHANGE = 2;//换电机库
    public static final int TYPE_DJI = 3; //大疆机库

    private int taskId;
    private String boxSn;
    private String hangarId;
    /**
     * Compared with the TYPE_ constants by getHangarTypeStr; the zero default, or any value
     * outside 1 to 3, shows as unknown.
     */
    private int hangarType;
    private String hangarName;
    private double hangarLng;
    private double hangarLat;
    private double secondLng;
    private double secondLat;
    /**
     * Read as a flag by isOnline, where only 1 counts as online; 0, which is the default, and
     * every other value count as offline.
     */
    private int online;
    private int outVideo;
    private int inVideo;
    /**
     * Checked by isUavline against the exact text OFF_LINE; null or any other text counts as
     * online.
     */
    private String uavState;
    /**
     * Typed as Object, so callers choose between the String and int overloads of getChargeStateStr
     * according to the value actually stored.
     */
    private Object chargeState;
    /**
     * Null until setInstructList is called. The getter hands back this same list object, so
     * changes made through it affect this entity.
     */
    private List<Instruct> instructList;
    private int capacityPercent;
    private int modeCode;
    private int coverState;
    private int putterState;
    private int supplementLightState;
    private int droneInDock;
    private int alarmState;
    private int jobNumber;
    /**
     * temperature, humidity and environmentTemperature have no helpers and are passed through as
     * raw floats.
     */
    private float temperature;
    private float humidity;
    private int accTime;
    private float environmentTemperature;
    private int airMode;
    private String hangarDoor;
    private String hangerBar;
    private String hangerTdBar;
    private String hangerLrBar;
    private String airCondition;
    private String uavController;
    /**
     * Separate from windSpeed below: getWindspeed and getWindSpeed read different fields.
     * Likewise, the String winddirction is distinct from the int windDirection that
     * getWindDirectionStr decodes.
     */
    private float windspeed;
    private String winddirction;
    /**
     * rain, isRaining and rainfall are three separate fields, and only rainfall has a text helper,
     * getRainfallStr.
     */
    private int rain;
    private boolean isRaining;
    private int batteryValue;
    private int gpsValid;
    private int flowState;
    private int rootState;
    private int rainfall;
    private float windSpeed;
    private int windDirection;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getBoxSn() {
        return boxSn;
    }

    public void setBoxSn(String boxSn) {
        this.boxSn = boxSn;
    }

    public String getHangarId() {
        return hangarId;
    }

    public void setHangarId(String hangarId) {
        this.hangarId = hangarId;
    }

    public int getHangarType() {
        return hangarType;
    }

    public void setHangarType(int hangarType) {
        this.hangarType = hangarType;
    }

    public String getHangarName() {
        return hangarName;
    }

    public void setHangarName(String hangarName) {
        this.hangarName = hangarName;
    }

    public double getHangarLng() {
        return hangarLng;
    }

    public void setHangarLng(double hangarLng) {
        this.hangarLng = hangarLng;
    }

    public double getHangarLat() {
        return hangarLat;
    }

    public void setHangarLat(double hangarLat) {
        this.hangarLat = hangarLat;
    }

    public double getSecondLng() {
        return secondLng;
    }

    public void setSecondLng(double secondLng) {
        this.secondLng = secondLng;
    }

    public double getSecondLat() {
        return secondLat;
    }

    public void setSecondLat(double secondLat) {
        this.secondLat = secondLat;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOutVideo() {
        return outVideo;
    }

    public void setOutVideo(int outVideo) {
        this.outVideo = outVideo;
    }

    public int getInVideo() {
        return inVideo;
    }

    public void setInVideo(int inVideo) {
        this.inVideo = inVideo;
    }

    public String getUavState() {
        return uavState;
    }

    public void setUavState(String uavState) {
        this.uavState = uavState;
    }

    public Object getChargeState() {
        return chargeState;
    }

    public void setChargeState(Object chargeState) {
        this.chargeState = chargeState;
    }

    public List<Instruct> getInstructList() {
        return instructList;
    }

    public void setInstructList(List<Instruct> instructList) {
        this.instructList = instructList;
    }

    public int getCapacityPercent() {
        return capacityPercent;
    }

    public void setCapacityPercent(int capacityPercent) {
        this.capacityPercent = capacityPercent;
    }

    public int getModeCode() {
        return modeCode;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }

    public int getCoverState() {
        return coverState;
    }

    public void setCoverState(int coverState) {
        this.coverState = coverState;
    }

    public int getPutterState() {
        return putterState;
    }

    public void setPutterState(int putterState) {
        this.putterState = putterState;
    }

    public int getSupplementLightState() {
        return supplementLightState;
    }

    public void setSupplementLightState(int supplementLightState) {
        this.supplementLightState = supplementLightState;
    }

    public int getDroneInDock() {
        return droneInDock;
    }

    public void setDroneInDock(int droneInDock) {
        this.droneInDock = droneInDock;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public int getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(int jobNumber) {
        this.jobNumber = jobNumber;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public int getAccTime() {
        return accTime;
    }

    public void setAccTime(int accTime) {
        this.accTime = accTime;
    }

    public float getEnvironmentTemperature() {
        return environmentTemperature;
    }

    public void setEnvironmentTemperature(float environmentTemperature) {
        this.environmentTemperature = environmentTemperature;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public int getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getRainfall() {
        return rainfall;
    }

    public void setRainfall(int rainfall) {
        this.rainfall = rainfall;
    }

    public int getAirMode() {
        return airMode;
    }

    public void setAirMode(int airMode) {
        this.airMode = airMode;
    }

    public String getHangarDoor() {
        return hangarDoor;
    }

    public void setHangarDoor(String hangarDoor) {
        this.hangarDoor = hangarDoor;
    }

    public String getHangerBar() {
        return hangerBar;
    }

    public void setHangerBar(String hangerBar) {
        this.hangerBar = hangerBar;
    }

    public String getHangerTdBar() {
        return hangerTdBar;
    }

    public void setHangerTdBar(String hangerTdBar) {
        this.hangerTdBar = hangerTdBar;
    }

    public String getHangerLrBar() {
        return hangerLrBar;
    }

    public void setHangerLrBar(String hangerLrBar) {
        this.hangerLrBar = hangerLrBar;
    }

    public String getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(String airCondition) {
        this.airCondition = airCondition;
    }

    public String getUavController() {
        return uavController;
    }

    public void setUavController(String uavController) {
        this.uavController = uavController;
    }

    public float getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(float windspeed) {
        this.windspeed = windspeed;
    }

    public String getWinddirction() {
        return winddirction;
    }

    public void setWinddirction(String winddirction) {
        this.winddirction = winddirction;
    }

    public int getRain() {
        return rain;
    }

    public void setRain(int rain) {
        this.rain = rain;
    }

    public int getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
    }

    public int getFlowState() {
        return flowState;
    }

    public void setFlowState(int flowState) {
        this.flowState = flowState;
    }

    public int getRootState() {
        return rootState;
    }

    public void setRootState(int rootState) {
        this.rootState = rootState;
    }

    public boolean isRaining() {
        return isRaining;
    }

    public void setRaining(boolean raining) {
        isRaining = raining;
    }

    public int getGpsValid() {
        return gpsValid;
    }

    public void setGpsValid(int gpsValid) {
        this.gpsValid = gpsValid;
    }

    /**
     * For example, online 1 gives true, while online 2 gives false.
     */
    public boolean isOnline() {
        return online == 1;
    }

    /**
     * Calling equals on the constant means a null uavState never throws; in that case the method
     * returns true.
     */
    public boolean isUavline() {
        return !"OFF_LINE".equals(uavState);
    }

    /**
     * Nested entity for one entry of instructList, with its own hangarId string kept apart from
     * the enclosing hangar's field.
     */
    public static class Instruct extends BaseEntity {
        public static final int START = 1001;

        private String hangarId;
        private int instructId;
        private String instructName;

        public String getHangarId() {
            return hangarId;
        }

        public void setHangarId(String hangarId) {
            this.hangarId = hangarId;
        }

        public int getInstructId() {
            return instructId;
        }

        public void setInstructId(int instructId) {
            this.instructId = instructId;
        }

        public String getInstructName() {
            return instructName;
        }

        public void setInstructName(String instructName) {
            this.instructName = instructName;
        }
    }

    /**
     * A switch on a String calls hashCode on it, so a null state throws NullPointerException
     * instead of reaching default. Unmatched text, including a different case such as Open, yields
     * the unknown resource text.
     */
    public static String getChargeHangarStr(String state) {
        switch (state) {
            case "open":
                return StringUtils.getString(R.string.yusky_open);
            case "close":
                return StringUtils.getString(R.string.yusky_close);
            case "error":
                return StringUtils.getString(R.string.yusky_error);
            default:
                return StringUtils.getString(R.string.yusky_unkown);
        }
    }

    /**
     * String overload of the charge-state helper. Its keys are lowercase words, while the int
     * overload further down handles 0 and 1. As in getChargeHangarStr, a null argument throws
     * NullPointerException.
     */
    public static String getChargeStateStr(String state) {
        switch (state) {
            case "standby":
                return StringUtils.getString(R.string.yusky_standby);
            case "takeoff":
                return StringUtils.getString(R.string.yusky_takeoff);
            case "outage":
                return StringUtils.getString(R.string.yusky_outage);
            case "close":
                return StringUtils.getString(R.string.yusky_close);
            case "charging":
                return StringUtils.getString(R.string.yusky_charge);
            default:
                return StringUtils.getString(R.string.yusky_unkown);
        }
    }

    /**
     * Returns a resolved color int, not a resource id. 0 maps to yellow and 2 to green, while 1
     * shares the gray used for every unmatched value, so 5, for example, also gives gray.
     */
    public static int getChargeStateColor(int chargeState) {
        switch (chargeState) {
            case 0:
                return ColorUtils.getColor(R.color.yellow_FFC82B);
            case 1:
                return ColorUtils.getColor(R.color.gray_CACACA);
            case 2:
                return ColorUtils.getColor(R.color.green_49D944);
            default:
                return ColorUtils.getColor(R.color.gray_CACACA);
        }
    }

    /**
     * Codes 0 to 3 map to idle, cooling, heating and dehumidifying labels; any other value,
     * negatives included, gets the unknown label.
     */
    public static String getAirModeStr(int airMode) {
        switch (airMode) {
            case 0:
                return "空闲";
            case 1:
                return "制冷";
            case 2:
                return "加热";
            case 3:
                return "除湿";
            default:
                return "未知";
        }
    }

    /**
     * Only 0 and 1 are known, mapping to off and on labels; everything else is unknown.
     */
    public static String getAlarmStateStr(int alarmState) {
        switch (alarmState) {
            case 0:
                return "关闭";
            case 1:
                return "开启";
            default:
                return "未知";
        }
    }

    /**
     * Codes 1 to 4 are quarter ranges and 100 means full, and a raw percentage is not accepted. So
     * 3 gives the 50 to 75 percent text, while 75 gives unknown.
     */
    public static String getBatteryValueStr(int value) {
        switch (value) {
            case 1:
                return "0~25%";
            case 2:
                return "25~50%";
            case 3:
                return "50~75%";
            case 4:
                return "75~100%";
            case 100:
                return "100%";
            default:
                return "未知";
        }
    }

    /**
     * Int overload with its own scheme: 0 is idle, 1 is charging, and everything else is unknown.
     * It shares nothing with the color helper's code 2.
     */
    public static String getChargeStateStr(int value) {
        switch (value) {
            case 0:
                return "空闲";
            case 1:
                return "充电中";
            default:
                return "未知";
        }
    }

    /**
     * Same 0 to 3 scheme as getPutterStateStr: closed, open, half open and fault.
     */
    public static String getCoverStateStr(int value) {
        switch (value) {
            case 0:
                return "关闭";
            case 1:
                return "打开";
            case 2:
                return "半开";
            case 3:
                return "异常";
            default:
                return "未知";
        }
    }

    /**
     * 0 means outside the cabin and 1 inside.
     */
    public static String getDroneInDockStr(int value) {
        switch (value) {
            case 0:
                return "舱外";
            case 1:
                return "舱内";
            default:
                return "未知";
        }
    }

    /**
     * Codes are grouped by tens: 11 and 12 are takeoff preparation and its completion, 21 and 22
     * landing preparation, 31 and 32 battery swap and closing, and 100 to 102 idle, maintenance
     * and fault. Gaps such as 13 or 0 give unknown.
     */
    public static String getFlowStateStr(int value) {
        switch (value) {
            case 11:
                return "飞起准备";
            case 12:
                return "起飞准备完成";
            case 21:
                return "准备降落";
            case 22:
                return "准备降落完成";
            case 31:
                return "正在换电";
            case 32:
                return "正在关仓";
            case 100:
                return "空闲";
            case 101:
                return "维护";
            case 102:
                return "故障";
            default:
                return "未知";
        }
    }

    /**
     * 0 is invalid and 1 is valid.
     */
    public static String getGpsValidStr(int value) {
        switch (value) {
            case 0:
                return "无效";
            case 1:
                return "有效";
            default:
                return "未知";
        }
    }

    /**
     * Switches on the TYPE_ constants rather than literals, so the mapping follows those constants
     * if their values change.
     */
    public static String getHangarTypeStr(int value) {
        switch (value) {
            case TYPE_CHARGE:
                return "充电机库";
            case TYPE_CHANGE:
                return "换电机库";
            case TYPE_DJI:
                return "大疆机库";
            default:
                return "未知";
        }
    }

    /**
     * 0 is idle, 1 on-site debugging, 2 remote debugging, 3 firmware upgrade and 4 working; other
     * values are unknown.
     */
    public static String getModeCodeStr(int value) {
        switch (value) {
            case 0:
                return "空闲";
            case 1:
                return "现场调试";
            case 2:
                return "远程调试";
            case 3:
                return "固件升级中";
            case 4:
                return "作业中";
            default:
                return "未知";
        }
    }

    /**
     * Shares the closed, open, half-open and fault scheme of getCoverStateStr, but a change to one
     * method does not carry over to the other.
     */
    public static String getPutterStateStr(int value) {
        switch (value) {
            case 0:
                return "关闭";
            case 1:
                return "打开";
            case 2:
                return "半开";
            case 3:
                return "异常";
            default:
                return "未知";
        }
    }

    /**
     * 0 means no rain, and 1 to 3 rise from light to heavy.
     */
    public static String getRainfallStr(int value) {
        switch (value) {
            case 0:
                return "无雨";
            case 1:
                return "小雨";
            case 2:
                return "中雨";
            case 3:
                return "大雨";
            default:
                return "未知";
        }
    }

    /**
     * Unlike most helpers here, this one starts at 1, so 0 falls to unknown. Odd codes are
     * finished states (open at 1, closed at 3), and even codes are the moves toward them.
     */
    public static String getRootStateStr(int value) {
        switch (value) {
            case 1:
                return "已打开";
            case 2:
                return  "打开中";
            case 3:
                return "已关闭";
            case 4:
                return "关闭中";
            default:
                return "未知";
        }
    }

    /**
     * 0 is off and 1 is on.
     */
    public static String getSupplementLightStateStr(int value) {
        switch (value) {
            case 0:
                return "关闭";
            case 1:
                return  "打开";
            default:
                return "未知";
        }
    }

    /**
     * Codes 1 to 8 step clockwise through the compass in 45-degree points starting at north, so 3
     * is east and 6 is southwest; 0 and 9 are unknown.
     */
    public static String getWindDirectionStr(int value) {
        switch (value) {
            case 1:
                return "北风";
            case 2:
                return "东北风";
            case 3:
                return "东风";
            case 4:
                return "东南风";
            case 5:
                return "南风";
            case 6:
                return "西南风";
            case 7:
                return "西风";
            case 8:
                return "西北风";
            default:
                return "未知";
        }
    }
}
