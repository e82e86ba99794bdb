package org.osmdroid.views.overlay;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import java.util.ArrayList;

/**
 * A Polyline whose click listener receives the MyPolyline, and which can empty its path.
 */
public class MyPolyline extends Polyline {

    public interface OnClickListener {
        boolean onClick(MyPolyline polyline, MapView mapView, GeoPoint eventPos);
    }

    public MyPolyline(MapView mapView) {
        super(mapView);
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null
                : (Polyline.OnClickListener) (polyline, mapView, eventPos) -> listener.onClick(MyPolyline.this, mapView, eventPos));
    }

    /**
     * Removes every point; the overlay stays on the map.
     */
    public void clearPath() {
        setPoints(new ArrayList<GeoPoint>());
    }
}
