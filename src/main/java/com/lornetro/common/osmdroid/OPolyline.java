/*
 * Wraps one MyPolyline overlay for IPolyline and keeps its own vertex list, which addPoint and
 * setPoints rewrite before handing the whole list to the overlay. Every method is a no-op while
 * the map view or overlay is null. Unlike the polygon wrapper, no call is inside a try/catch, so
 * overlay exceptions reach the caller.
 */
package com.lornetro.common.osmdroid;

import android.graphics.DashPathEffect;

import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolyline;

public class OPolyline implements IPolyline {
	
	/**
	 * Holds the line's vertices in order. It is the only point state this wrapper keeps between
	 * calls.
	 */
	private List<GeoPoint> geoPoints=new ArrayList<>();
	private MapView mapView;
	private MyPolyline polyline;
	private boolean isExist;
	
	public OPolyline(MapView mapView, MyPolyline polyline) {
		this.mapView = mapView;
		this.polyline = polyline;
		polyline.setInfoWindow(null); //设置为null,以屏蔽弹出infowindow
	}
	
	@Override
	public void setExist(boolean isExist) {
		this.isExist=isExist;
	}
	
	@Override
	public boolean isExist() {
		return isExist;
	}

	@Override
	public void setVisible(boolean isVisible) {
		if(mapView==null||polyline==null)return;
		polyline.setVisible(isVisible);
	}

	@Override
	public boolean isVisible() {
		if(mapView==null||polyline==null)return false;
		return polyline.isVisible();
	}

	@Override
	public void addPoint(Point point) {
		if(mapView==null||polyline==null)return;
		// Appending and then resending the full list means three addPoint calls pass lists of 1, 2
		// and 3 points.
		geoPoints.add(new GeoPoint(point.getLat(), point.getLng()));
		polyline.setPoints(geoPoints);
	}

	@Override
	public void setPoints(List<Point> points) {
		if(mapView==null||polyline==null)return;
		// Clearing first makes this a full replacement: an empty input leaves the line with no
		// points, and earlier addPoint calls are discarded.
		geoPoints.clear();
		for(Point point:points){
			geoPoints.add(new GeoPoint(point.getLat(), point.getLng()));
		}
		polyline.setPoints(geoPoints);
	}

	@Override
	public void setColor(int color) {
		if(mapView==null||polyline==null)return;
		polyline.setColor(color);
	}

	@Override
	public void setWidth(int width) {
		if(mapView==null||polyline==null)return;
		polyline.setWidth(width);
	}

	@Override
	public void setDotted(boolean isDotted) {
		if(mapView==null||polyline==null)return;
		if(isDotted){
			// Dash pattern of 10 px drawn then 10 px gap, starting at phase 0. Passing false
			// removes the effect, so the line is solid again.
			DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 10, 10 }, 0f);
			polyline.getPaint().setPathEffect(dashPathEffect);
		}else{
			polyline.getPaint().setPathEffect(null);
		}
	}

	@Override
	public void remove() {
		if(mapView==null||polyline==null)return;
		mapView.getOverlays().remove(polyline);
	}
}
