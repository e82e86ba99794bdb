package org.osmdroid.views.overlay;

import org.osmdroid.views.MapView;

/**
 * An osmdroid Polygon: an area or a circle on the map.
 */
public class MyPolygon extends Polygon {

    public MyPolygon(MapView mapView) {
        super(mapView);
    }
}
