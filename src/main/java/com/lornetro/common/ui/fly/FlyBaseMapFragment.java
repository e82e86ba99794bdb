/*
 * An abstract map fragment that adds flight overlays on top of BaseTrackFragment. It draws the
 * start, home and remote-controller markers, a dotted line from the start point to the first
 * mission point, a dotted line from home to the latest current point, a track line, and custom
 * zones as polygons. Everything is driven by EventBus handlers on the main thread: FlightInfo
 * moves the start and home overlays, RcGpsInfo moves the controller marker, CustomZoneEvent adds
 * or removes zones, and FlyMapControlEvent (posted by FlyBaseActivity's buttons) toggles the
 * track, centres the map or opens the zone, map type and zoom actions. The markers and lines are
 * created in initView, and the handlers use them without null checks, except for mCurPolyline in
 * the TRACK case.
 */
package com.lornetro.common.ui.fly;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.common.R;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.RcGpsInfo;
import com.lornetro.common.event.CustomZoneAlertEvent;
import com.lornetro.common.event.CustomZoneEvent;
import com.lornetro.common.event.FlyMapControlEvent;
import com.lornetro.common.ui.base.BaseTrackFragment;
import com.lornetro.common.utils.MyBitmapUtils;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;
import com.yz.base.utils.MyEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FlyBaseMapFragment<T extends ViewBinding> extends BaseTrackFragment<T> {

    protected IMarker mStartPointMarker;
    protected IMarker mHomePointMarker;
    protected IMarker mRCMarker;
    protected IPolyline mStartPolyline;
    protected IPolyline mHomePolyline;
    protected IPolyline mCurPolyline;

    /**
     * The last element is read as the aircraft's latest position, both by the home line and by the
     * LOCATION action.
     */
    protected List<Point> mCurPoints = Collections.synchronizedList(new ArrayList<>());
    /**
     * The home line is shown only while this is true.
     */
    protected boolean isGoHome;
    protected boolean isTrack;

    /**
     * Keyed by zone id; the CustomZoneEvent handler stores only zones that were enabled when they
     * arrived.
     */
    protected Map<Integer, CustomZone> mCustomZones = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        location();

        // The icon size is the longer screen side divided by 25, so it is the same in either
        // orientation; for example, 2400x1080 gives 2400 / 25 = 96 px square icons for S and H.
        int w = ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight() ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
        w = w / 25;
        mStartPointMarker = addMarker();
        mStartPointMarker.setAnchor(0.5f, 0.5f);
        mStartPointMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, w, w, R.mipmap.fly_icon_point_start, "S"));
        mStartPointMarker.setVisible(false);

        mHomePointMarker = addMarker();
        mHomePointMarker.setAnchor(0.5f, 0.5f);
        mHomePointMarker.setIcon(MyBitmapUtils.getRelativeLayoutBitmap(mActivity, w, w, R.mipmap.fly_icon_point_home, "H"));
        mHomePointMarker.setVisible(false);

        mRCMarker = addMarker();
        // The controller marker uses the raw bitmap, has its info window turned off, and stays
        // hidden until the first RcGpsInfo arrives.
        mRCMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.common_icon_rc));
        mRCMarker.setAnchor(0.5f, 0.5f);
        mRCMarker.setInfoWindowEnable(false);
        mRCMarker.setVisible(false);

        mStartPolyline = addPolyline();
        mStartPolyline.setColor(ContextCompat.getColor(mActivity, R.color.green_t170));
        mStartPolyline.setWidth(8);
        mStartPolyline.setDotted(true);

        mHomePolyline = addPolyline();
        mHomePolyline.setColor(ContextCompat.getColor(mActivity, R.color.blue_01_t170));
        mHomePolyline.setWidth(8);
        mHomePolyline.setDotted(true);

        mCurPolyline = addPolyline();
        mCurPolyline.setColor(ContextCompat.getColor(mActivity, R.color.red_02_t100));
        mCurPolyline.setWidth(8);
        // The track line starts with the current isTrack value, which is false unless it was
        // already set.
        mCurPolyline.setVisible(isTrack);
    }

    /**
     * Parses the zone's JSON points into a Point list. Mode 1 replaces them with buffered points,
     * using getValue() as the buffer amount. Type 1 is filled red and any other type green, with a
     * transparent outline, and the polygon is attached to the zone so it can be removed later.
     */
    public void initCustomZone(CustomZone customZone) {
        Type type = new TypeToken<List<Point>>() {
        }.getType();
        List<Point> list = new Gson().fromJson(customZone.getPoints(), type);
        if(customZone.getMode() == 1){
            try {
                // If buffering throws, list still holds the parsed, unbuffered points, and those
                // are drawn.
                list = MyGSUtils.getBufferPoints(list, customZone.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When parsing or buffering yields null, nothing is drawn and the zone keeps no polygon.
        if (list != null) {
            IPolygon polygon = addPolygon();
            polygon.setFillColor(ContextCompat.getColor(mActivity, customZone.getType() == 1 ? R.color.red_t70 : R.color.green_t70));
            polygon.setStrokeColor(ContextCompat.getColor(mActivity, R.color.transparent));
            polygon.setPoints(list);
            customZone.setPolygon(polygon);
        }
    }

    /**
     * Type 1 alerts when p is inside, type 2 when it is outside. The first matching zone wins, and
     * its alarm message is used, falling back to the default message when empty. An empty string
     * is posted when nothing matches. The test uses the same points as the drawn zone, including
     * the mode 1 buffer.
     */
    public void checkCustomZone(Point p) {
        // mCustomZones is a HashMap, so its iteration order is not defined, and when several zones
        // match, which one counts as first is not predictable.
        for (CustomZone zone : mCustomZones.values()) {
            Type type = new TypeToken<List<Point>>() {
            }.getType();
            List<Point> list = new Gson().fromJson(zone.getPoints(), type);
            if (zone.getMode() == 1) {
                try {
                    list = MyGSUtils.getBufferPoints(list, zone.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Zones whose points cannot be read are skipped rather than ending the check.
            if (list == null) continue;
            // A zone type other than 1 or 2 never triggers an alert.
            if ((zone.getType() == 1 && MyGSUtils.isContains(list, p))
                    || (zone.getType() == 2 && !MyGSUtils.isContains(list, p))) {
                MyEventBus.post(new CustomZoneAlertEvent(TextUtils.isEmpty(zone.getAlarmMsg()) ? zone.getDefMsg() : zone.getAlarmMsg()));
                return;
            }
        }
        // The empty message is posted when no zone matches.
        MyEventBus.post(new CustomZoneAlertEvent(""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightInfo flightInfo) {
        // No start point hides both the start marker and the start line.
        Point start = flightInfo.getStartPoint();
        if (start != null) {
            mStartPointMarker.setVisible(true);
            mStartPointMarker.setPosition(start);
            // The line runs from the start point to the first mission point. If mSurveyPoints is
            // also non-empty, the second block overwrites it, so the first survey point wins.
            if (!CollectionUtils.isEmpty(mPoints)) {
                List<Point> tmpList = new ArrayList<>();
                tmpList.add(start);
                tmpList.add(new Point(mPoints.get(0).getLat(), mPoints.get(0).getLng()));
                mStartPolyline.setVisible(true);
                mStartPolyline.setPoints(tmpList);
            }
            if (!CollectionUtils.isEmpty(mSurveyPoints)) {
                List<Point> tmpList = new ArrayList<>();
                tmpList.add(start);
                tmpList.add(new Point(mSurveyPoints.get(0).getLat(), mSurveyPoints.get(0).getLng()));
                mStartPolyline.setVisible(true);
                mStartPolyline.setPoints(tmpList);
            }
        } else {
            mStartPointMarker.setVisible(false);
            mStartPolyline.setVisible(false);
        }

        // The home line goes from home to the newest entry of mCurPoints. When mCurPoints is
        // empty, the line's previous points and visibility are left as they were.
        Point home = flightInfo.getHomePoint();
        if (home != null) {
            mHomePointMarker.setVisible(true);
            mHomePointMarker.setPosition(home);
            if (!CollectionUtils.isEmpty(mCurPoints)) {
                List<Point> tmpList = new ArrayList<>();
                tmpList.add(home);
                tmpList.add(mCurPoints.get(mCurPoints.size() - 1));
                mHomePolyline.setVisible(isGoHome);
                mHomePolyline.setPoints(tmpList);
            }
        } else {
            mHomePointMarker.setVisible(false);
            mHomePolyline.setVisible(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RcGpsInfo rcGpsInfo) {
        // The marker becomes visible at the first controller fix and then follows each update.
        mRCMarker.setPosition(new Point(rcGpsInfo.getLat(), rcGpsInfo.getLng()));
        mRCMarker.setVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneEvent event) {
        // For a known id, only disabling has an effect: the zone is removed and its polygon
        // cleared. For a new id, the zone is drawn and stored only if it is enabled.
        if (mCustomZones.containsKey(event.zone.getId())) {
            if (!event.zone.isEnable()) {
                CustomZone customZone = mCustomZones.remove(event.zone.getId());
                // The removed entry is the zone stored earlier, whose polygon was set by
                // initCustomZone; the polygon is null when its points could not be read.
                IPolygon polygon = customZone.getPolygon();
                if (polygon != null) {
                    polygon.remove();
                }
            }
        } else if (event.zone.isEnable()) {
            // The zone is drawn before it is stored, and it is stored even when no polygon was
            // created.
            initCustomZone(event.zone);
            mCustomZones.put(event.zone.getId(), event.zone);
        }
    }

    // Event types: 1 location, 2 zone, 3 track, 4 map type, 5 zoom in, 6 zoom out
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyMapControlEvent event) {
        // Types not listed here are ignored.
        switch (event.type) {
            case FlyMapControlEvent.TRACK:
                isTrack = event.isShow;
                if (mCurPolyline != null) {
                    mCurPolyline.setVisible(isTrack);
                }
                break;
            case FlyMapControlEvent.ZONE:
                showPopForControlZone();
                break;
            case FlyMapControlEvent.LOCATION:
                // With no current points there is nothing to centre on, so the map is left where
                // it is.
                if (!mCurPoints.isEmpty()) {
                    setCenter(mCurPoints.get(mCurPoints.size() - 1), true);
                }
                break;
            case FlyMapControlEvent.MAP:
                popMapType();
                break;
            case FlyMapControlEvent.ZOOM_IN:
                zoomIn();
                break;
            case FlyMapControlEvent.ZOOM_OUT:
                zoomOut();
                break;
        }
    }

}
