// The project's own extension of osmdroid's Polygon (package org.osmdroid.views.overlay), missing
// from the tree; written from its callers in com.yz.base.osmdroid. No registry serves it.
package org.osmdroid.views.overlay;

import org.osmdroid.views.MapView;

/**
 * The Polygon the project's map wrapper draws areas with.
 */
public class MyPolygon extends Polygon {

    public MyPolygon(MapView mapView) {
        super(mapView);
    }
}
