/*
 * Adapts an osmdroid MapView to the IMap interface. addMapView must run first: it creates the
 * view, applies the zoom limits and picks a tile source from mMapSource and mMapType. Until then,
 * and again after onDestroy, the methods guarded by a null check do nothing or return null.
 * Methods that change the view post their work through MyMainHandler, while setMapType and the add
 * methods act directly on the calling thread. Whenever mMapSource.isNotEx() is false, points are
 * converted with toGaode on the way in and toGoogle on the way out. Every overlay made by the add
 * methods takes its id from one shared counter.
 */
package com.yz.base.osmdroid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.MapSource;
import com.yz.base.map.MapType;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.Point;
import com.yz.base.utils.MyMainHandler;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.MyPolygon;
import org.osmdroid.views.overlay.MyPolyline;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.TilesOverlay;

public class OsmdroidMap implements IMap {

    /**
     * Applied to the view in addMapView; the tile sources in this package declare the same 4 to 24
     * range.
     */
    public static final int MAX_ZOOM_LEVEL = 24;
    public static final int MIN_ZOOM_LEVEL = 4;

    private Context mContext;
    private MapView mMapView;
    /**
     * Always replaced by the constructor argument, so this default never takes effect.
     */
    private MapSource mMapSource = MapSource.GAODE;
    /**
     * Starts as SATELLITE, which is why a freshly added GAODE view gets the label overlay;
     * setMapType compares against it before rebuilding anything.
     */
    private MapType mMapType = MapType.SATELLITE;

    /**
     * Shared by addMarker, addPolyline, addPolygon and addCircle, so ids are unique across overlay
     * kinds within this instance: a marker and then a polygon get "0" and "1". It is never reset,
     * not even by onDestroy.
     */
    private int id = 0;
    /**
     * Kept so the next setOnMapClickListener call can remove the overlay it replaces.
     */
    private OMapEventsOverlay mMapEventsOverlay;

    /**
     * Only records the source; no view or context exists until addMapView.
     */
    public OsmdroidMap(MapSource source) {
        mMapSource = source;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public Context getContext() {
        return mContext;
    }

    public MapSource getMapSource() {
        return mMapSource;
    }

    @Override
    public void onCreate(Object context) {
    }

    @Override
    public void onResume() {
        // Before addMapView or after onDestroy there is no view to forward to.
        if (mMapView == null) {
            return;
        }
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Object outState) {
    }

    @Override
    public void onPause() {
        if (mMapView == null) {
            return;
        }
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView == null) {
            return;
        }
        // Detaching first lets the view release its resources. Clearing the field afterwards turns
        // every null-guarded method into a no-op.
        mMapView.onDetach();
        mMapView = null;
    }

    @Override
    public void addMapView(Context context, ViewGroup view) {
        mContext = context;
        mMapView = new MapView(context);
        // The view fills the whole container.
        view.addView(mMapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mMapView != null && mMapView.getOverlays().size() <= 0) {
            mMapView.setMaxZoomLevel((double) MAX_ZOOM_LEVEL);
            mMapView.setMinZoomLevel((double) MIN_ZOOM_LEVEL);
            // The built-in zoom buttons are hidden. Zooming is left to pinch gestures, which are
            // enabled below, and to zoomTo, zoomIn and zoomOut.
            mMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
            mMapView.setDrawingCacheEnabled(true);
            // Allows tiles to be fetched over the network instead of only from cache.
            mMapView.setUseDataConnection(true);
            mMapView.setMultiTouchControls(true);
            mMapView.getOverlayManager().getTilesOverlay().setEnabled(true);

            // Only the GAODE, GOOGLE, SUPER and TIANDITU sources take mMapType; the others are
            // fixed. A MapSource not listed here keeps the view's default tile source. setMapType
            // repeats this chain, so a new source must be added in both places.
            if (mMapSource == MapSource.GAODE) {
                mMapView.setTileSource(new TileSourceForGaodeMap(mMapType));
                if (mMapType == MapType.SATELLITE) {
                    // satellite imagery gets the label layer drawn on top of it
                    TilesOverlay tilesOverlay = new TilesOverlay(new MapTileProviderBasic(mContext, new TileSourceForGaodeMap(MapType.LABEL)), mContext);
                    // Index 0 keeps the labels beneath every marker or shape overlay added later.
                    mMapView.getOverlays().add(0, tilesOverlay);
                } else {
                    // For any other map type, each TilesOverlay in the list is removed, which
                    // drops a label overlay.
                    for (Overlay overlay : mMapView.getOverlays()) {
                        if (overlay != null && overlay instanceof TilesOverlay) {
                            mMapView.getOverlays().remove(overlay);
                        }
                    }
                }
            } else if (mMapSource == MapSource.GOOGLE) {
                mMapView.setTileSource(new TileSourceForGoogleMap(mMapType));
            } else if (mMapSource == MapSource.TYJW) {
                mMapView.setTileSource(new TileSourceForTyjwMap());
            } else if (mMapSource == MapSource.SUPER) {
                mMapView.setTileSource(new TileSourceForSuperMap(mMapType));
            } else if (mMapSource == MapSource.LIANGHE) {
                mMapView.setTileSource(new TileSourceForLiangHeMap());
            } else if (mMapSource == MapSource.XJALT) {
                mMapView.setTileSource(new TileSourceForXjaltMap());
            } else if (mMapSource == MapSource.GNSH) {
                mMapView.setTileSource(new TileSourceForGnshMap());
            } else if (mMapSource == MapSource.TIANDITU) {
                mMapView.setTileSource(new TileSourceForTianDiTuMap(mMapType));
            } else if (mMapSource == MapSource.DHJFQ) {
                mMapView.setTileSource(new TileSourceForDhjfqMap());
            } else if (mMapSource == MapSource.WXGA) {
                mMapView.setTileSource(new TileSourceForWxgaMap());
            } else if (mMapSource == MapSource.ZZGA) {
                mMapView.setTileSource(new TileSourceForZzgaMap());
            } else if (mMapSource == MapSource.CHUANYUN) {
                mMapView.setTileSource(new TileSourceForChuanYunMap());
            }
        }
    }

    @Override
    public void invalidateMapView() {
        // Posted so the redraw runs on the main thread. The null check sits inside run because the
        // view may be destroyed between posting and running.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null) {
                    return;
                }
                mMapView.invalidate();
            }
        });
    }

    @Override
    public void setCenter(Point point, boolean whetherAnimator) {
        // Incoming points are converted with toGaode when isNotEx() is false. This reverses the
        // toGoogle step applied to click positions, so callers give and receive points in the same
        // form.
        if (!mMapSource.isNotEx()) {
            point = point.toGaode();
        }
        // A final copy is needed because the Runnable captures it and point itself is reassigned
        // above.
        final Point finalPoint = point;
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) {
                    return;
                }
                // animateTo pans smoothly; setCenter jumps at once.
                if (whetherAnimator) {
                    mMapView.getController().animateTo(new GeoPoint(finalPoint.getLat(), finalPoint.getLng()));
                } else {
                    mMapView.getController().setCenter(new GeoPoint(finalPoint.getLat(), finalPoint.getLng()));
                }
            }
        });
    }

    @Override
    public void zoomTo(int zoomLevel) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) {
                    return;
                }
                // The second argument is the animation duration, 300 ms.
                mMapView.getController().zoomTo(zoomLevel, 300L);
            }
        });
    }

    @Override
    public void zoomIn() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) {
                    return;
                }
                mMapView.getController().zoomIn();
            }
        });
    }

    @Override
    public void zoomOut() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null || mMapView.getController() == null) {
                    return;
                }
                mMapView.getController().zoomOut();
            }
        });
    }

    @Override
    public int getZoom() {
        // Reads the view directly rather than through the handler, so a zoom change that is posted
        // but not yet run is not reflected.
        return mMapView.getZoomLevel();
    }

    @Override
    public void setMapOrientation(float degrees) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMapView == null) {
                    return;
                }
                mMapView.setMapOrientation(degrees);
            }
        });
    }

    /**
     * Has an effect only after addMapView; before that the listener is dropped. Each call replaces
     * the overlay added by the previous call.
     */
    @Override
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (mMapView == null) {
            return;
        }
        // A fresh overlay is made on every call, even when listener is null; in that case taps are
        // reported as not handled.
        OMapEventsOverlay overlay = new OMapEventsOverlay(mContext);
        overlay.setListener(new OMapEventsOverlay.OnClickListener() {
            @Override
            public boolean onClick(MotionEvent event, MapView mapView) {
                if (listener != null) {
                    // Screen pixels are turned into a map position. The cast to int drops
                    // fractional pixels, so x 120.7 becomes 120.
                    GeoPoint geoPoint = (GeoPoint) mapView.getProjection().fromPixels((int) event.getX(), (int) event.getY());
                    Point point = new Point(geoPoint.getLatitude(), geoPoint.getLongitude());
                    // Converted with toGoogle, matching the toGaode step in setCenter.
                    if (!mMapSource.isNotEx()) {
                        point = point.toGoogle();
                    }
                    // The listener's boolean becomes the overlay's result for the tap.
                    return listener.onMapClick(point.getLat(), point.getLng());
                }
                return false;
            }
        });
        // Removing the previous overlay leaves one click overlay, so a tap never reaches two
        // listeners.
        if (mMapEventsOverlay != null) {
            mMapView.getOverlays().remove(mMapEventsOverlay);
        }
        mMapEventsOverlay = overlay;
        // Appended at the end of the overlay list.
        mMapView.getOverlays().add(overlay);
    }

    @Override
    public void setMapType(MapType mapType) {
        if (mMapView == null) {
            return;
        }
        // Setting the same type again is a no-op. Without this check, setting SATELLITE again for
        // a GAODE source would add a second label overlay.
        if (mMapType == mapType) {
            return;
        }
        mMapType = mapType;
        if (mMapSource == MapSource.GAODE) {
            mMapView.setTileSource(new TileSourceForGaodeMap(mMapType));
            if (mMapType == MapType.SATELLITE) {
                TilesOverlay tilesOverlay = new TilesOverlay(new MapTileProviderBasic(mContext, new TileSourceForGaodeMap(MapType.LABEL)), mContext);
                mMapView.getOverlays().add(0, tilesOverlay);
            } else {
                for (Overlay overlay : mMapView.getOverlays()) {
                    if (overlay != null && overlay instanceof TilesOverlay) {
                        mMapView.getOverlays().remove(overlay);
                        // The removed overlay is also detached so it can release its tile
                        // provider.
                        overlay.onDetach(mMapView);
                    }
                }
            }
        } else if (mMapSource == MapSource.GOOGLE) {
            mMapView.setTileSource(new TileSourceForGoogleMap(mMapType));
        } else if (mMapSource == MapSource.TYJW) {
            mMapView.setTileSource(new TileSourceForTyjwMap());
        } else if (mMapSource == MapSource.SUPER) {
            mMapView.setTileSource(new TileSourceForSuperMap(mMapType));
        } else if (mMapSource == MapSource.LIANGHE) {
            mMapView.setTileSource(new TileSourceForLiangHeMap());
        } else if (mMapSource == MapSource.XJALT) {
            mMapView.setTileSource(new TileSourceForXjaltMap());
        } else if (mMapSource == MapSource.GNSH) {
            mMapView.setTileSource(new TileSourceForGnshMap());
        } else if (mMapSource == MapSource.TIANDITU) {
            mMapView.setTileSource(new TileSourceForTianDiTuMap(mMapType));
        } else if (mMapSource == MapSource.DHJFQ) {
            mMapView.setTileSource(new TileSourceForDhjfqMap());
        } else if (mMapSource == MapSource.WXGA) {
            mMapView.setTileSource(new TileSourceForWxgaMap());
        } else if (mMapSource == MapSource.ZZGA) {
            mMapView.setTileSource(new TileSourceForZzgaMap());
        } else if (mMapSource == MapSource.CHUANYUN) {
            mMapView.setTileSource(new TileSourceForChuanYunMap());
        }
        // Requests a redraw so tiles from the new source are shown.
        invalidateMapView();
    }

    @Override
    public IMarker addMarker() {
        // Returns null when there is no view; addPolyline, addPolygon and addCircle behave the
        // same way.
        if (mMapView == null) {
            return null;
        }
        Marker marker = new Marker(mMapView);
        marker.setId("" + id++);
        mMapView.getOverlays().add(marker);
        IMarker iMarker = new OMarker(this, marker);
        // Markers start with the info window turned off.
        iMarker.setInfoWindowEnable(false);
        return iMarker;
    }

    @Override
    public IPolyline addPolyline() {
        if (mMapView == null) {
            return null;
        }
        MyPolyline polyline = new MyPolyline(mMapView);
        polyline.setId("" + id++);
        mMapView.getOverlays().add(polyline);
        return new OPolyline(this, polyline);
    }

    @Override
    public IPolygon addPolygon() {
        if (mMapView == null) {
            return null;
        }
        MyPolygon polygon = new MyPolygon(mMapView);
        polygon.setId("" + id++);
        mMapView.getOverlays().add(polygon);
        return new OPolygon(this, polygon);
    }

    @Override
    public ICircle addCircle() {
        if (mMapView == null) {
            return null;
        }
        // A circle is a plain osmdroid Polygon, unlike the MyPolygon used by addPolygon; OCircle
        // wraps it behind ICircle.
        Polygon polygon = new Polygon(mMapView);
        polygon.setId("" + id++);
        mMapView.getOverlays().add(polygon);
        return new OCircle(this, polygon);
    }

}
