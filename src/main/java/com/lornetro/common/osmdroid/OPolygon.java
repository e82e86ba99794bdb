/*
 * Wraps one MyPolygon overlay so it can be driven through IPolygon. Each drawing call first checks
 * that both the map view and the overlay are non-null, then forwards to the overlay. The existence
 * flag is only stored and read here and is independent of whether the overlay is still on the map.
 */
package com.lornetro.common.osmdroid;

import com.yz.base.map.IPolygon;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolygon;

public class OPolygon implements IPolygon {

	private MapView mapView;
	private MyPolygon polygon;
	/**
	 * Caller-kept flag: nothing in this class sets it, and remove leaves it unchanged.
	 */
	private boolean isExist;
	
	public OPolygon(MapView mapView, MyPolygon polygon) {
		this.mapView = mapView;
		this.polygon = polygon;
		polygon.setInfoWindow(null); //设置为null,以屏蔽弹出infowindow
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
		// Every forwarding method returns early if either reference is null. It wraps the overlay
		// call in a try/catch that only prints the stack trace, so a failure is never reported to
		// the caller.
		if(mapView==null||polygon==null)return;
		try{
			polygon.setVisible(isVisible);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean isVisible() {
		// Returns false both when a reference is null and when the overlay call throws.
		if(mapView==null||polygon==null)return false;
		try{
			return polygon.isVisible();
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void setPoints(List<Point> points) {
		if(mapView==null||polygon==null)return;
		// Each Point is rebuilt as a GeoPoint from its latitude and longitude. This conversion
		// runs outside the try, so only the overlay call is guarded.
		List<GeoPoint> list=new ArrayList<>();
		for(Point point:points){
			list.add(new GeoPoint(point.getLat(), point.getLng()));
		}
		
		try {
			polygon.setPoints(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFillColor(int color) {
		if(mapView==null||polygon==null)return;
		try {
			polygon.setFillColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setStrokeColor(int color) {
		if(mapView==null||polygon==null)return;
		try {
			polygon.setStrokeColor(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setStrokeWidth(int width) {
		if(mapView==null||polygon==null)return;
		try {
			polygon.setStrokeWidth(width);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void remove() {
		if(mapView==null||polygon==null)return;
		try {
			// Taking the overlay out of the map's list stops it being drawn. The wrapper keeps
			// both references, so later setters still reach the detached overlay.
			mapView.getOverlays().remove(polygon);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
