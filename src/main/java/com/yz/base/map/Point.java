package com.yz.base.map;

import com.yz.base.entity.BaseEntity;
import com.yz.base.utils.MyGPSUtils;

/**
 * A map point: lat/lng in degrees and height in metres, with what a route point carries on top
 * (speed, heading, action text, turn sign, distance to it) and the marker that shows it.
 */
public class Point extends BaseEntity {
    public double lat;
    public double lng;
    public float height;
    public float speed;
    private int heading;
    private String action;
    /**
     * Turn sign of a route point; 0 means a plain point.
     */
    private int sign;
    private float distance;
    private double circleRadius;
    private transient IMarker marker;

    public Point() {
    }

    public Point(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Point(double lat, double lng, float height) {
        this.lat = lat;
        this.lng = lng;
        this.height = height;
    }

    /**
     * False for 0/0 (no fix yet) and for values outside -90..90 / -180..180.
     */
    public boolean isNormal() {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return false;
        }
        if (lat == 0 && lng == 0) {
            return false;
        }
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }

    /**
     * A new point in the Gaode (GCJ-02) frame; this one is left as it is.
     */
    public Point toGaode() {
        double[] latLng = MyGPSUtils.change2Gaode(new double[]{lat, lng});
        return new Point(latLng[0], latLng[1], height);
    }

    /**
     * A new point back in the GPS (WGS-84) frame; this one is left as it is.
     */
    public Point toGoogle() {
        double[] latLng = MyGPSUtils.change2Google(new double[]{lat, lng});
        return new Point(latLng[0], latLng[1], height);
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Whole metres per second.
     */
    public int getSpeed() {
        return (int) speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isSign() {
        return sign != 0;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public double getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(double circleRadius) {
        this.circleRadius = circleRadius;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    @Override
    public String toString() {
        return "Point{lat=" + lat + ", lng=" + lng + ", height=" + height + "}";
    }
}
