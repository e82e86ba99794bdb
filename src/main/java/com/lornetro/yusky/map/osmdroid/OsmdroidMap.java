/*
 * Implements IMap on an osmdroid MapView. addMapView must run first: it creates the view, places
 * it in the container and sets the tile source, zoom range and touch handling. Before that call,
 * and again after onDestroy clears the view, most calls return early or return null. Centering,
 * zooming and rotation are handed to MyMainHandler.post, and each runnable checks the view again.
 * Each add method puts a new overlay on the view, stamps it with the next value of a shared
 * counter and returns a wrapper that edits that overlay.
 */
package com.lornetro.yusky.map.osmdroid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyMainHandler;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class OsmdroidMap implements IMap {
    private MapView mMapView;
    private OnlineTileSourceBase mMapTileSource;
    /**
     * Starts at 1, which GoogleMapTileSource maps to its SATELLITE layer.
     */
    private int mMapType = 1;
    private Context mContext;
    /**
     * One counter serves markers, polylines, polygons and circles, so ids are unique across all
     * shapes of this map; a marker followed by a polyline get "0" and "1".
     */
    private int id = 0;
    public OsmdroidMap() {
    }

    @Override
    public void onCreate(Object bundle) {

    }

    @Override
    public void onResume() {
        if (mMapView == null)
            return;
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView == null)
            return;
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Object bundle) {
    }

    @Override
    public void onDestroy() {
        if (mMapView == null)
            return;
        // Detaching and clearing the view turns later calls into no-ops, except getZoom.
        mMapView.onDetach();
        mMapView = null;
    }

    @Override
    public void addMapView(Context context,  ViewGroup container) {
        mContext = context;
        mMapView = new MapView(context);

        container.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // Setup runs only when the new view has no overlays yet.
        if (mMapView != null && mMapView.getOverlays().size() <= 0) {
            // Uses the type stored in mMapType. A setMapType call made before addMapView returns
            // early because there is no view, so it has no effect here.
            mMapTileSource = GoogleMapTileSource.getMapTileSource(mMapType);
            mMapView.setTileSource(mMapTileSource);
            // Zoom is limited to 4 through 19 and starts at 10; the built-in zoom buttons are
            // hidden and pinch zoom is enabled.
            mMapView.setMaxZoomLevel(19.0);
            mMapView.setMinZoomLevel(4.0);
            mMapView.getController().setZoom(10);
            mMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
            mMapView.setDrawingCacheEnabled(true);
            mMapView.setUseDataConnection(true);
            mMapView.setMultiTouchControls(true);
            mMapView.getOverlayManager().getTilesOverlay().setEnabled(true);
        }
    }

    @Override
    public void invalidateMapView() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view may have been cleared by onDestroy before this runnable runs.
                if (mMapView == null) return;
                mMapView.invalidate();
            }
        });
    }

    @Override
    public void setCenter(Point point, boolean isAnim) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) return;
                if (isAnim) {
                    mMapView.getController().animateTo(new GeoPoint(point.getLat(), point.getLng()));
                } else {
                    mMapView.getController().setCenter(new GeoPoint(point.getLat(), point.getLng()));
                }
            }
        });
    }

    @Override
    public void zoomTo(int level) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) return;
                // Zooms over 300 ms.
                mMapView.getController().zoomTo(level, 300L);
            }
        });
    }

    @Override
    public void zoomIn() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) return;
                mMapView.getController().zoomIn();
            }
        });
    }

    @Override
    public void zoomOut() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) return;
                mMapView.getController().zoomOut();
            }
        });
    }

    @Override
    public int getZoom() {

        // No null check, so this is valid only between addMapView and onDestroy.
        return mMapView.getZoomLevel();
    }

    @Override
    public void setMapOrientation(float degrees) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null) return;
                mMapView.setMapOrientation(degrees);
            }
        });
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {
        if (mMapView == null) return;
        // Each call adds another overlay; earlier overlays are not removed.
        OMapEventsOverlay mapEventsOverlay = new OMapEventsOverlay(mContext);
        mapEventsOverlay.setListener(new OMapEventsOverlay.OnClickListener() {
            @Override
            public boolean onClick(MotionEvent e, MapView mapView) {
                if (listener != null) {
                    // Converts the tap's pixel position to latitude and longitude through the
                    // current projection.
                    GeoPoint geoPoint = (GeoPoint) mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
                    return listener.onMapClick(geoPoint.getLatitude(), geoPoint.getLongitude());
                }
                return false;
            }
        });

        mMapView.getOverlays().add(mapEventsOverlay);
    }

    @Override
    public void setMapType(int type) {
        if (mMapView == null) return;

        // Repeating the current type skips rebuilding the tile source. Any other value builds a
        // new source, even when the layer name stays the same.
        if (mMapType == type)
            return;

        mMapType = type;
        mMapTileSource = GoogleMapTileSource.getMapTileSource(mMapType);
        mMapView.setTileSource(mMapTileSource);
    }

    @Override
    public IMarker addMarker() {
        if (mMapView == null) return null;
        Marker marker = new Marker(mMapView);
        marker.setId(id + "");
        mMapView.getOverlays().add(marker);
        ++ id;
        IMarker m = new OMarker(mMapView, marker);
        // New markers start with the info window disabled, so getInfoWindow returns null until it
        // is enabled.
        m.setInfoWindowEnable(false);

        return m;
    }

    @Override
    public IPolyline addPolyline() {
        if (mMapView == null) return null;
        Polyline polyline = new Polyline(mMapView);
        polyline.setId(id + "");
        mMapView.getOverlays().add(polyline);
        ++ id;
        return new OPolyline(mMapView, polyline);
    }

    @Override
    public IPolygon addPolygon() {
        if (mMapView == null) return null;
        Polygon polygon = new Polygon(mMapView);
        polygon.setId(id + "");
        mMapView.getOverlays().add(polygon);
        ++ id;
        return new OPolygon(mMapView, polygon);
    }

    @Override
    public ICircle addCircle() {
        if (mMapView == null) return null;
        // A circle is a plain Polygon whose points are set later by OCircle.setCircle.
        Polygon polygon = new Polygon(mMapView);
        polygon.setId(id + "");
        mMapView.getOverlays().add(polygon);
        ++ id;
        return new OCircle(mMapView, polygon);
    }
}
