/*
 * Shows a flight task on the map and keeps it current from EventBus events. initView reads the
 * task from the bundle, creates the fixed markers and route polyline, then fetches the task's plan
 * lines; the last one's downloaded file goes to updatePoints only when its Base64 text differs
 * from the last one drawn. Aircraft telemetry moves the aircraft and gimbal markers and extends
 * the flown trail at most once per second, and gimbal events turn the gimbal marker using the yaw
 * kept from that telemetry. Flight points and sub-areas are kept in id-keyed maps so they can be
 * replaced, shown, hidden, centred on or cleared, and each Route event redraws the route line and
 * its turn markers.
 */
package com.lornetro.common.ui.fly;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.Route;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlightAreaCenterEvent;
import com.lornetro.common.event.FlightAreaRefreshEvent;
import com.lornetro.common.event.FlightAreaShowEvent;
import com.lornetro.common.event.FlightPointCenterEvent;
import com.lornetro.common.event.FlightPointRefreshEvent;
import com.lornetro.common.event.FlightPointShowEvent;
import com.lornetro.common.event.FlyTaskTemplateEvent;
import com.lornetro.common.event.TargetEvent;
import com.lornetro.common.utils.MyBitmapUtils;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.api.APIDownload;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;
import com.yz.base.utils.MyBase64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyTaskMapFragment<T extends MapLayoutBinding> extends FlyBaseMapFragment<MapLayoutBinding> {

    private IPolyline mRoutePolyline;
    private IMarker mTargetPointMarker;
    private IMarker mGimbalMarker;
    private IMarker mUavMarker;
    /**
     * Holds the start, end and sign markers of the current route so updateRoute can remove all of
     * them before drawing the next one.
     */
    private List<IMarker> mRouteMarkers = Collections.synchronizedList(new ArrayList<IMarker>());

    /**
     * Keyed by each item's id, so a second event with the same id replaces the first instead of
     * adding a duplicate marker.
     */
    private Map<Integer, FlightPoint> mFlightPoints = new ConcurrentHashMap<Integer, FlightPoint>();
    private Map<Integer, FlightSubArea> mFlightSubAreas = new ConcurrentHashMap<Integer, FlightSubArea>();
    /**
     * Current show flags for the point and area layers; new markers and polygons take these
     * values, so items that arrive while a layer is hidden stay hidden.
     */
    private boolean isFlightPointShow;
    private boolean isFlightAreaShow;
    /**
     * Set after the first telemetry update, so the map zooms to level 17 only once.
     */
    private boolean isFirstCenter;
    /**
     * Base64 text of the last template file drawn; a download that yields the same text is skipped
     * instead of redrawn.
     */
    private String mPbBase64;

    /**
     * Latest telemetry values, kept as fields so the gimbal handler can add the aircraft yaw to
     * the gimbal yaw.
     */
    protected Task mTask;
    protected double yaw;
    protected double lat;
    protected double lng;
    protected double ult;
    protected double gyaw;
    protected double gpitch;
    /**
     * Time of the last map redraw from telemetry; it starts at 0, so the first event always passes
     * the one-second check.
     */
    protected long timestamp;

    @Override
    protected ViewGroup getMapLayout() {
        return binding.mapLayout;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        if (mBundle != null) {
            // The task must be read before initTemplate runs, because initTemplate returns at once
            // when mTask is null.
            mTask = (Task) mBundle.getSerializable("task");
        }
        // The fixed markers and the polyline are created here, before any event handler that moves
        // them.
        initPoly();
        initTemplate();
    }

    @Override
    public void onViewClick() {

    }

    /**
     * Creates the gimbal, aircraft and target markers and the dotted green route polyline; the
     * target marker and polyline start hidden until a target or route arrives.
     */
    private void initPoly() {
        mGimbalMarker = addMarker();
        mGimbalMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_gimbal_yaw));
        // Anchored at the bottom centre, so the icon's base sits on the aircraft's position when
        // the marker is rotated.
        mGimbalMarker.setAnchor(0.5F, 1.0F);
        mGimbalMarker.setInfoWindowEnable(false);

        mUavMarker = addMarker();
        mUavMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_uav));
        mUavMarker.setAnchor(0.5F, 0.5F);
        mUavMarker.setInfoWindowEnable(false);

        mTargetPointMarker = addMarker();
        mTargetPointMarker.setAnchor(0.5F, 0.9F);
        mTargetPointMarker.setVisible(false);

        mRoutePolyline = addPolyline();
        mRoutePolyline.setColor(ContextCompat.getColor(mActivity, R.color.green));
        mRoutePolyline.setWidth(12);
        mRoutePolyline.setDotted(true);
        mRoutePolyline.setVisible(false);
    }

    /**
     * Asks the server for the task's plan lines and draws only the last one in the returned list;
     * an empty list or a failure leaves the map as it is.
     */
    protected void initTemplate() {
        if(mTask == null) {
            return;
        }
        APITask.getTaskPlanline(mTask.getTaskId(), new MyResultListener<List<Template>>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(List<Template> taskPlanlins) {
                if (!CollectionUtils.isEmpty(taskPlanlins)) {
                    Template template = taskPlanlins.get(taskPlanlins.size() - 1);
                    updateTemplate(template);
                }
            }

            @Override
            public void onFailure(String message) {}

            @Override
            public void onFinished() {}
        });
    }

    /**
     * Downloads the template's file, Base64-encodes it and, when the text differs from mPbBase64,
     * stores it on the template and passes the template to updatePoints. An exception during
     * encoding or drawing is printed and the previous drawing stays.
     */
    private void updateTemplate(final Template template) {
        APIDownload.download(template.getPb(), new MyResultListener<byte[]>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    String pbBase64 = MyBase64.encode(bytes);
                    if(!pbBase64.equals(mPbBase64)) {
                        mPbBase64 = pbBase64;
                        template.setPbBase64(pbBase64);
                        updatePoints(template);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onFinished() {}
        });
    }

    private void initFlightPointMarker(FlightPoint flightPoint) {
        // Label icon edge is one twenty-fifth of the screen width, e.g. 1080 / 25 = 43 px.
        int size = ScreenUtils.getScreenWidth() / 25;
        int icon = R.mipmap.fly_icon_label;
        String text = flightPoint.getPointName();
        int tv_size = (int) getResources().getDimension(R.dimen.sp13);
        int bgId = R.mipmap.fly_icon_label_bg;

        IMarker marker = addMarker();
        marker.setAnchor(0.5F, 0.9F);
        marker.setIcon(MyBitmapUtils.getLinearLayoutBitmap(mActivity, size, size, icon, text, tv_size, bgId));
        marker.setPosition(new Point(flightPoint.getLat(), flightPoint.getLng()));
        marker.setVisible(isFlightPointShow);
        flightPoint.setMarker(marker);
    }

    private void initFlightAreaPolygon(FlightSubArea flightSubArea) {
        int tv_size = (int) getResources().getDimension(R.dimen.sp13);
        IPolygon polygon = addPolygon();
        // Fill and stroke use the same colour string from the area.
        polygon.setFillColor(ColorUtils.string2Int(flightSubArea.getColor()));
        polygon.setStrokeColor(ColorUtils.string2Int(flightSubArea.getColor()));
        polygon.setStrokeWidth(5);
        polygon.setPoints(flightSubArea.getPoints());
        polygon.setVisible(isFlightAreaShow);
        flightSubArea.setPolygon(polygon);

        IMarker marker = addMarker();
        marker.setIcon(MyBitmapUtils.getTextBitmap(mActivity, tv_size, R.color.white, flightSubArea.getName()));
        // The area's name label sits at the point MyGSUtils.getGravityForPolygon computes from the
        // area's outline.
        marker.setPosition(MyGSUtils.getGravityForPolygon(flightSubArea.getPoints()));
        marker.setVisible(isFlightAreaShow);
        flightSubArea.setMarker(marker);
    }

    /**
     * Replaces the drawn route: old markers are removed and the line hidden first, so an empty
     * path leaves no route shown. Only the first point, the last point and points with a sign get
     * markers; i == 0 is tested first, so a one-point path gets only the start marker.
     */
    private void updateRoute(Route route) {
        for(IMarker routeMarker : mRouteMarkers) {
            routeMarker.remove();
        }
        mRouteMarkers.clear();
        mRoutePolyline.setVisible(false);

        List<com.yz.base.map.Point> points = route.getRoutePath();
        if(CollectionUtils.isEmpty(points)) {
            invalidateMapView();
            return;
        }

        mRoutePolyline.setPoints(points);
        mRoutePolyline.setVisible(true);

        int size = points.size();
        for(int i = 0; i < size; i++) {
            com.yz.base.map.Point point = points.get(i);
            IMarker marker = null;
            if (i == 0) {
                marker = addMarker();
                marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_start));
            } else if (i == size - 1) {
                marker = addMarker();
                marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_end));
            } else if (point.isSign()) {
                // Bearing from the previous point to this one sets the marker rotation, e.g. a
                // bearing of 90 gives a rotation of 270. i is at least 1 here, so points.get(i -
                // 1) is always valid.
                int angle = (int) MyGSUtils.bearing(points.get(i - 1), point);
                marker = addMarker();
                marker.setRotateAngle(360 - angle);
                marker.setAnchor(0.5F, 0.5F);
                // The sign code picks the icon, and any code not listed, 0 included, gets the
                // straight icon.
                switch (point.getSign()) {
                    case -1:
                    case -2:
                    case -3:
                        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_left));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_right));
                        break;
                    case 8:
                    case -8:
                    case -98:
                        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_round));
                        break;
                    case 0:
                    default:
                        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_route_straight));
                }
            }
            if(marker != null) {
                marker.setPosition(point);
                mRouteMarkers.add(marker);
            }
        }
        invalidateMapView();
    }

    @Override
    public void onEventBus(FlightInfo info) {
        super.onEventBus(info);
        boolean isVideoFull = info.isVideoFull();
        // NaN readings become 0, and the fields are updated on every event even when the redraw
        // below is skipped.
        yaw = Double.isNaN(info.getYaw())?0:info.getYaw();
        lat = Double.isNaN(info.getLat())?0:info.getLat();
        lng = Double.isNaN(info.getLng())?0:info.getLng();
        ult = Double.isNaN(info.getUlt())?0:info.getUlt();
        long curTimestamp = System.currentTimeMillis();
        // Throttles map work to once per second, e.g. events at 0, 400 and 1100 ms redraw at 0 and
        // 1100 only.
        if (curTimestamp - timestamp < 1000) {
            return;
        }
        timestamp = curTimestamp;
        Point point = new Point(lat, lng);
        // Only points with both coordinates beyond 1 either way join the trail, which keeps 0,0
        // readings from NaN or no-fix data out of it.
        if (Math.abs(point.getLat()) > 1 && Math.abs(point.getLng()) > 1) {
            mCurPoints.add(point);
        }
        if(!isFirstCenter) {
            zoomTo(17);
            isFirstCenter = true;
        }
        // The map follows the aircraft only while the video is full screen.
        if (isVideoFull) {
            setCenter(point, false);
        }
        mGimbalMarker.setPosition(point);
        // Negative yaw is moved into 0 to 360 before the marker is turned, e.g. yaw -30 gives 330
        // and a rotation of 30.
        int deg = (int) (yaw < 0 ? 360 + yaw : yaw);
        mUavMarker.setPosition(point);
        mUavMarker.setRotateAngle(360 - deg);
        mCurPolyline.setPoints(mCurPoints);
        checkCustomZone(point);
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GimbalInfo info) {
        gpitch = info.getGimbalPitch();
        gyaw = info.getGimbalYaw();
        String sn = info.getBoxSn();
        int deg;
        // A box serial starting with "M" uses the gimbal yaw alone; any other box adds the
        // aircraft yaw kept from telemetry, e.g. yaw 100 and gimbal yaw -150 give -50, then 310,
        // then a rotation of 50.
        if (sn.startsWith("M")) {
            deg = (int)(gyaw < 0 ? gyaw + 360 : gyaw);
        } else {
            deg = (int)(yaw + gyaw);
            if (deg < 0) {
                deg += 360;
            }
        }
        if(mGimbalMarker != null) {
            mGimbalMarker.setRotateAngle(360 - deg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTaskTemplateEvent event) {
        // Only a template for the task shown here is drawn; events for other tasks are ignored.
        if (mTask != null && mTask.getTaskId() == event.template.getTaskId()) {
            updateTemplate(event.template);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TargetEvent event) {
        int size = ScreenUtils.getScreenWidth() / 25;
        int icon = R.mipmap.fly_icon_label;
        // The label text is longitude then latitude with six decimals each, while the position is
        // built from latitude then longitude.
        String text = NumberUtils.format(event.target.getLng(), 6) + "," + NumberUtils.format(event.target.getLat(), 6);
        int tv_size = (int) getResources().getDimension(R.dimen.sp13);
        int bgId = R.mipmap.fly_icon_label_bg;
        mTargetPointMarker.setIcon(MyBitmapUtils.getLinearLayoutBitmap(mActivity, size, size, icon, text, tv_size, bgId));
        mTargetPointMarker.setPosition(new com.yz.base.map.Point(event.target.getLat(), event.target.getLng()));
        mTargetPointMarker.setVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPoint event) {
        // An entry already stored under the same id has remove() called on it before the new
        // marker is made.
        if(mFlightPoints.containsKey(event.getId())) {
            mFlightPoints.get(event.getId()).remove();
        }
        initFlightPointMarker(event);
        mFlightPoints.put(event.getId(), event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointCenterEvent event) {
        // Centres only on a point already known and only while points are shown, so a hidden or
        // unknown point does not move the map.
        if(mFlightPoints.containsKey(event.flightPoint.getId()) && isFlightPointShow) {
            setCenter(mFlightPoints.get(event.flightPoint.getId()).getMarker().getPosition(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointShowEvent event) {
        // The new flag is stored before the loop so markers added later take the same visibility.
        isFlightPointShow = event.isShow;
        for(Map.Entry<Integer, FlightPoint> entry: mFlightPoints.entrySet()) {
            entry.getValue().setVisible(isFlightPointShow);
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointRefreshEvent event) {
        // Calls remove() on every stored point before clearing the map, so no marker is left on
        // screen.
        for(Map.Entry<Integer, FlightPoint> entry: mFlightPoints.entrySet()) {
            entry.getValue().remove();
        }
        mFlightPoints.clear();
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightSubArea event) {
        // An entry already stored under the same id has remove() called on it before the new
        // polygon and label are made.
        if(mFlightSubAreas.containsKey(event.getId())) {
            mFlightSubAreas.get(event.getId()).remove();
        }
        initFlightAreaPolygon(event);
        mFlightSubAreas.put(event.getId(), event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaCenterEvent event) {
        // Centres on the area's label marker, and only while areas are shown.
        if(mFlightSubAreas.containsKey(event.flightSubArea.getId()) && isFlightAreaShow) {
            setCenter(mFlightSubAreas.get(event.flightSubArea.getId()).getMarker().getPosition(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaShowEvent event) {
        isFlightAreaShow = event.isShow;
        for(Map.Entry<Integer, FlightSubArea> entry: mFlightSubAreas.entrySet()) {
            entry.getValue().setVisible(isFlightAreaShow);
        }
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaRefreshEvent event) {
        // Calls remove() on every stored area before clearing the map, so no polygon or label is
        // left behind.
        for(Map.Entry<Integer, FlightSubArea> entry: mFlightSubAreas.entrySet()) {
            entry.getValue().remove();
        }
        mFlightSubAreas.clear();
        invalidateMapView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Route event) {
        updateRoute(event);
    }
}
