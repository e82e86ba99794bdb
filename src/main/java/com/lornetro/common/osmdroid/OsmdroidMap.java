/*
 * Implements IMap on an osmdroid MapView. addMapView must run first: it creates the view, sets
 * zoom limits and touch handling, and picks a tile source from MyContants.HOST.mapMode and
 * mMapType. Nearly every other method does nothing or returns null while mMapView is null, which
 * is also the state after onDestroy. Camera and redraw calls are posted through MyMainHandler and
 * recheck mMapView when they run. Shapes are created as overlays, added to the view's overlay list
 * with ids from one shared counter, and returned inside OMarker, OPolyline, OPolygon or OCircle.
 */
package com.lornetro.common.osmdroid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.MapMode;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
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

	private MapView mMapView;
	private Context mContext;
	/**
	 * Map type passed to the tile source constructors. It starts at 1, and setMapType only changes
	 * it once a view exists.
	 */
	private int mMapType = 1;
	/**
	 * One counter for ids across markers, polylines, polygons and circles: the first shape of any
	 * kind gets "0", the next "1", and so on.
	 */
	private int id = 0;
	/**
	 * Events overlay from the latest setOnMapClickListener call, kept so the next call can remove
	 * it.
	 */
	private OMapEventsOverlay mMapEventsOverlay;
	
	public MapView getMapView(){
		return this.mMapView;
	}
	
	public Context getContext(){
		return this.mContext;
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
	public void onDestroy() {
		if (mMapView == null)
			return;
		// Dropping the reference makes later calls hit their null guards. Runnables still queued
		// on MyMainHandler see null and do nothing.
		mMapView.onDetach();
		mMapView = null;
	}

	@Override
	public void onCreate(Object bundle) {

	}

	@Override
	public void onSaveInstanceState(Object outState) {

	}

	@Override
	public void addMapView(Context context, ViewGroup container) {
		mContext = context;
		mMapView = new MapView(context);
		container.addView(mMapView,new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if(mMapView==null || mMapView.getOverlays().size()>0)return;
		// Zoom is limited to 4 through 18.9 and the built-in zoom buttons are hidden. Pinch zoom
		// comes from setMultiTouchControls.
		mMapView.setMaxZoomLevel(18.9);
		mMapView.setMinZoomLevel((double)4);
		mMapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
		mMapView.setDrawingCacheEnabled(true);
		mMapView.setUseDataConnection(true);
		mMapView.setMultiTouchControls(true);
		
		// 根据mMapType画路网
		mMapView.getOverlayManager().getTilesOverlay().setEnabled(true);
		// Picks the tile source from the global map mode; setMapType repeats this branch. In the
		// GAODE mode with type 1, a second TilesOverlay using TileSourceForGaodeMap(0) is inserted
		// at index 0 of the overlay list, above the base tiles and beneath shapes added later. Any
		// other type removes TilesOverlay entries from the list.
		if(MyContants.HOST.mapMode==MapMode.GAODE){
			mMapView.setTileSource(new TileSourceForGaodeMap(mMapType));
			if(mMapType==1){
				TilesOverlay tilesOverlay = new TilesOverlay(new MapTileProviderBasic(mContext,new TileSourceForGaodeMap(0)),mContext);
				mMapView.getOverlays().add(0, tilesOverlay);
			}else{
				for(Overlay overlay:mMapView.getOverlays()){
					if(overlay!=null&&overlay instanceof TilesOverlay){
						mMapView.getOverlays().remove(overlay);
					}
				}
			}
		}else if(MyContants.HOST.mapMode==MapMode.GOOGLE){
			mMapView.setTileSource(new TileSourceForGoogleMap(mMapType));
		}else if(MyContants.HOST.mapMode==MapMode.TYJW){
			// This mode ignores mMapType.
			mMapView.setTileSource(new TileSourceForTyjwMap());
		}else if(MyContants.HOST.mapMode==MapMode.SUPER){
			mMapView.setTileSource(new TileSourceForSuperMap(mMapType));
		}
	}
	
	@Override
	public void invalidateMapView() {
		// The work runs later through MyMainHandler, which is why the null check sits inside the
		// Runnable rather than before the post.
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null)
					return;
				mMapView.invalidate();
			}
		});
	}

	@Override
	public void setCenter(final Point point, final boolean isAnim) {
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null || mMapView.getController() == null)
					return;
				// animateTo moves the camera over time, while setCenter jumps straight to the
				// point.
				if (isAnim) {
					mMapView.getController().animateTo(
							new GeoPoint(point.getLat(), point.getLng()));
				} else {
					mMapView.getController().setCenter(
							new GeoPoint(point.getLat(), point.getLng()));
				}
			}
		});
	}

	@Override
	public void zoomTo(final int zoom) {
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null || mMapView.getController() == null)
					return;
				// Animates to the requested level over 300 ms.
				mMapView.getController().zoomTo(zoom, 300L);
			}
		});
	}
	
	@Override
	public void zoomIn() {
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null || mMapView.getController() == null)
					return;
				mMapView.getController().zoomIn();
			}
		});
	}

	@Override
	public void zoomOut() {
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null || mMapView.getController() == null)
					return;
				mMapView.getController().zoomOut();
			}
		});
	}

	@Override
	public int getZoom() {
		// The view's zoom level is fractional and the cast truncates it, so 15.7 is reported as
		// 15.
		return (int) mMapView.getZoomLevel();
	}

	@Override
	public void setMapOrientation(final float orientation) {
		MyMainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mMapView == null)
					return;
				mMapView.setMapOrientation(orientation);
			}
		});
	}

	@Override
	public void setOnMapClickListener(final OnMapClickListener listener) {
		if (mMapView == null)
			return;
		// Each call replaces the events overlay added by the previous call.
		OMapEventsOverlay mapEventsOverlay = new OMapEventsOverlay(mContext);
		mapEventsOverlay.setListener(new OMapEventsOverlay.OnClickListener() {
			
			@Override
			public boolean onClick(MotionEvent event, MapView view) {
				if(listener!=null){
					// Converts the touch position from screen pixels to a geographic point and
					// returns the listener's result. False is returned when no listener was given.
					GeoPoint geoPoint=(GeoPoint) view.getProjection() 
							.fromPixels((int) event.getX(), (int) event.getY());
					return listener.onMapClick(geoPoint.getLatitude(), geoPoint.getLongitude());
				}
				return false;
			}
		});
		if (mMapEventsOverlay != null)
			mMapView.getOverlays().remove(mMapEventsOverlay);
		mMapEventsOverlay = mapEventsOverlay;
		mMapView.getOverlays().add(mapEventsOverlay);
	}

	@Override
	public void setMapType(int mapType) {
		if (mMapView == null)
			return;
		// An unchanged type rebuilds nothing and posts no redraw.
		if (mMapType == mapType)
			return;
		
		mMapType=mapType;
		// 根据mMapType画路网
		if(MyContants.HOST.mapMode==MapMode.GAODE){
			mMapView.setTileSource(new TileSourceForGaodeMap(mMapType));
			if(mMapType==1){
				TilesOverlay tilesOverlay = new TilesOverlay(new MapTileProviderBasic(mContext,new TileSourceForGaodeMap(0)),mContext);
				mMapView.getOverlays().add(0, tilesOverlay);
			}else{
				for(Overlay overlay:mMapView.getOverlays()){
					if(overlay!=null&&overlay instanceof TilesOverlay){
						mMapView.getOverlays().remove(overlay);
					}
				}
			}
		}else if(MyContants.HOST.mapMode==MapMode.GOOGLE){
			mMapView.setTileSource(new TileSourceForGoogleMap(mMapType));
		}else if(MyContants.HOST.mapMode==MapMode.TYJW){
			mMapView.setTileSource(new TileSourceForTyjwMap());
		}else if(MyContants.HOST.mapMode==MapMode.SUPER){
			mMapView.setTileSource(new TileSourceForSuperMap(mMapType));
		}
		// Posts a redraw so tiles from the new source are drawn.
		invalidateMapView();
	}

	@Override
	public IMarker addMarker() {
		if (mMapView == null)
			return null;
		Marker marker = new Marker(mMapView);
		marker.setId(""+id++);
		mMapView.getOverlays().add(marker);
		IMarker iMarker = new OMarker(this, marker);
		// New markers start with their info window turned off.
		iMarker.setInfoWindowEnable(false);
		return iMarker;
	}

	@Override
	public IPolyline addPolyline() {
		if (mMapView == null)
			return null;
		MyPolyline polyline = new MyPolyline(mMapView);
		polyline.setId(""+id++);
		mMapView.getOverlays().add(polyline);
		return new OPolyline(mMapView, polyline);
	}

	@Override
	public IPolygon addPolygon() {
		if (mMapView == null)
			return null;
		MyPolygon polygon = new MyPolygon(mMapView);
		polygon.setId(""+id++);
		mMapView.getOverlays().add(polygon);
		return new OPolygon(mMapView, polygon);
	}

	@Override
	public ICircle addCircle() {
		if (mMapView == null)
			return null;
		// Circles are built on a plain Polygon overlay, not on MyPolygon.
		Polygon polygon = new Polygon(mMapView);
		polygon.setId(""+id++);
		mMapView.getOverlays().add(polygon);
		return new OCircle(mMapView, polygon);
	}
}
