/*
 * Edits a template's flight route on a map, keeping two lists: route waypoints (mPoints) and
 * points of interest (mInterests, marked with flag 2), both inherited from the base map fragment.
 * The isInterest switch decides whether map taps, the config button and the delete button act on
 * waypoints or on interests. Every marker is built through getMarker, whose click and drag
 * listeners read the point's flag at event time to update the right list and redraw icons and
 * lines. A KML or KMZ file picked on the device is uploaded, and the returned plan line replaces
 * the template's route. EventBus events from the settings dialogs select, insert or refresh points
 * on the main thread.
 */
package com.lornetro.common.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.UserTemplatePointSettingsMapFragmentBinding;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateInterestSelectEvent;
import com.lornetro.common.event.TemplatePointAddEvent;
import com.lornetro.common.event.TemplatePointSelectEvent;
import com.lornetro.common.event.TemplatePointSpeedEvent;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.lornetro.common.utils.MyLatLngUtils;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMarker;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTemplatePointMapFragment extends UserTemplateBaseMapFragment<UserTemplatePointSettingsMapFragmentBinding> {

    /**
     * Request codes for the file picker; onActivityResult uses them to tell the two picks apart
     * and to choose the KML or KMZ upload call.
     */
    public static final int REQUESTCODE_KML = 1000;
    public static final int REQUESTCODE_KMZ = 1001;

    /**
     * False means taps, config and delete act on waypoints; true means they act on interests. Only
     * change() flips it.
     */
    private boolean isInterest;

    @Override
    protected ViewGroup getMapLayout() {
        // Gives the base class the container view from the included map layout binding.
        return binding.mapLayout.mapLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base initialisation runs first; the listeners and points set up below come after it.
        super.initView(savedInstanceState);
        initMapEvents();
        initPoints();
        // The control panel is shown only in fly mode, and its break button only when the template
        // has a break. updatePointIcon repeats the break check so the button follows later
        // changes.
        binding.templateControl.getRoot().setVisibility(mTemplate.isFlyMode() ? View.VISIBLE : View.GONE);
        binding.templateControl.templateControlBreakBtn.setVisibility(mTemplate.isHasBreak() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {
        binding.kmlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kmlPop();
            }
        });
        binding.changeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
        binding.configImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config();
            }
        });
        binding.delImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del();
            }
        });
        binding.zoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForControlZone();
            }
        });
        binding.mapLocation.uavLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationForUav();
            }
        });
        binding.mapLocation.phoneLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForMap();
            }
        });
        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });
        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
        binding.templateControl.templateControlBreakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                breakMission();
            }
        });
        binding.templateControl.templateControlStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMission();
            }
        });
    }

    @Override
    public void updatePointIcon() {
        super.updatePointIcon();
        callbackDate();
        // updatePointIcon runs after every waypoint add, delete, select or drag, so the break
        // button's visibility is checked again each time.
        binding.templateControl.templateControlBreakBtn.setVisibility(mTemplate.isHasBreak() ? View.VISIBLE : View.GONE);
    }

    private void initMapEvents() {
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                // The tapped point takes the current map mode's notEx flag. In waypoint mode it is
                // appended, because the index equals the list size. Returning true consumes the
                // tap.
                Point point = new Point(lat, lng);
                point.setNotEx(MyContants.HOST.mapMode.isNotEx());
                if (!isInterest) {
                    addPoint(point, mPoints.size());
                } else {
                    addInterest(point);
                }
                return true;
            }
        });
    }

    private void initPoints() {
        // A stored plan line is redrawn as points. A null or empty plan line centres the map on
        // the phone's location instead.
        if (!TextUtils.isEmpty(mTemplate.getPlanLine())) {
            updatePoints(mTemplate);
        } else {
            location();
        }
    }

    private void change() {
        isInterest = !isInterest;
        // Purple icons mark interest mode and blue icons mark waypoint mode, so the user can see
        // what config and delete will act on.
        binding.configImv.setImageResource(isInterest ? R.mipmap.fly_icon_config_purple : R.mipmap.fly_icon_config_blue);
        binding.delImv.setImageResource(isInterest ? R.mipmap.fly_icon_del_purple : R.mipmap.fly_icon_del_blue);
    }

    private void config() {
        if (!isInterest) {
            configPoint();
        } else {
            configInterest();
        }
    }

    private void del() {
        if (!isInterest) {
            delPoint();
        } else {
            delInterest();
        }
    }

    private void addPoint(Point point, int index) {
        // Each list holds at most 65535 entries; at the limit a toast is shown and nothing is
        // added.
        if (mPoints.size() >= 65535) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_limit));
            return;
        }
        // Inserts at the given index, so a midpoint insert lands between its neighbours. The new
        // point is then given a marker and selected, and icons and route line are redrawn in the
        // new order.
        mPoints.add(index, point);
        point.setMarker(getMarker(point));
        setPointSelected(point.getMarker().getId());
        updatePointIcon();
        updatePointLine();
    }

    private void delPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        Point point = getPointSelected();
        if (point == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_unselected));
            return;
        }
        // The marker and the point's polyline are taken off the map before the point leaves the
        // list, so no drawing is left behind.
        if (null != point.getMarker()) {
            point.getMarker().remove();
        }
        if (null != point.getPolyline()) {
            point.getPolyline().remove();
        }

        // The index is read before removal so selection can move to a neighbour. Deleting the
        // first of three points selects the new last point (index 1). Deleting index 2 selects
        // index 1.
        int index = mPoints.indexOf(point);
        mPoints.remove(point);
        if (!mPoints.isEmpty()) {
            if (index == 0) {
                index = mPoints.size() - 1;
            } else {
                index--;
            }
            // This needs every remaining point to have a marker.
            setPointSelected(mPoints.get(index).getMarker().getId());
        }
        updatePointIcon();
        updatePointLine();
    }

    private void configPoint() {
        if (mPoints.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_point_null));
            return;
        }
        // The dialog gets both lists so waypoint settings can refer to the current interests.
        UserTemplatePointSettingsDialog.Builder builder = new UserTemplatePointSettingsDialog.Builder(mActivity);
        UserTemplatePointSettingsDialog dialog = builder
                .setPoints(mPoints)
                .setInterests(mInterests)
                .build();
        dialog.show();
    }

    @Override
    public IMarker getMarker(final Point point) {
        IMarker marker = super.getMarker(point);
        marker.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(String id) {
                // Flag 2 marks an interest point, so one listener serves both lists.
                if (point.getFlag() != 2) {
                    setPointSelected(id);
                    updatePointIcon();
                } else {
                    setInterestSelected(id);
                    updateInterestIcon();
                }
                return true;
            }
        });
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double lat, double lng) {
                // After a waypoint drag the interest lines are redrawn as well, since they are
                // drawn with the waypoints. An interest drag redraws only interest icons and
                // lines.
                point.setNotEx(MyContants.HOST.mapMode.isNotEx());
                if (point.getFlag() != 2) {
                    point.setLat(lat);
                    point.setLng(lng);
                    setPointSelected(point.getMarker().getId());
                    updatePointIcon();
                    updatePointLine();
                    updateInterestLine();
                } else {
                    point.setLat(lat);
                    point.setLng(lng);
                    setInterestSelected(point.getMarker().getId());
                    updateInterestIcon();
                    updateInterestLine();
                }
            }
        });
        marker.setClickable(true);
        marker.setDraggable(true);
        return marker;
    }

    private void addInterest(Point point) {
        if (mInterests.size() >= 65535) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_limit));
            return;
        }
        mInterests.add(point);
        // The flag is set before the marker is built, and the marker listeners read it to route
        // clicks and drags to interest handling.
        point.setFlag(2);
        point.setMarker(getMarker(point));
        setInterestSelected(point.getMarker().getId());
        updateInterestIcon();
    }

    private void delInterest() {
        if (mInterests.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_null));
            return;
        }
        Point point = getInterestSelected();
        if (point == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_unselected));
            return;
        }
        if (null != point.getMarker()) {
            point.getMarker().remove();
        }
        if (null != point.getPolyline()) {
            point.getPolyline().remove();
        }

        // Waypoints whose interestId matches the deleted interest's id are reset to 0, so none
        // still points at a removed interest.
        for (Point p : mPoints) {
            if (p.getInterestId() == point.getId()) {
                p.setInterestId(0);
            }
        }

        // Selection moves to a neighbour with the same rule as delPoint: the previous entry, or
        // the last entry when the first is deleted.
        int index = mInterests.indexOf(point);
        mInterests.remove(point);
        if (!mInterests.isEmpty()) {
            if (index == 0) {
                index = mInterests.size() - 1;
            } else {
                index--;
            }
            setInterestSelected(mInterests.get(index).getMarker().getId());
        }
        updateInterestIcon();
        updateInterestLine();
    }

    private void configInterest() {
        if (mInterests.isEmpty()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_interest_null));
            return;
        }
        UserTemplateInterestSettingsDialog.Builder builder = new UserTemplateInterestSettingsDialog.Builder(mActivity);
        UserTemplateInterestSettingsDialog dialog = builder
                .setPoints(mInterests)
                .build();
        dialog.show();
    }

    private void kmlPop() {
        List<PopSelected> poplist = new ArrayList<>();
        // Builds two choices: id 0 for kml and id 1 for kmz. The chosen id picks the request code
        // passed to the picker.
        for (int i = 0; i < 2; i++) {
            PopSelected entity = new PopSelected();
            entity.setId(i);
            if (i == 0) {
                entity.setName("kml");
            } else if (i == 1) {
                entity.setName("kmz");
            }
            poplist.add(entity);
        }

        MyListPopupWindow.Builder builder = new MyListPopupWindow.Builder(mActivity);
        MyListPopupWindow popup = builder.setPopSelecteds(poplist)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected entity) {
                        // Opens a single-file picker starting at the SD card path, with a file
                        // size of 500 * 1024 = 512000 bytes. The result returns to this fragment's
                        // onActivityResult.
                        new LFilePicker()
                                .withSupportFragment(UserTemplatePointMapFragment.this)
                                .withRequestCode(entity.getId() == 0 ? REQUESTCODE_KML : REQUESTCODE_KMZ)
                                .withStartPath(SDCardUtils.getSDCardPathByEnvironment())
                                .withIsGreater(false)
                                .withMutilyMode(false)
                                .withFileSize(500 * 1024L)
                                .start();
                    }
                }).build();
        popup.show(mActivity.getWindow().getDecorView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the template unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE_KML:
                case REQUESTCODE_KMZ:
                    // The picker returns its selection under "paths"; only the first path is used,
                    // and a null or empty list ends the handling.
                    List<String> list = data.getStringArrayListExtra("paths");
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    String path = list.get(0);
                    File file = new File(path);
                    // The loading indicator is shown for the length of the upload. On success only
                    // the plan line is copied from the returned template into mTemplate before the
                    // points are redrawn.
                    MyResultListener<Template> listener = new MyResultListener<Template>() {

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinished() {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Template data) {
                            mTemplate.setPlanLine(data.getPlanLine());
                            updatePoints(mTemplate);
                        }

                        @Override
                        public void onFailure(String message) {
                            MyToastHelper.warning(message);
                        }
                    };
                    switch (requestCode) {
                        case REQUESTCODE_KML:
                            // The request is kept in mRequest, the base class's field for the
                            // pending call.
                            mRequest = APITask.uploadTemplateKml(file, listener);
                            break;
                        case REQUESTCODE_KMZ:
                            mRequest = APITask.uploadTemplateKmz(file, listener);
                            break;
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSpeedEvent event) {
        // A speed change from the settings dialog reruns callbackDate without redrawing the map.
        callbackDate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointSelectEvent event) {
        // Selecting a waypoint in the dialog highlights its marker and centres the map on it.
        setPointSelected(event.point.getMarker().getId());
        updatePointIcon();
        setCenter(event.point, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointAddEvent event) {
        // The event point's id serves as an index into mPoints. The new point sits at the midpoint
        // between the event point and mPoints[index], copies that point's height, and is inserted
        // at the same index, which pushes that point back one place. With index 3, the new point
        // becomes entry 3 and the old entry 3 moves to 4.
        int index = event.point.getId();
        Point p = mPoints.get(index);
        double[] center = MyLatLngUtils.getCenter(event.point.getLat(), event.point.getLng(), p.getLat(), p.getLng());
        Point point = new Point(center[0], center[1]);
        point.setNotEx(MyContants.HOST.mapMode.isNotEx());
        point.setFlag(0);
        point.setHigh(p.getHigh());
        addPoint(point, index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplatePointUpdateEvent event) {
        // Redraws after point settings change in the dialog, including interest lines that depend
        // on waypoint positions.
        updatePointIcon();
        updatePointLine();
        updateInterestLine();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateInterestSelectEvent event) {
        // Selecting an interest in the dialog only highlights its marker; unlike waypoint
        // selection, the map is not centred on it.
        setInterestSelected(event.point.getMarker().getId());
        updateInterestIcon();
    }
}
