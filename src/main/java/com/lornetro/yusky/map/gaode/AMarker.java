/*
 * Adapts a map marker to IMarker and ties it to the GaodeMap that holds shared state for all
 * markers. Listener setters store the listener in GaodeMap's click and drag collections under this
 * wrapper as key, and remove() takes those entries out again after removing the marker.
 * Info-window calls go to the one adapter held by GaodeMap, cast to IInfoWindow.
 */
package com.lornetro.yusky.map.gaode;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;

public class AMarker implements IMarker {
    private Marker marker;
    private GaodeMap gaodeMap;
    /**
     * Plain flag that this class only stores and returns; it starts false and remove() does not
     * change it.
     */
    private boolean isExist;

    public AMarker(GaodeMap gaodeMap, Marker marker) {
        this.gaodeMap = gaodeMap;
        this.marker = marker;
    }

    @Override
    public String getId() {
        // An empty string, not null, stands for "no marker" here.
        if (marker == null) return "";

        return marker.getId();
    }

    @Override
    public void setExist(boolean isExist) {
        this.isExist = isExist;
    }

    @Override
    public boolean isExist() {
        return isExist;
    }

    @Override
    public void setPosition(Point ap) {
        if (marker == null) return;

        marker.setPosition(new LatLng(ap.getLat(),ap.getLng()));
    }

    @Override
    public void setIcon(Bitmap iconBitmap) {
        if (marker == null) return;

        marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
    }

    @Override
    public void setAnchor(float dx, float dy) {
        if (marker == null) return;

        marker.setAnchor(dx,dy);
    }

    @Override
    public void setRotateAngle(float rotate) {
        if (marker == null) return;

        marker.setRotateAngle(rotate);
    }

    @Override
    public void setVisible(boolean visible) {
        if (marker == null) return;

        marker.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        if (marker == null) return false;

        return marker.isVisible();
    }

    @Override
    public void remove() {
        // Both references are required, so with a null gaodeMap even the marker itself is left on
        // the map.
        if (null == gaodeMap || null == marker) return;

        marker.remove();

        // listeners are registered with this wrapper as the key
        gaodeMap.getClickListeners().remove(this);
        // AMarker does not override equals, so these removals match only this exact wrapper
        // instance, not another wrapper around the same marker.
        gaodeMap.getDragListeners().remove(this);
    }

    @Override
    public void setInfoWindowEnable(boolean enable) {
        if (marker == null) return;

        marker.setInfoWindowEnable(enable);
    }

    @Override
    public boolean isInfoWindowShown() {
        if (marker == null) return false;

        return marker.isInfoWindowShown();
    }


    @Override
    public boolean isInfoWindowEnable() {
        if (marker == null) return false;

        return marker.isInfoWindowEnable();
    }

    @Override
    public IInfoWindow getInfoWindow(Context context) {
        if (null == marker) {
            return null;
        }

        // Null comes back both for a missing marker and for a disabled info window, so callers
        // must handle null.
        if (!isInfoWindowEnable()) {
            return null;
        }

        // Every marker gets the same adapter object from GaodeMap; if that adapter does not
        // implement IInfoWindow this cast throws ClassCastException.
        return (IInfoWindow) gaodeMap.getInfoWindowAdapter();
    }

    @Override
    public void setInfoWindowData(Object data) {
        // Only gaodeMap is checked, not marker. The data goes to the shared adapter rather than
        // being kept on this marker.
        if (gaodeMap == null) return;

        ((IInfoWindow)gaodeMap.getInfoWindowAdapter()).setData(data);
    }

    @Override
    public void setClickable(boolean clickable) {
        if (null == marker) {
            return;
        }
        marker.setClickable(clickable);
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (null == marker) {
            return;
        }
        marker.setDraggable(draggable);
    }

    @Override
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (null == gaodeMap || null == marker) {
            return;
        }

        // Registering a click listener forces the marker clickable; a later setClickable(false)
        // turns clicks off while the listener stays registered.
        marker.setClickable(true);
        gaodeMap.getClickListeners().put(this, listener);
    }

    @Override
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        if (null == gaodeMap || null == marker) {
            return;
        }

        marker.setDraggable(true);
        // Likewise, registering a drag listener forces draggable to true.
        gaodeMap.getDragListeners().put(this, listener);
    }
}
