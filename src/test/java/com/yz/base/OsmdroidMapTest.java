/*
 * Robolectric tests for the osmdroid map wrapper, covering how IMarker, IPolyline and IPolygon
 * calls show up as overlays on the wrapped MapView. They also check that a map fragment's location
 * marker lands on the map of a recreated view, how the tile sources pick their URLs, and that
 * ListLiveData hands each page to its observer. Each test gets a fresh Activity from setUp, and
 * the map helper attaches a MapView to it. The overlays helper then reads back what was drawn.
 */
package com.yz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.ui.ScreenTests;
import com.yz.base.livedata.ListLiveData;
import com.yz.base.entity.ListData;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.MapSource;
import com.yz.base.map.Point;
import com.yz.base.map.IMap;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.osmdroid.TileSourceForChuanYunMap;
import com.yz.base.osmdroid.TileSourceForLiangHeMap;
import com.yz.base.osmdroid.TileSourceForTyjwMap;
import com.yz.base.osmdroid.TileSourceForXjaltMap;
import com.yz.base.ui.base.BaseMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsmdroidMapTest {
    /**
     * Context for every MapView and FrameLayout made in a test; it is rebuilt before each test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = ScreenTests.build(Activity.class, null).setup().get();
    }

    @After
    public void closeScreen() {
        ScreenTests.closeScreens();
    }

    /**
     * Attaching a MapView is what lets the map create overlays: a map without it answers addMarker
     * with null, as the first assertion shows.
     */
    private OsmdroidMap map(MapSource source) {
        OsmdroidMap map = new OsmdroidMap(source);
        map.addMapView(activity, new FrameLayout(activity));
        return map;
    }

    /**
     * Keeps only the overlays of the given type, in the MapView's own order, so index 0 is the
     * first such overlay added.
     */
    private <T extends Overlay> List<T> overlays(MapView mapView, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Overlay overlay : mapView.getOverlays()) {
            if (type.isInstance(overlay)) {
                list.add(type.cast(overlay));
            }
        }
        return list;
    }

    @Test
    public void markersNeedTheViewAndKeepTheCallersCoordinates() {
        assertNull(new OsmdroidMap(MapSource.GOOGLE).addMarker());

        OsmdroidMap gaode = map(MapSource.GAODE);
        IMarker first = gaode.addMarker();
        IMarker second = gaode.addMarker();
        // Ids count up per map as strings: the first marker is "0" and the next is "1".
        assertEquals("0", first.getId());
        assertEquals("1", second.getId());

        Point point = new Point(30.5, 114.3);
        first.setPosition(point);
        // The marker hands back the very Point it was given, not a converted copy, even where the
        // drawn position differs.
        assertSame(point, first.getPosition());
        // The Gaode tiles are in GCJ-02, so the drawn marker is shifted from the GPS point.
        Marker marker = overlays(gaode.getMapView(), Marker.class).get(0);
        // The drawn latitude must differ from 30.5 by more than 1e-6.
        assertNotEquals(30.5, marker.getPosition().getLatitude(), 1e-6);

        OsmdroidMap google = map(MapSource.GOOGLE);
        IMarker plain = google.addMarker();
        plain.setPosition(point);
        // With the GOOGLE source the drawn latitude matches the given point within 1e-9, so no
        // shift is applied.
        assertEquals(30.5, overlays(google.getMapView(), Marker.class).get(0).getPosition().getLatitude(), 1e-9);
        // A point without a fix (0/0) does not move the marker.
        plain.setPosition(new Point(0, 0));
        // The 0/0 point is not stored either; the earlier instance is still returned.
        assertSame(point, plain.getPosition());
    }

    @Test
    public void linesAndPolygonsSkipPointsWithoutAFix() {
        OsmdroidMap map = map(MapSource.GOOGLE);
        IPolyline line = map.addPolyline();
        line.setPoints(Arrays.asList(new Point(30, 114), new Point(0, 0), new Point(30.1, 114.1)));
        Polyline polyline = overlays(map.getMapView(), Polyline.class).get(0);
        // Three points go in and the 0/0 one is dropped, so 2 are drawn.
        assertEquals(2, polyline.getActualPoints().size());
        line.addPoint(new Point(30.2, 114.2));
        // addPoint appends to the drawn list, taking it from 2 to 3.
        assertEquals(3, polyline.getActualPoints().size());
        line.clear();
        // clear empties the drawn points while the overlay itself stays on the map.
        assertTrue(polyline.getActualPoints().isEmpty());

        IPolygon area = map.addPolygon();
        // Point takes latitude first, so (91, 0) has a latitude outside -90..90; three valid
        // corners are expected to remain.
        area.setPoints(Arrays.asList(new Point(30, 114), new Point(30, 114.1), new Point(30.1, 114.1), new Point(91, 0)));
        Polygon polygon = null;
        // The loop ends on the last Polygon in overlay order.
        for (Polygon p : overlays(map.getMapView(), Polygon.class)) {
            polygon = p;
        }
        // Accepts the ring either open or closed with a repeated first point: 4 - 1 = 3 and 3 - 0
        // = 3.
        assertEquals(3, polygon.getActualPoints().size() - (polygon.getActualPoints().size() > 3 ? 1 : 0));
        area.remove();
        // remove takes the polygon overlay off the MapView.
        assertFalse(map.getMapView().getOverlays().contains(polygon));
    }

    /** A map fragment whose binding is one frame, the map's layout. */
    public static class MapBinding implements ViewBinding {
        /**
         * The frame the fragment's map is laid into.
         */
        private final FrameLayout root;

        private MapBinding(FrameLayout root) {
            this.root = root;
        }

        /**
         * parent and attach are ignored: the new frame is not added to parent.
         */
        public static MapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
            return new MapBinding(new FrameLayout(inflater.getContext()));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Uses the GOOGLE source, so marker positions are drawn unshifted.
     */
    public static class MapFragment extends BaseMapFragment<MapBinding> {
        @Override
        protected IMap getIMap() {
            // Builds a new OsmdroidMap on each call.
            return new OsmdroidMap(MapSource.GOOGLE);
        }

        @Override
        protected ViewGroup getMapLayout() {
            return (ViewGroup) binding.getRoot();
        }

        MapView mapView() {
            // The cast holds while mMap is the OsmdroidMap that getIMap returned.
            return ((OsmdroidMap) mMap).getMapView();
        }
    }

    @Test
    public void theLocationMarkerIsOnTheMapOfARecreatedView() {
        FragmentActivity host = ScreenTests.build(FragmentActivity.class, null).setup().get();
        MapFragment fragment = new MapFragment();
        // commitNow runs the transaction at once, so the view and its map exist before location is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Point point = new Point(30.5, 114.3);
        fragment.location(point);
        assertEquals(1, overlays(fragment.mapView(), Marker.class).size());

        // Back from the back stack: the view, and with it the map, is made anew.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        fragment.location(point);
        // The recreated MapView must hold exactly one marker, neither missing nor doubled.
        assertEquals(1, overlays(fragment.mapView(), Marker.class).size());
    }

    @Test
    public void tyjwTilesComeFromTheNationwideSetOnly() {
        TileSourceForTyjwMap source = new TileSourceForTyjwMap();
        // Sixty calls give a base URL chosen per call many chances to differ; each one must end
        // with /china.
        for (int i = 0; i < 60; i++) {
            assertTrue(source.getBaseUrl().endsWith("/china"));
        }
    }

    @Test
    public void cityTilesComeFromTheSetOfTheirZoom() {
        // Each source maps to its BASE_URL array. Entry 0 is expected for zoom 12 and entry 1 for
        // zoom 17.
        Map<OnlineTileSourceBase, String[]> sources = Map.of(new TileSourceForChuanYunMap(), TileSourceForChuanYunMap.BASE_URL,
                new TileSourceForLiangHeMap(), TileSourceForLiangHeMap.BASE_URL,
                new TileSourceForXjaltMap(), TileSourceForXjaltMap.BASE_URL);
        sources.forEach((source, bases) -> {
            for (int i = 0; i < 60; i++) {
                // Traced: zoom 12, x 3400, y 1550 must give bases[0] + "/12/3400/1550".
                assertEquals(bases[0] + "/12/3400/1550", source.getTileURLString(MapTileIndex.getTileIndex(12, 3400, 1550)));
                // At zoom 17 the URL must switch to bases[1], here with x 108800 and y 49600;
                // sixty rounds catch any per-call variation.
                assertEquals(bases[1] + "/17/108800/49600", source.getTileURLString(MapTileIndex.getTileIndex(17, 108800, 49600)));
            }
        });
    }

    @Test
    public void listLiveDataDeliversEachPage() {
        ListLiveData<String> liveData = new ListLiveData<>();
        List<ListData<String>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each setValue reaches seen straight away.
        liveData.observeForever(seen::add);

        ListData<String> first = new ListData<>();
        first.setPage(1);
        first.setHasMore(true);
        first.setList(Arrays.asList("a", "b"));
        liveData.setValue(first);

        ListData<String> last = new ListData<>();
        last.setPage(2);
        // hasMore is left unset on this page, and the test expects isHasMore to read false.
        last.setList(Arrays.asList("c"));
        liveData.setValue(last);

        // Each page is delivered on its own, and getValue holds the last one (page 2).
        assertEquals(2, seen.size());
        assertTrue(seen.get(0).isHasMore());
        assertFalse(seen.get(1).isHasMore());
        assertEquals(2, liveData.getValue().getPage());
    }
}
