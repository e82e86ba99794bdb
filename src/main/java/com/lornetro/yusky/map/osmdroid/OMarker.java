/*
 * Adapts an osmdroid Marker to IMarker. Setters reach the marker only while both the map view and
 * the marker are non-null. The visible, exist and info-window flags live in this wrapper, so their
 * getters report the last value stored here rather than the marker's own state. The info window is
 * created lazily: setInfoWindowEnable(true) must come before getInfoWindow will build one, and
 * setInfoWindowData reaches it only after that.
 */
package com.lornetro.yusky.map.osmdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class OMarker implements IMarker {
    /**
     * Plain flag for the caller; nothing in this class reads it.
     */
    private boolean isExist;
    /**
     * Starts false and changes only when setVisible runs with the marker present, so it can differ
     * from the marker's real visibility.
     */
    private boolean isVisible;
    private boolean isInfoWindowEnable;
    private Marker marker;
    private MapView mapView;
    public OMarker(MapView mapView, Marker marker) {
        this.mapView = mapView;
        this.marker = marker;
    }
    @Override
    public String getId() {
        if (mapView != null && marker != null) {
            return marker.getId();
        }

        // Returns an empty id when the marker or the view is missing.
        return "";
    }

    @Override
    public void setExist(boolean exist) {
        this.isExist = exist;
    }

    @Override
    public boolean isExist() {
        return this.isExist;
    }

    @Override
    public void setPosition(Point point) {
        if (mapView != null && marker != null) {
            marker.setPosition(new GeoPoint(point.getLat(), point.getLng()));
        }
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        if (mapView != null && marker != null) {
            // Wraps the bitmap with the view's resources so it is drawn at the screen's density.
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
            this.isVisible = visible;
            marker.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public void remove() {
        if (mapView != null && marker != null) {
            // Disabling first drops the marker's info window before the marker leaves the map.
            setInfoWindowEnable(false);
            marker.remove(mapView);
        }
    }


    @Override
    public void setInfoWindowEnable(boolean enable) {
        if (mapView != null && marker != null) {
            this.isInfoWindowEnable = enable;
            // Enabling only sets the flag; the window itself is created on the next getInfoWindow
            // call.
            if (!enable) {
                marker.setInfoWindow(null);
            }
        }
    }

    @Override
    public IInfoWindow getInfoWindow(Context context) {
        if (mapView != null && marker != null) {
            if (!this.isInfoWindowEnable)
                return null;

            if (marker.getInfoWindow() == null) {
                // Built once and kept on the marker, so repeated calls return the same window.
                SituationInfoWindow infoWindow = new SituationInfoWindow(mapView);
                marker.setInfoWindow(infoWindow);
            }

            // The cast requires any info window on the marker to implement IInfoWindow.
            return (IInfoWindow)marker.getInfoWindow();

        }

        return null;
    }

    @Override
    public void setInfoWindowData(Object data) {
        // The data is dropped silently if no info window has been created yet.
        if (mapView != null && marker != null && marker.getInfoWindow() != null) {
            ((IInfoWindow) marker.getInfoWindow()).setData(data);
        }
    }

    @Override
    public boolean isInfoWindowShown() {
        if (mapView != null && marker != null) {
            return marker.isInfoWindowShown();
        }

        return false;
    }

    @Override
    public boolean isInfoWindowEnable() {
        return this.isInfoWindowEnable;
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (mapView != null && marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setClickable(boolean clickable) {

    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (mapView != null && marker != null) {
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    if (listener != null) {
                        return listener.onMarkerClick(marker.getId());
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        if (mapView != null && marker != null) {
            marker.setOnMarkerDragListener(new Marker.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {

                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    if (listener != null) {
                        listener.onMarkerDragEnd(marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
                    }
                }

                @Override
                public void onMarkerDragStart(Marker marker) {

                }
            });
        }
    }
}
