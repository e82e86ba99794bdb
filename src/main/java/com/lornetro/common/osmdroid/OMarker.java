/*
 * Adapts an osmdroid Marker to the IMarker interface and holds the owning OsmdroidMap for its view
 * and context. Most calls act only while both map and marker are non-null and quietly do nothing
 * otherwise, while the info-window calls check only the marker. Visibility, exist and
 * info-window-enabled are kept as local flags, and isVisible and isInfoWindowEnable report those
 * flags rather than asking the marker. Click and drag callbacks are translated from osmdroid's
 * types into the interface's listener calls, which receive the marker id or the drop coordinates.
 */
package com.lornetro.common.osmdroid;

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
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class OMarker implements IMarker {
    private OsmdroidMap map;
    private Marker marker;
    private boolean isInfoWindowEnable;
    private boolean isExist;
    /**
     * Cached copy of the last visibility set while bound; it starts false whatever the marker's
     * own state is.
     */
    private boolean isVisible;

    public OMarker(OsmdroidMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    public MapView getMapView() {
        return map.getMapView();
    }

    @Override
    public String getId() {
        if (map != null && marker != null) {
            return marker.getId();
        }
        // An unbound wrapper reports an empty id rather than null.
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
        if (map != null && marker != null) {
            // Any exception while moving the marker is printed and swallowed, which leaves the old
            // position in place.
            try {
                marker.setPosition(new GeoPoint(point.getLat(), point.getLng()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        if (map != null && marker != null) {
            // The bitmap is wrapped with the map context's resources, so it scales to that
            // context's display density.
            marker.setIcon(new BitmapDrawable(map.getContext().getResources(), bitmap));
        }
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (map != null && marker != null) {
            marker.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        if (map != null && marker != null) {
            marker.setRotation(rotateAngle);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (map != null && marker != null) {
            // The flag changes only when the call reaches the marker, so it stays in step with
            // what was applied.
            isVisible = visible;
            marker.setVisible(visible);
        }
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void remove() {
        if (map != null && marker != null) {
            // The info window is detached first, so it is cleared before the marker leaves the map
            // view.
            setInfoWindowEnable(false);
            marker.remove(map.getMapView());
        }
    }

    @Override
    public void setInfoWindowEnable(boolean enable) {
        if (map != null && marker != null) {
            isInfoWindowEnable = enable;
            // Enabling only sets the flag. A window cleared earlier is not restored and has to be
            // attached again through setInfoWindow.
            if (!enable) {
                marker.setInfoWindow(null);
            }
        }
    }

    @Override
    public void showInfoWindow() {
        if (marker == null) return;
        marker.showInfoWindow();
    }

    @Override
    public void hideInfoWindow() {

    }

    @Override
    public void setInfoWindow(IInfoWindow infoWindow) {
        if (marker == null) return;
        // Only windows that are also osmdroid InfoWindows, such as OInfoWindow, can be attached;
        // any other IInfoWindow is ignored.
        if (infoWindow instanceof InfoWindow) {
            marker.setInfoWindow((InfoWindow) infoWindow);
        }
    }

    @Override
    public IInfoWindow getInfoWindow() {
        if (marker == null) return null;
        // The marker's window is cast back to IInfoWindow, which holds for windows attached
        // through setInfoWindow.
        return (IInfoWindow) marker.getInfoWindow();
    }

    @Override
    public boolean isInfoWindowShown() {
        // Reports false without asking the marker when no window is attached.
        if (map != null && marker != null && marker.getInfoWindow() != null) {
            return marker.isInfoWindowShown();
        }
        return false;
    }

    @Override
    public boolean isInfoWindowEnable() {
        return isInfoWindowEnable;
    }

    @Override
    public void setClickable(boolean clickable) {

    }

    @Override
    public void setDraggable(boolean draggable) {
        if (map != null && marker != null) {
            marker.setDraggable(draggable);
        }
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (map != null && marker != null) {
            marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    // The osmdroid marker passed in is reduced to its id. With no listener the
                    // click returns false, leaving the tap unconsumed.
                    return listener != null ? listener.onMarkerClick(marker.getId()) : false;
                }
            });
        }
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        if (map != null && marker != null) {
            marker.setOnMarkerDragListener(new Marker.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    if (listener != null) {
                        // Only the end of a drag is reported, with the dropped latitude first and
                        // the longitude second; drag start and drag moves are ignored.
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
