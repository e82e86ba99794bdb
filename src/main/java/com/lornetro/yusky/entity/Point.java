/*
 * Extends the map point with route-planning data for one waypoint: altitude, speed, actions, an
 * optional point of interest, the end-of-route action, the shared altitude and speed settings, and
 * the return-home altitude. Several getters replace a zero with a default and write it back into
 * the field, so reading a value can change the object. Transient fields hold on-screen state such
 * as the marker, polyline, selection, reached status and list position, and Java serialization
 * leaves them out.
 */
package com.lornetro.yusky.entity;

import android.text.TextUtils;

import com.yz.base.map.IMarker;
import com.yz.base.map.IPolyline;

import java.util.ArrayList;
import java.util.List;

public class Point extends com.yz.base.map.Point implements Cloneable {
    /**
     * Action codes used by getActionStr and as endAction values; an endAction of zero reads back
     * as ACTION_GOHOME.
     */
    public static final int ACTION_GOHOME = 100;//返航
    public static final int ACTION_ROTOR = 101;//悬停
    public static final int ACTION_DOWN = 102;//降落
    /**
     * Defaults that the getters return, and store, when the field holds 0.
     */
    public static final int DEF_SPEED = 8;//默认速度
    public static final int DEF_HIGH = 50;//默认高度
    /**
     * Values for flag; FLAG_NORMAL (0) is declared further down and is the default.
     */
    public static final int FLAG_ACTION = 1;//有动作点
    public static final int FLAG_INTEREST = 2;//兴趣点
    public static final int FLAG_POLYGON = 3;//多边形点

    /**
     * Maps the three action codes to display text. Any other code, including 0, gives an empty
     * string.
     */
    public static String getActionStr(int action) {
        String text = "";
        switch (action) {
            case ACTION_DOWN:
                text = "原地降落";
                break;
            case ACTION_GOHOME:
                text = "自动返航";
                break;
            case ACTION_ROTOR:
                text = "原地悬停";
                break;
        }
        return text;
    }

    private int id;
    //高度, 实际高度
    private int high;
    //飞行速度
    private int speed;
    //动作列表
    private List<Action> actions;
    //兴趣点
    private Point interest;
    //结束时动作  (默认返航)
    private int endAction;
    //统一速度
    private int unifySpeed;
    //统一高度
    private int unifyHigh;
    //返航高度
    private int goHomeHigh;
    //是否使用统一速度
    private boolean isUnifySpeed;
    //是否使用统一高度
    private boolean isUnifyHigh;
    //本机使用属性
    private transient int position;
    private transient boolean isReached;
    private transient boolean isSelected;
    private transient String text;
    private transient IMarker marker;
    private transient IPolyline polyline;
    /**
     * Starts as FLAG_NORMAL, so getName uses the waypoint prefix until the flag is changed.
     */
    private int flag = FLAG_NORMAL;

    public static final int FLAG_NORMAL = 0;//无标记,就是普通点

    /**
     * high, speed and the other numeric fields start at 0, so their getters return the defaults
     * until they are set.
     */
    public Point(double lat, double lng) {
        super(lat, lng);
    }

    public Point(double lat, double lng, int high) {
        super(lat, lng);
        this.high = high;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Lazy default: a stored 0 is replaced with DEF_HIGH and kept. For example, setHigh(0)
     * followed by getHigh() returns 50, and the field then holds 50. A nonzero value, even a
     * negative one, is returned unchanged.
     */
    public int getHigh() {
        if (high == 0) {
            high = DEF_HIGH;
        }
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    /**
     * Same zero-to-default rule as getHigh, using DEF_SPEED, so a 0 becomes 8.
     */
    public int getSpeed() {
        if (speed == 0) {
            speed = DEF_SPEED;
        }
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Never returns null: a null list is replaced by a new empty one stored on the point, so items
     * added to the returned list stay with this point.
     */
    public List<Action> getActions() {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public Point getInterest() {
        return interest;
    }

    public void setInterest(Point interest) {
        this.interest = interest;
    }

    /**
     * A 0 becomes ACTION_GOHOME (100) and is stored back.
     */
    public int getEndAction() {
        if (endAction == 0) {
            endAction = ACTION_GOHOME;
        }
        return endAction;
    }

    public void setEndAction(int endAction) {
        this.endAction = endAction;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Both unify getters follow the zero-to-default rule. The int setters set the values, while
     * the boolean overloads with the same names set whether those values are used.
     */
    public int getUnifySpeed() {
        if (unifySpeed == 0) {
            unifySpeed = DEF_SPEED;
        }
        return unifySpeed;
    }

    public void setUnifySpeed(int unifySpeed) {
        this.unifySpeed = unifySpeed;
    }

    public int getUnifyHigh() {
        if (unifyHigh == 0) {
            unifyHigh = DEF_HIGH;
        }
        return unifyHigh;
    }

    public void setUnifyHigh(int unifyHigh) {
        this.unifyHigh = unifyHigh;
    }

    /**
     * Falls back to DEF_HIGH, the same default as the waypoint altitude.
     */
    public int getGoHomeHigh() {
        if (goHomeHigh == 0) {
            goHomeHigh = DEF_HIGH;
        }
        return goHomeHigh;
    }

    public void setGoHomeHigh(int goHomeHigh) {
        this.goHomeHigh = goHomeHigh;
    }

    public boolean isUnifySpeed() {
        return isUnifySpeed;
    }

    /**
     * Overloads setUnifySpeed(int) by parameter type: passing a boolean sets the switch, and
     * passing an int sets the speed value.
     */
    public void setUnifySpeed(boolean unifySpeed) {
        isUnifySpeed = unifySpeed;
    }

    public boolean isUnifyHigh() {
        return isUnifyHigh;
    }

    public void setUnifyHigh(boolean unifyHigh) {
        isUnifyHigh = unifyHigh;
    }

    /**
     * Returns the id as a string when text is null or empty, so id 3 gives "3".
     */
    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return id + "";
        }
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

    /**
     * Transient, so this index is not kept through Java serialization.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Builds the label from the flag and the id. FLAG_INTEREST gets the point-of-interest prefix
     * and every other flag gets the waypoint prefix, followed by the id; for example, id 4 gives
     * the waypoint prefix and then "4".
     */
    public String getName() {
        String prefix = "航迹点";
        if (flag == FLAG_INTEREST) {
            prefix = "兴趣点";
        }
        return prefix + id;
    }
}
