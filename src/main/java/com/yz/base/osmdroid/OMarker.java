/*
 * Adapts an osmdroid Marker to the IMarker interface, taking the map view and map source from the
 * OsmdroidMap it is built with. Position, visibility and info-window state are cached in fields,
 * and every call to the marker is skipped while the view or marker is null. Coordinates are
 * converted at both ends: setPosition converts with toGaode() and a finished drag converts back
 * with toGoogle() when isNotEx() is false, so the cached point stays in the caller's system. Click
 * and drag callbacks are wrapped so listeners receive marker ids and Points instead of osmdroid
 * types.
 */
package com.yz.base.osmdroid;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMarker;
import com.yz.base.map.MapSource;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class OMarker implements IMarker {
    private Marker marker;
    /**
     * Last position in the caller's coordinates, set by setPosition and by drag end; null until
     * one of them runs.
     */
    private Point point;

    private boolean isInfoWindowEnable;
    private boolean isVisible;
    private boolean isExist;

    private org.osmdroid.views.MapView mapView;

    private MapSource source;

    public OMarker(OsmdroidMap osmdroidMap, Marker marker) {
        this.mapView = osmdroidMap.getMapView();
        this.source = osmdroidMap.getMapSource();
        this.marker = marker;
    }

    public org.osmdroid.views.MapView getMapView() {
        return mapView;
    }

    @Override
    public String getId() {
        if (mapView != null && marker != null) {
            return marker.getId();
        }
        return "";
    }

    @Override
    public void setExist(boolean exist) {
        isExist = exist;
    }

    @Override
    public boolean isExist() {
        return isExist;
    }

    @Override
    public void setPosition(Point point) {
        if (mapView == null || marker == null || !point.isNormal()) {
            return;
        }
        // The point is cached before conversion, so getPosition returns what the caller passed,
        // not the map's coordinates.
        this.point = point;
        if (!source.isNotEx()) {
            point = point.toGaode();
        }
        this.marker.setPosition(new GeoPoint(point.getLat(), point.getLng()));
    }

    @Override
    public Point getPosition() {
        return point;
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        if (mapView != null && marker != null) {
            // The bitmap is wrapped with the view's resources so the drawable uses the display
            // density.
            marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), bitmap));
        }
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (mapView != null && marker != null) {
            marker.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        if (mapView != null && marker != null) {
            marker.setRotation(rotateAngle);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (mapView != null && marker != null) {
            // The flag is updated only when the marker exists; isVisible reads this field rather
            // than the marker, and it starts as false.
            this.isVisible = visible;
            marker.setVisible(this.isVisible);
        }
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public void remove() {
        if (mapView != null && marker != null) {
            // The info window is detached first so no popup stays bound to the removed marker.
            setInfoWindowEnable(false);
            marker.remove(mapView);
        }
    }

    @Override
    public void setInfoWindowEnable(boolean enable) {
        if (mapView != null && marker != null) {
            this.isInfoWindowEnable = enable;
            // Disabling drops the marker's window; enabling only records the flag, so a window has
            // to be set again with setInfoWindow.
            if (!this.isInfoWindowEnable) {
                marker.setInfoWindow(null);
            }
        }
    }

    @Override
    public void showInfoWindow() {
        if (mapView != null && marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void hideInfoWindow() {
    }

    @Override
    public void setInfoWindow(IInfoWindow window) {
        // Only IInfoWindow values that are also osmdroid InfoWindow subclasses are accepted;
        // anything else, including null, is ignored.
        if (mapView != null && marker != null && window instanceof InfoWindow) {
            marker.setInfoWindow((InfoWindow) window);
        }

    }

    @Override
    public IInfoWindow getInfoWindow() {
        if (mapView != null && marker != null) {
            return (IInfoWindow) marker.getInfoWindow();
        }
        return null;
    }

    @Override
    public boolean isInfoWindowShown() {
        // With no window set the answer is false without asking the marker.
        if (mapView == null || marker == null || marker.getInfoWindow() == null) {
            return false;
        }
        return marker.isInfoWindowShown();
    }

    @Override
    public boolean isInfoWindowEnable() {
        return isInfoWindowEnable;
    }

    @Override
    public void setDraggable(boolean isCanDrag) {
        if (mapView != null && marker != null) {
            marker.setDraggable(isCanDrag);
        }
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (mapView != null && marker != null) {
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker clickedMarker, MapView mapView) {
                    // The osmdroid marker is reduced to its id; with no listener, returning false
                    // leaves the tap unconsumed.
                    if (listener != null) {
                        return listener.onMarkerClick(clickedMarker.getId());
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setClickable(boolean isCanClick) {
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        if (mapView != null && marker != null) {
            marker.setOnMarkerDragListener(new Marker.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker draggedMarker) {
                    // Only drag end is forwarded: the new GeoPoint is converted back when
                    // isNotEx() is false, cached so getPosition follows the drag, then passed to
                    // the listener.
                    Point point = new Point(draggedMarker.getPosition().getLatitude(), draggedMarker.getPosition().getLongitude());
                    if (!source.isNotEx()) {
                        point = point.toGoogle();
                    }
                    OMarker.this.point = point;
                    if (listener != null) {
                        listener.onMarkerDragEnd(point);
                    }
                }

                @Override
                public void onMarkerDragStart(Marker marker) {
                }
            });
        }
    }
}
