package com.yz.base.map;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A map engine: its lifecycle (T is the saved-state type the engine takes), the view, the camera
 * and the overlays it can add.
 */
public interface IMap<T> {
    void onCreate(T savedInstanceState);

    void onResume();

    void onSaveInstanceState(T outState);

    void onPause();

    void onDestroy();

    void addMapView(Context context, ViewGroup view);

    void invalidateMapView();

    void setCenter(Point point, boolean whetherAnimator);

    void zoomTo(int zoomLevel);

    void zoomIn();

    void zoomOut();

    int getZoom();

    void setMapOrientation(float degrees);

    void setOnMapClickListener(OnMapClickListener listener);

    void setMapType(MapType mapType);

    IMarker addMarker();

    IPolyline addPolyline();

    IPolygon addPolygon();

    ICircle addCircle();
}
