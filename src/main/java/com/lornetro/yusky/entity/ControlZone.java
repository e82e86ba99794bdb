/*
 * Describes one controlled airspace zone, either a polygon or a circle, with its airspace category
 * and the province and city it lies in. The shape arrives as JSON strings: getCenter parses the
 * circle field and getPoints parses the edge field. Each reads "lat" and "lng" numbers and passes
 * them through MyGPSUtils.change2Gaode before building map points. Neither method caches its
 * result, so each call parses the string again.
 */
package com.lornetro.yusky.entity;

import com.afollestad.ason.Ason;
import com.afollestad.ason.AsonArray;
import com.yz.base.entity.BaseEntity;
import com.yz.base.utils.MyGPSUtils;

import java.util.ArrayList;
import java.util.List;

public class ControlZone extends BaseEntity {
    /**
     * Airspace category codes for the type field.
     */
    public static final int NOFLY=1;//禁飞
    public static final int DANGER=2;//危险
    public static final int RESTRICT=3;//限制
    public static final int CLEARANCEL=4;//净空
    /**
     * Shape codes for controlType. They reuse the values 1 and 2 of NOFLY and DANGER, so check
     * which field a value came from.
     */
    public static final int POLYGON=1;//多边形
    public static final int CIRCLE=2;//圆形
    private int id;
    private int type;//空域类型
    private String name;//区域名称
    private int controlType;//空域的类型:1多边形,2圆形
    private String province;//省
    private String city;//市
    /**
     * JSON array of objects, each with lat and lng, that getPoints reads in order.
     */
    private String edge;//多边形的顶点. json.
    /**
     * JSON object with lat and lng that getCenter reads; the size of the circle is kept separately
     * in radius.
     */
    private String circle;//圆形坐标
    private double radius;//半径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEdge() {
        return edge;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * A coordinate parsed as an Integer, such as 30, is widened, and one parsed as a Double is
     * unboxed. A missing key or any other type leaves that coordinate at 0. For example,
     * {"lat":30,"lng":120.5} gives 30.0 and 120.5 before conversion.
     */
    public com.yz.base.map.Point getCenter(){
        Ason ason=new Ason(circle);
        Object lat=ason.get("lat");
        Object lng=ason.get("lng");
        double dLat=0;
        double dLng=0;
        if (lat instanceof Integer){
            dLat=((Integer) lat).doubleValue();
        }
        if (lng instanceof Integer){
            dLng=((Integer) lng).doubleValue();
        }
        if (lat instanceof Double){
            dLat=(double)lat;
        }
        if (lng instanceof Double){
            dLng=(double)lng;
        }
        // The converted array is read as latitude at index 0 and longitude at index 1, the same
        // order in which it was passed.
        double[] latlngs=MyGPSUtils.change2Gaode(new double[]{dLat, dLng});
        return new com.yz.base.map.Point(latlngs[0],latlngs[1]);
    }
    /**
     * Applies the same per-coordinate handling as getCenter to each element of the edge array. The
     * returned list keeps the vertex order of the JSON, and an empty array gives an empty list.
     */
    public List<com.yz.base.map.Point> getPoints(){
        List<com.yz.base.map.Point> points=new ArrayList();
        AsonArray<Ason> ason=new AsonArray(edge);
        int size=ason.size();
        Ason obj;
        Object lat;
        Object lng;
        double dLat;
        double dLng;
        double[] latlngs;
        for (int i=0;i<size;i++){
            obj=ason.get(i);
            lat=obj.get("lat");
            lng=obj.get("lng");
            // Reset for each vertex, so a missing coordinate becomes 0 instead of keeping the
            // previous vertex's value.
            dLat=0;
            dLng=0;
            if (lat instanceof Integer){
                dLat=((Integer) lat).doubleValue();
            }
            if (lng instanceof Integer){
                dLng=((Integer) lng).doubleValue();
            }
            if (lat instanceof Double){
                dLat=(double)lat;
            }
            if (lng instanceof Double){
                dLng=(double)lng;
            }
            latlngs=MyGPSUtils.change2Gaode(new double[]{dLat, dLng});
            points.add(new com.yz.base.map.Point(latlngs[0],latlngs[1]));
        }
        return points;
    }
}
