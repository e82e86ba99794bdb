/*
 * Describes one wayline action as an integer type code plus one integer parameter. getTypeStr maps
 * the code to a localized label and getTypeKml maps it to a KML action name. Only type and param
 * are non-transient. Position and the min/max bounds are transient working values that stay at
 * zero until their setters run.
 */
package com.lornetro.common.entity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.yz.base.entity.BaseEntity;

/**
 * 航线动作
 * 无人机命令
 */
public class Action extends BaseEntity {

    public static final int DEF_STAY_SEC = 5;

    //无人机命令
    public static final int STAY = 1; //悬停
    public static final int START_SHOOT = 2; //开始拍照
    public static final int START_RECORD = 3; //开始录像
    public static final int STOP_RECORD = 4; //结束录像
    public static final int ROTATE_AIRCRAFT = 5; //飞机旋转

    //云台命令
    public static final int GIMBAL_PITCH = 6;
    public static final int GIMBAL_YAW = 7;
    public static final int DISTANCE_INTERVAL_SHOOT = 8; //定距拍照
    public static final int TIME_INTERVAL_SHOOT = 9; //定时拍照
    public static final int STOP_INTERVAL_SHOOT = 10; //停止定时/定距拍照


    private int type; //类型
    private int param; //value Int
    private transient int position;
    /**
     * The bounds are only stored here; setParam does not clamp param to them.
     */
    private transient int minValue; //最小值
    private transient int maxValue; //最大值

    /**
     *
     * @param type 类型
     * @param param 参数
     */
    public Action(int type, int param){
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 动作类型翻译
     */
    public static String getTypeStr(int type){
        // Any code outside 1 to 10, including 0 or negative values, falls to the unknown label
        // rather than throwing.
        switch (type){
            case  STAY:
                return StringUtils.getString(R.string.yusky_hover);
            case START_SHOOT:
                return StringUtils.getString(R.string.yusky_shoot);
            case START_RECORD:
                return StringUtils.getString(R.string.yusky_start_record);
            case STOP_RECORD:
                return StringUtils.getString(R.string.yusky_stop_record);
            case ROTATE_AIRCRAFT:
                return StringUtils.getString(R.string.yusky_rotation);
            case GIMBAL_PITCH:
                return StringUtils.getString(R.string.yusky_gimbal_pitch);
            case GIMBAL_YAW:
                return StringUtils.getString(R.string.yusky_gimbal_yaw);
            case DISTANCE_INTERVAL_SHOOT:
                return StringUtils.getString(R.string.yusky_distance_interval_shoot);
            case TIME_INTERVAL_SHOOT:
                return StringUtils.getString(R.string.yusky_time_interval_shoot);
            case STOP_INTERVAL_SHOOT:
                return StringUtils.getString(R.string.yusky_stop_interval_shoot);
            default:
                return StringUtils.getString(R.string.yusky_unknown);
        }
    }

    /**
     * DISTANCE_INTERVAL_SHOOT, TIME_INTERVAL_SHOOT, STOP_INTERVAL_SHOOT and unknown codes return
     * an empty string, so an empty result marks a type with no KML name.
     */
    public static String getTypeKml(int type){
        switch (type){
            case  STAY:
                return "hover";
            case START_SHOOT:
                return "takePhoto";
            case START_RECORD:
                return "startRecord";
            case STOP_RECORD:
                return "stopRecord";
            case ROTATE_AIRCRAFT:
                return "rotateYaw";
            // Pitch and yaw share one name, so the KML name alone does not tell them apart.
            case GIMBAL_PITCH:
            case GIMBAL_YAW:
                return "gimbalRotate";
            default:
                return "";
        }
    }

}
