/*
 * Extends the base map point with waypoint settings: altitude, speed, heading and its mode, flight
 * path mode, radius, an interest id, a flag and a lazily created action list. transform converts
 * the coordinates with MyGPSUtils to match CommonApplication.config.mapSource. It reads the
 * persisted isNotEx field to learn which system the current coordinates are in. Transient fields
 * hold map objects, selection and wayline-override state.
 */
package com.lornetro.common.entity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.CommonApplication;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;
import com.yz.base.utils.MyGPSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 航点
 */
public class Point extends com.yz.base.map.Point implements Cloneable {
    //使用默认高度
    public static final int DEF_HIGH = 20;

    //默认航线速度
    public static final int DEF_SPEED = 8;

    //最多航点个数
    public static final int MAX_POINT_COUNT = 65535;

    //最多多边形点
    public static final int MAX_POLYGON_COUNT = 4;

    //普通点
    public static final int FLAG_NORMAL = 0;
    //带动作点
    public static final int FLAG_ACTION = 1;
    //带兴趣点
    public static final int FLAG_INTEREST = 2;
    //断点
    public static final int FLAG_BREAK = 3;
    //多边形点
    public static final int FLAG_POLYGON = 4;
    //调查航线
    public static final int FLAG_SURVEY = 5;

    //航点偏航模式
    public static final int HEADING_MODE_AUTO = 0; //自动模式，（跟随航线）
    public static final int HEADING_MODE_FIXED = 1; //锁定为初始值，
    public static final int HEADING_MODE_MANUAL = 2; //遥控器控制
    public static final int HEADING_MODE_WAYPOINT_CUSTOM = 3; //顺着航点转向目标点
    public static final int HEADING_MODE_TOWARD_POINT_OF_INTEREST = 4; //面向兴趣点

    //航点飞行路径类型
    public static final int FLIGHT_PATH_MODE_STRAIGHT = 1; //直线飞行
    public static final int FLIGHT_PATH_MODE_COORDINATE = 2; //平滑转弯，不过点
    public static final int FLIGHT_PATH_MODE_CURVE_STOP = 3; //立即转弯，过点并停止
    public static final int FLIGHT_PATH_MODE_CURVE_PASS = 4; //立即转弯，过点不停止


    /**
     * headingMode starts at 0, which is HEADING_MODE_AUTO. swerve starts at
     * FLIGHT_PATH_MODE_STRAIGHT because the flight path codes begin at 1 and have no 0.
     */
    private int id; //ID
    private int high = DEF_HIGH; //高度
    private int speed = DEF_SPEED; //速度
    /**
     * Kept as given; setHeading does not wrap or clamp values outside 0 to 360.
     */
    private int heading; //偏航角（0-360°）
    private int headingMode; //偏航模式
    private int swerve = FLIGHT_PATH_MODE_STRAIGHT; //航点类型
    /**
     * The field may hold 0, but getRadius reports 0 as 1.
     */
    private int radius = 1;//航点半径
    private int interestId;
    private int flag = FLAG_NORMAL;

    private List<Action> actions;

    private transient int position;

    private transient String text;
    private transient boolean isSelected;
    /**
     * Not transient, unlike the display state around it, so it is kept with the coordinates it
     * describes; transform reads it to decide whether lat and lng need converting.
     */
    private boolean isNotEx;
    private transient boolean isReached;//是否到达

    /**
     * Map objects for this point; transient, so serializers that honour the modifier do not try to
     * write them.
     */
    private transient IMarker marker;
    private transient IPolyline polyline;

    /**
     * Four independent transient switches, each false on a new point; only their getters and
     * setters touch them here.
     */
    private transient boolean isUseWaylineAltitude;
    private transient boolean isUseWaylineHeadingMode;
    private transient boolean isUseWaylineSpeed;
    private transient boolean isUseWaylinePointType;

    public Point(double lat, double lng) {
        super(lat, lng);
    }

    /**
     * Works like the two-argument constructor but replaces the DEF_HIGH default; speed, swerve,
     * radius and flag keep their field defaults.
     */
    public Point(double lat, double lng, int high){
        super(lat, lng);
        this.high = high;
    }

    //////////Get Set//////////
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getHeadingMode() {
        return headingMode;
    }

    public void setHeadingMode(int headingMode) {
        this.headingMode = headingMode;
    }

    public List<Action> getActions() {
        // Creates an empty list on first read, so callers can add to the returned list directly
        // and the additions are kept; after setActions(null), the next call makes a fresh empty
        // list.
        if(actions == null){
            actions = new ArrayList<>();
        }
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public int getInterestId() {
        return interestId;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isNotEx() {
        return isNotEx;
    }

    public void setNotEx(boolean notEx) {
        isNotEx = notEx;
    }

    public int getSwerve() {
        // A stored 0 is reported as FLIGHT_PATH_MODE_STRAIGHT (1), so a point whose swerve was set
        // to 0 still reports a valid mode; other values pass through unchecked.
        return swerve == 0 ? FLIGHT_PATH_MODE_STRAIGHT : swerve;
    }

    public void setSwerve(int swerve) {
        this.swerve = swerve;
    }

    public int getRadius() {
        // Example: setRadius(0) then getRadius() gives 1; negative values are returned as stored.
        return radius == 0 ? 1 : radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isReached() {
        return isReached;
    }

    public void setReached(boolean reached) {
        isReached = reached;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IPolyline getPolyline() {
        return polyline;
    }

    public void setPolyline(IPolyline polyline) {
        this.polyline = polyline;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isUseWaylineAltitude() {
        return isUseWaylineAltitude;
    }

    public void setUseWaylineAltitude(boolean useWaylineAltitude) {
        isUseWaylineAltitude = useWaylineAltitude;
    }

    public boolean isUseWaylineHeadingMode() {
        return isUseWaylineHeadingMode;
    }

    public void setUseWaylineHeadingMode(boolean useWaylineHeadingMode) {
        isUseWaylineHeadingMode = useWaylineHeadingMode;
    }

    public boolean isUseWaylineSpeed() {
        return isUseWaylineSpeed;
    }

    public void setUseWaylineSpeed(boolean useWaylineSpeed) {
        isUseWaylineSpeed = useWaylineSpeed;
    }

    public boolean isUseWaylinePointType() {
        return isUseWaylinePointType;
    }

    public void setUseWaylinePointType(boolean useWaylinePointType) {
        isUseWaylinePointType = useWaylinePointType;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
    //////////Get Set//////////

    /**
     * google 和 高德互转
     */
    public void transform() {
        // Example: when the source's isNotEx is true and the point's is false, the coordinates go
        // through change2Google; if the point's flag is already true, nothing changes. The
        // opposite source case uses change2Gaode.
        if (CommonApplication.config.mapSource.isNotEx()) {
            if (!isNotEx) {
                //高德转google
                double[] locationG = MyGPSUtils.change2Google(new double[]{getLat(), getLng()});
                setLat(locationG[0]);
                setLng(locationG[1]);
            }
        } else {
            if (isNotEx) {
                //google转高德
                double[] locationG = MyGPSUtils.change2Gaode(new double[]{getLat(), getLng()});
                setLat(locationG[0]);
                setLng(locationG[1]);
            }
        }
        // Runs in every branch, so the point records the system it now matches; a second call with
        // the same map source therefore converts nothing.
        setNotEx(CommonApplication.config.mapSource.isNotEx());
    }

    public Point toGoogle() {
        double[] locationG = MyGPSUtils.change2Google(new double[]{getLat(), getLng()});
        // Returns a fresh Point that carries only coordinates: converted when isNotEx is false,
        // copied as is when true. The new point's altitude, speed, actions and other fields take
        // their defaults, and its own isNotEx is false.
        if (isNotEx) {
            return new Point(getLat(), getLng());
        } else {
            return new Point(locationG[0], locationG[1]);
        }
    }

    /**
     * 比较是否是同一位置
     */
    public boolean isSameLocation(Point point) {
        // Uses exact double equality, so coordinates that differ only by rounding count as
        // different; a null argument throws NullPointerException.
        return getLat() == point.getLat() && getLng() == point.getLng();
    }

    /**
     * 翻译航点使用的航向模式
     */
    public static String getHeadingModeStr(int headingMode) {
        // Any code outside 1 to 4, including HEADING_MODE_AUTO and negative values, gets the auto
        // label.
        switch (headingMode) {
            case HEADING_MODE_FIXED:
                return StringUtils.getString(R.string.yusky_heading_fixed);
            case HEADING_MODE_MANUAL:
                return StringUtils.getString(R.string.yusky_heading_remote_control);
            case HEADING_MODE_WAYPOINT_CUSTOM:
                return StringUtils.getString(R.string.yusky_heading_custom_point);
            case HEADING_MODE_TOWARD_POINT_OF_INTEREST:
                return StringUtils.getString(R.string.yusky_heading_face_interest);
            case HEADING_MODE_AUTO:
            default:
                return StringUtils.getString(R.string.yusky_heading_auto);
        }
    }

    /**
     * 翻译航点使用的类型
     */
    public static String getSwerveStr(int swerve) {
        // Codes other than 2, 3 and 4, including 0 and unknown values, get the straight label,
        // which matches getSwerve's mapping of 0.
        switch (swerve) {
            case FLIGHT_PATH_MODE_COORDINATE:
                return StringUtils.getString(R.string.yusky_coordinate);
            case FLIGHT_PATH_MODE_CURVE_STOP:
                return StringUtils.getString(R.string.yusky_curve_stop);
            case FLIGHT_PATH_MODE_CURVE_PASS:
                return StringUtils.getString(R.string.yusky_curve_pass);
            case FLIGHT_PATH_MODE_STRAIGHT:
            default:
                return StringUtils.getString(R.string.yusky_straight);

        }
    }

}
