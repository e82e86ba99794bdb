/*
 * Holds one flight-route template: its names and ids, file addresses, linked box and hangars,
 * flight settings, computed track statistics, and the route itself as a Base64-encoded protobuf
 * PlanLineData. Each route accessor (take-off point, waypoints, interest points, polygon, grouped
 * lines) decodes pbBase64 anew through getPlanLineData and returns an empty list or null instead
 * of throwing. initTrackInfo takes decoded points and fills the trackCount, trackMileage,
 * trackDuration and actionCount fields. The getters for pb, kml, kmz and kmzBreak rewrite the
 * stored host when the application config flag is on. Static helpers turn numeric option codes
 * into display strings and derive survey spacing and photo intervals from overlap percentages.
 */
package com.lornetro.common.entity;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.config.PlanLineContants;
import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointData;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.entity.BaseEntity;
import com.yz.base.map.Point;
import com.yz.base.utils.MyBase64;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板
 */

public class Template extends BaseEntity {
    /**
     * One planned run of the route: a sequence id and a start time in hour:minute text form, which
     * defaults to "08:00" when never set.
     */
    public static class PlanlineFlight extends BaseEntity{
        //飞行序列id
        private int id;
        //计划飞行时间
        private String planStartTime = "08:00";

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }
    }

    /**
     * Per-waypoint action entry kept on the template as plain fields. It is a separate type from
     * PlanLineDataPB.PointAction, which initTrackInfo reads from the decoded route.
     */
    public static class PointAction extends BaseEntity{

        private int type;

        private float param;

        private int waitTime;
        /**
         * 航点名称
         */
        private String pointName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getParam() {
            return param;
        }

        public void setParam(float param) {
            this.param = param;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }

    /**
     * 模板模式
     */
    public static final int MODE_LINE = 0;
    /**
     * 模板模式
     */
    public static final int MODE_OBLIQUE = 1;
    /**
     * 模板模式
     */
    public static final int MODE_FRONT = 2;
    /**
     * 模板模式
     */
    public static final int MODE_SURROUND_TY = 3;

    /**
     * 模板模式
     */
    public static final int MODE_SURROUND_KJ = 4;

    public static final int MODE_KML = 5;

    public static final int MODE_KMZ = 6;

    /**
     * id
     */
    private int id;
    private int taskId;
    /**
     * 模板名称
     */
    private String taskName;
    /**
     * 任务描述
     */
    private String description;
    /**
     * Passes through the same host rewrite as kml and kmz in getPb. It is never decoded; route
     * parsing reads pbBase64 instead.
     */
    private String pb;
    /**
     * Base64 text of the serialized PlanLineData. Every route accessor below decodes this field on
     * each call, so setting it changes what they return.
     */
    private String pbBase64;
    /**
     * kml地址
     */
    private String kml;
    /**
     * kmz地址
     */
    private String kmz;
    /**
     * 断点kmz地址
     */
    private String kmzBreak;
    /**
     * 预览图
     */
    private String litimg;
    /**
     * Expected to hold one of the MODE_* codes. getModeStr maps it to a label.
     */
    private int mode;
    /**
     * 是否是飞行模式
     */
    private boolean isFlyMode;

    private String boxSn;
    private String hangarId;
    /**
     * Box and hangar objects sit beside their boxSn and hangarId keys. No method here keeps the
     * two in sync.
     */
    private Box box;
    private Hangar hangar;
    private Hangar landHangar;
    /**
     * Lets a separate landing hangar differ from the take-off hangar.
     */
    private Point location;
    /**
     * 高度
     */
    private float height = DEF_HEIGHT;
    /**
     * 速度
     */
    private float speed = DEF_SPEED;
    /**
     * trackCount, trackMileage, trackDuration and actionCount stay zero until set directly or
     * filled by initTrackInfo.
     */
    private int trackCount;
    private int trackMileage;
    private long trackDuration;
    private int actionCount;
    /**
     * 多边形面积
     */
    private double area;
    /**
     * 分辨率
     */
    private float gsd;
    private int taskTypeId;
    private String payloadModelName;
    /**
     * 计划飞行时间
     */
    private List<PlanlineFlight> planlineFlights;

    /**
     * Plain list stored on the template. No method here builds it from the decoded route.
     */
    private List<PointAction> pointActions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getLitimg() {
        return litimg;
    }

    public void setLitimg(String litimg) {
        this.litimg = litimg;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public int getTrackMileage() {
        return trackMileage;
    }

    public void setTrackMileage(int trackMileage) {
        this.trackMileage = trackMileage;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public String getPayloadModelName() {
        return payloadModelName;
    }

    public void setPayloadModelName(String payloadModelName) {
        this.payloadModelName = payloadModelName;
    }

    public void setPbBase64(String pbBase64) {
        this.pbBase64 = pbBase64;
    }

    public String getPbBase64() {
        return pbBase64;
    }

    public float getGsd() {
        // Rounds to one decimal place: a stored 2.46 gives Math.round(24.6) = 25, returned as 2.5.
        // The stored field is not changed.
        return Math.round(gsd * 10) / 10f;
    }

    public void setGsd(float gsd) {
        this.gsd = gsd;
    }

    public String getPb() {
        // When the config flag is on, the cloud host prefix is swapped for the mirror host. The
        // result is written back into the field, so the stored value stays rewritten after the
        // first call. A null pb is returned untouched.
        String wxUrl = "http://uav-mirror.example";
        if (CommonApplication.config.isWXGANet() && pb != null) {
            pb = pb.replace("https://uav-cloud.example", wxUrl);
        }
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getKml() {
        String wxUrl = "http://uav-mirror.example";
        // Same rewrite-and-store step as getPb, applied to the kml address.
        if (CommonApplication.config.isWXGANet() && kml != null) {
            kml = kml.replace("https://uav-cloud.example", wxUrl);
        }
        return kml;
    }

    public void setKml(String kml) {
        this.kml = kml;
    }

    public String getKmz() {
        String wxUrl = "http://uav-mirror.example";
        // Same rewrite-and-store step as getPb, applied to the kmz address.
        if (CommonApplication.config.isWXGANet() && kmz != null) {
            kmz = kmz.replace("https://uav-cloud.example", wxUrl);
        }
        return kmz;
    }

    public void setKmz(String kmz) {
        this.kmz = kmz;
    }

    public String getKmzBreak() {
        String wxUrl = "http://uav-mirror.example";
        // Same rewrite-and-store step as getPb, applied to the breakpoint kmz address.
        if (CommonApplication.config.isWXGANet() && kmzBreak != null) {
            kmzBreak = kmzBreak.replace("https://uav-cloud.example", wxUrl);
        }
        return kmzBreak;
    }

    public void setKmzBreak(String kmzBreak) {
        this.kmzBreak = kmzBreak;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getArea() {
        // Rounds to three decimals: 12.34567 becomes Math.round(12345.67) = 12346, returned as
        // 12.346.
        return Math.round(area * 1000) / 1000.0;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public boolean isFlyMode() {
        return isFlyMode;
    }

    public void setFlyMode(boolean flyMode) {
        isFlyMode = flyMode;
    }

    public Hangar getHangar() {
        return hangar;
    }

    public void setHangar(Hangar hangar) {
        this.hangar = hangar;
    }

    public Hangar getLandHangar() {
        return landHangar;
    }

    public void setLandHangar(Hangar landHangar) {
        this.landHangar = landHangar;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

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

    public Box getBox() {
        return box;
    }

    public void setBox(Box box) {
        this.box = box;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getHangarId() {
        return hangarId;
    }

    public void setHangarId(String hangarId) {
        this.hangarId = hangarId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PlanlineFlight> getPlanlineFlights() {
        return planlineFlights;
    }

    public void setPlanlineFlights(List<PlanlineFlight> planlineFlights) {
        this.planlineFlights = planlineFlights;
    }

    public List<PointAction> getPointActions() {
        return pointActions;
    }

    public void setPointActions(List<PointAction> pointActions) {
        this.pointActions = pointActions;
    }

    public PlanLineData getPlanLineData() {
        PlanLineData planLineData = null;
        try{
            // Any exception from decoding or parsing is printed and swallowed, and the method then
            // returns null. Callers must null-check the result; the methods below do this by
            // catching the resulting exception.
            planLineData = PlanLineData.parseFrom(MyBase64.decode(pbBase64));
        }catch (Exception e){
           e.printStackTrace();
        }
        return planLineData;
    }

    public PointData getTakeOffPoint() {
        PointData takeOffPoint = null;
        try{
            PlanLineData planLineData = getPlanLineData();
            // If decoding failed, planLineData is null and this call throws a
            // NullPointerException. The catch turns that into a null return. A valid route without
            // a take-off point also returns null.
            if(planLineData.hasTakeOffPoint()){
                takeOffPoint = planLineData.getTakeOffPoint();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return takeOffPoint;
    }

    public List<PointData> getPoints() {
        List<PointData> pointList = new ArrayList<>();
        try{
            PlanLineData planLineData = getPlanLineData();
            // The decoded list is copied into a new ArrayList, so the result can be changed
            // without touching the parsed message. The method never returns null; on failure the
            // list may be empty.
            pointList.addAll(planLineData.getPointsList());
            int count = pointList.size();
            for(int i=0;i<count;i++){
                // Stamps each point with its index in the returned list, 0 to count-1. Each call
                // parses fresh objects, so the stamps apply only to this result.
                pointList.get(i).setPosition(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pointList;
    }

    public List<PointData> getInterestPoints() {
        List<PointData> pointList = new ArrayList<>();
        try{
            PlanLineData planLineData = getPlanLineData();
            // Same copy-and-index steps as getPoints, applied to the interest-point list.
            pointList.addAll(planLineData.getInterestsList());
            int count = pointList.size();
            for(int i=0;i<count;i++){
                pointList.get(i).setPosition(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pointList;
    }

    public List<PointData> getPolygonPoints() {
        List<PointData> pointList = new ArrayList<>();
        try{
            PlanLineData planLineData = getPlanLineData();
            // Concatenates the normal-model area first, then the surround-model area. When both
            // exist, indices run on across them: 4 normal plus 3 surround corners are numbered 0
            // to 6.
            if(planLineData.hasNormalModel()){
                pointList.addAll(planLineData.getNormalModel().getAreaList());
            }
            if(planLineData.hasSurroundModel()){
                pointList.addAll(planLineData.getSurroundModel().getAreaList());
            }
            int count = pointList.size();
            for(int i=0;i<count;i++){
                pointList.get(i).setPosition(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pointList;
    }

    /**
     * Splits the waypoints into up to five lines by groupIndex. This only happens when the route
     * has a normal model; otherwise the result is an empty list.
     */
    public List<List<PointData>> getLines() {
        List<List<PointData>> lineList = new ArrayList<>();
        try{
            PlanLineData planLineData = getPlanLineData();
            if(planLineData.hasNormalModel()){
                List<PointData> line1 = new ArrayList<>();
                List<PointData> line2 = new ArrayList<>();
                List<PointData> line3 = new ArrayList<>();
                List<PointData> line4 = new ArrayList<>();
                List<PointData> line5 = new ArrayList<>();
                List<PointData> pointList = planLineData.getPointsList();
                for (PointData pointData : pointList) {
                    // Clones are grouped rather than the parsed points, so callers may change the
                    // line points freely. No position index is set on them here.
                    PointData clone = pointData.clone();
                    // Only group indices 0 to 4 are kept. A point with any other index matches no
                    // case and is dropped from every line.
                    switch (clone.getGroupIndex()){
                        case 0:
                            line1.add(clone);
                            break;
                        case 1:
                            line2.add(clone);
                            break;
                        case 2:
                            line3.add(clone);
                            break;
                        case 3:
                            line4.add(clone);
                            break;
                        case 4:
                            line5.add(clone);
                            break;
                    }
                }
                // Empty groups are skipped, so a list index need not equal the group index. With
                // points only in groups 0 and 2, the result has two lists, and group 2 sits at
                // index 1.
                if(!CollectionUtils.isEmpty(line1)){
                    lineList.add(line1);
                }
                if(!CollectionUtils.isEmpty(line2)){
                    lineList.add(line2);
                }
                if(!CollectionUtils.isEmpty(line3)){
                    lineList.add(line3);
                }
                if(!CollectionUtils.isEmpty(line4)){
                    lineList.add(line4);
                }
                if(!CollectionUtils.isEmpty(line5)){
                    lineList.add(line5);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lineList;
    }

    /**
     * 根据起飞点和航点统计航点数、带动作航点数、里程和时长
     */
    public void initTrackInfo(PointData takeOffPoint, List<PointData> pointList) {
        // Only autoSpeed is read from the decoded route; the points come from the caller. If
        // decoding fails, the method returns before any setter runs, leaving earlier statistics in
        // place. pointList must not be null. takeOffPoint must not be null whenever pointList has
        // points, since the first leg reads it outside any try block.
        PlanLineData planLineData = getPlanLineData();
        if (planLineData == null) {
            return;
        }
        // Used only for the first leg, from take-off to the first waypoint.
        float autoSpeed = planLineData.getAutoSpeed();
        int count = pointList.size();
        long duration = 0L;
        int actionPointCount = 0;
        int mileage = 0;
        for (int i = 0; i < count; i++) {
            PointData pointData = pointList.get(i);
            // Counts waypoints that carry at least one action, not the number of actions. Three
            // actions on one point add 1.
            if (pointData.getActionsCount() > 0) {
                actionPointCount++;
            }
            List<PlanLineDataPB.PointAction> actionList = pointData.getActionsList();
            if (!CollectionUtils.isEmpty(actionList)) {
                for (PlanLineDataPB.PointAction action : actionList) {
                    // 类型为9的动作，其参数计入时长
                    if (action.getType() == PlanLineContants.PointActionType.STAY) {
                        // STAY actions add their param directly to the duration, on top of the
                        // travel time.
                        duration = (long) (duration + action.getParam());
                    }
                }
            }
            // Worked example: take-off to point 0 is 100 m at autoSpeed 5, giving 20. Point 0 to
            // point 1 is 60 m at point 0's speed 4, giving 15. Mileage is then 160 and duration
            // 35, plus any STAY params.
            if (i == 0) {
                // 第一段从起飞点出发，按自动速度计算
                int distance = (int) (0 + MyGSUtils.getDistance(new Point(takeOffPoint.getLat(), takeOffPoint.getLng()),
                        new Point(pointData.getLat(), pointData.getLng())));
                // Each leg's distance is truncated to whole units before it is added. Many short
                // legs can therefore sum to less than the true path length.
                mileage += distance;
                // Float division: an autoSpeed of 0 makes the quotient infinite, and the long cast
                // then yields Long.MAX_VALUE.
                duration = (long) (duration + distance / autoSpeed);
            } else {
                // 其余航段按上一航点的速度计算
                PointData prevPoint = pointList.get(i - 1);
                int distance = (int) (0 + MyGSUtils.getDistance(new Point(prevPoint.getLat(), prevPoint.getLng()),
                        new Point(pointData.getLat(), pointData.getLng())));
                mileage += distance;
                // A leg is timed with the speed of the point it starts from, not the one it ends
                // at.
                duration = (long) (duration + distance / prevPoint.getSpeed());
            }
        }
        // The results are stored only after the loop ends. An empty pointList stores zero for all
        // four values.
        setActionCount(actionPointCount);
        setTrackCount(count);
        setTrackMileage(mileage);
        setTrackDuration(duration);
    }

    /**
     * 无人机类型 1-M300|2-M30T|3-M30|4-M3E|5-M3T|6-M3M
     */
    public static final int UAV_M300 = 1;
    public static final int UAV_M30T = 2;
    public static final int UAV_M30 = 3;
    public static final int UAV_M3E = 4;
    public static final int UAV_M3T = 5;
    public static final int UAV_M3M = 6;

    /**
     * Maps the UAV_* codes to fixed model labels. Any other code gives the localized empty-value
     * string.
     */
    public static String getUavStr(int uavType) {
        switch (uavType) {
            case UAV_M300:
                return "M300";
            case UAV_M30T:
                return "M30T";
            case UAV_M30:
                return "M30";
            case UAV_M3E:
                return "M3E";
            case UAV_M3T:
                return "M3T";
            case UAV_M3M:
                return "M3M";
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 是否启用建模 0-否 1-是
     */
    public static String getModelingStr(int v) {
        // Only 1 counts as enabled; 0 and every other value show the disabled label.
        return StringUtils.getString(v == 1 ? R.string.yusky_enable : R.string.yusky_disable);
    }

    /**
     * 航线方式 1-直线飞行 2-边线飞行
     */
    public static final int STRAIGHT = 1;
    public static final int COORDINATE = 2;

    /**
     * STRAIGHT and COORDINATE map to localized labels. Unknown codes give the empty-value string.
     */
    public static String getFlightPathModeStr(int flightPathMode) {
        switch (flightPathMode) {
            case STRAIGHT:
                return StringUtils.getString(R.string.yusky_straight);
            case COORDINATE:
                return StringUtils.getString(R.string.yusky_coordinate);
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 方向 1-上 2-左
     */
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_LEFT = 2;
    /**
     * DIRECTION_TOP and DIRECTION_LEFT map to localized labels. Other values give the empty-value
     * string.
     */
    public static String getDirectionStr(int direction) {

        switch (direction) {
            case DIRECTION_TOP:
                return StringUtils.getString(R.string.yusky_direction_option_top);
            case DIRECTION_LEFT:
                return StringUtils.getString(R.string.yusky_direction_option_left);
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 镜像 1-正向 2-反向
     */
    public static final int MIRROR_LEFT = 1;
    public static final int MIRROR_RIGHT = 2;
    /**
     * MIRROR_LEFT shows the forward label and MIRROR_RIGHT the reverse label. Other values give
     * the empty-value string.
     */
    public static String getMirrorStr(int mirror) {
        switch (mirror) {
            case MIRROR_LEFT:
                return StringUtils.getString(R.string.yusky_mirror_option_forward);
            case MIRROR_RIGHT:
                return StringUtils.getString(R.string.yusky_mirror_option_reverse);
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 结束动作 0-无动作 1-返航 2-旋停 3-降落
     */
    public static final int END_ACTION_GOHOME = 1;
    public static final int END_ACTION_ROTOR = 2;
    public static final int END_ACTION_LAND = 3;
    public static String getEndActionStr(int endAction) {

        switch (endAction) {
            // Code 0, meaning no end action, shares its label with the default branch for unknown
            // codes.
            case 0:
                return StringUtils.getString(R.string.yusky_null);
            case END_ACTION_GOHOME:
                return StringUtils.getString(R.string.yusky_end_option_gohome);
            case END_ACTION_ROTOR:
                return StringUtils.getString(R.string.yusky_end_option_hover);
            case END_ACTION_LAND:
                return StringUtils.getString(R.string.yusky_end_option_landing);
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 失控动作 0-返航 1-继续任务
     */
    public static final int LOST_ACTION_GOHOME = 0;
    public static final int LOST_ACTION_CONTINUE = 1;

    /**
     * The go-home code here is 0, unlike END_ACTION_GOHOME, which is 1. Do not mix the two sets of
     * constants.
     */
    public static String getLostActionStr(int lostAction) {
        switch (lostAction) {
            case LOST_ACTION_GOHOME:
                return StringUtils.getString(R.string.yusky_lost_option_gohome);
            case LOST_ACTION_CONTINUE:
                return StringUtils.getString(R.string.yusky_lost_option_continue);
            default:
                return StringUtils.getString(R.string.yusky_null);
        }
    }

    /**
     * 否启用节电模式 1-启用 0-不启用
     */
    public static final int ECO = 1;
    public static final int NOT_ECO = 0;

    public static String getEcoStr(int eco) {
        switch (eco) {
            case ECO:
                return StringUtils.getString(R.string.yusky_eco_option_open);
            case NOT_ECO:
                return StringUtils.getString(R.string.yusky_eco_option_close);
            // Unknown values show the same off label as NOT_ECO, so only 1 shows on.
            default:
                return StringUtils.getString(R.string.yusky_eco_option_close);
        }
    }

    /**
     * Returns fixed Chinese labels rather than localized resources.
     */
    public static String getModeStr(int mode) {
        switch (mode) {
            case MODE_LINE:
                return "普通航线";
            case MODE_OBLIQUE:
                return "倾斜摄影";
            // Both surround modes share one label.
            case MODE_SURROUND_KJ:
            case MODE_SURROUND_TY:
                return "环绕测绘";
            case MODE_FRONT:
                return "正射影像";
            // MODE_KML, MODE_KMZ and any unknown code fall through to the same label as MODE_LINE.
            default:
                return "普通航线";
        }
    }

    /**
     * Also the initial speed of every new template.
     */
    public static final int DEF_SPEED = 5;

    /**
     * MIN_HEIGHT to MAX_HEIGHT and MIN_SPEED to MAX_SPEED are bounds declared here. No setter in
     * this class enforces them.
     */
    public static final int MIN_HEIGHT = 20;

    public static final int MAX_HEIGHT = 500;

    public static final int MAX_SPEED = 15;

    public static final int MIN_SPEED = 2;

    /**
     * 默认高度
     */
    public static final int DEF_HEIGHT = 100;

    public static final int DEF_HOME_HEIGHT = 20;
    /**
     * 默认载荷
     */
    public static final int DEF_PAYLOAD = 4;

    public static final String DEF_PAYLOAD_NAME = "M30";
    /**
     * 航线重叠率
     */
    public static final int DEF_OVERLAP = 70;

    public static final int MIN_OVERLAP = 50;

    public static final int MAX_OVERLAP = 80;

    /**
     * Bounds on waypoint count; 65535 is the largest value an unsigned 16-bit count can hold.
     */
    public static final int MIN_POINT_COUNT = 2;

    public static final int MAX_POINT_COUNT = 65535;

    /**
     * Declared cap on polygon count. No method in this class checks it.
     */
    public static final int MAX_POLYGON_COUNT = 4;

    /**
     * 根据重叠率和长度计算横向间隔
     */
    public static int getHorizontalInterval(int overlap,int length){
        // Returns the part of length not covered by overlap, truncated to an int. With overlap 70
        // and length 100 the result is 30; with overlap 100 it is 0.
        return (int) (length * (1f - overlap/100f));
    }

    /**
     * 根据重叠率和长度计算纵向间隔
     */
    public static int getVerticalInterval(int overlap,int length){
        // Uses the same formula as getHorizontalInterval, so equal inputs give equal horizontal
        // and vertical spacing.
        return (int) (length * (1f - overlap/100f));
    }

    /**
     * 计算拍照时间间隔，最小为3
     */
    public static int getTimeInterval(int overlap,float verticalInterval,float speed){
        // Worked examples: overlap 50, verticalInterval 100, speed 5 gives 100 * 0.5 / 5 = 10.
        // Overlap 70, interval 30, speed 5 gives 1.8, truncated to 1.
        int timeInterval = (int) (verticalInterval * (1 - overlap / 100F) / speed);
        // Results below 3, like the 1 above, are raised to 3, so the interval is never shorter
        // than 3.
        if (timeInterval < 3) {
            timeInterval = 3;
        }
        return timeInterval;
    }

}
