/*
 * Engine-neutral handle to one marker: position, icon, anchor and rotation, visibility, removal,
 * the info window, and click and drag listeners. The exist flag and the visible flag are separate
 * pairs of state.
 */
package com.yz.base.map;

import android.graphics.Bitmap;

/**
 * A marker on an IMap.
 */
public interface IMarker {
    String getId();

    void setExist(boolean exist);

    boolean isExist();

    void setPosition(Point point);

    Point getPosition();

    void setIcon(Bitmap bitmap);

    void setAnchor(float anchorU, float anchorV);

    void setRotateAngle(float rotateAngle);

    void setVisible(boolean visible);

    boolean isVisible();

    void remove();

    void setInfoWindowEnable(boolean enable);

    boolean isInfoWindowEnable();

    void showInfoWindow();

    void hideInfoWindow();

    void setInfoWindow(IInfoWindow window);

    IInfoWindow getInfoWindow();

    boolean isInfoWindowShown();

    void setClickable(boolean isCanClick);

    void setDraggable(boolean isCanDrag);

    /**
     * The click listener receives a String id, so callers match it against getId to find the
     * marker.
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void setOnMarkerDragListener(OnMarkerDragListener listener);
}
