/*
 * Lets the user draw a custom zone on an osmdroid map and save it: map taps append points, each
 * with a draggable marker, and any change to the points, mode, type or value field calls
 * updatePoly to redraw. In mode 1 the points become a polyline plus a buffer polygon whose width
 * comes from the zone value through MyGSUtils.getBufferPoints. In mode 2 they become a filled
 * polygon and the value field is disabled. The zone comes from the "custom_zone" intent extra or
 * starts blank, and its stored JSON points are replayed through addPoint. save checks the inputs
 * for the current mode, writes them into the zone and sends it through APIUser.saveCustomZone,
 * posting a CustomZoneRefreshEvent and closing on success.
 */
package com.lornetro.common.ui.user;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.UserCustomZoneEditActivityBinding;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.entity.Point;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.lornetro.common.osmdroid.OsmdroidMap;
import com.lornetro.common.ui.base.BaseMapActivity;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 自定义禁飞区
 */
public class UserCustomZoneEditActivity extends BaseMapActivity<UserCustomZoneEditActivityBinding> {

    /**
     * Vertices in the order they were tapped or loaded; delPoint removes from the end, so the
     * repeal button undoes the latest point. Each entry keeps its own marker, and drags change
     * these same objects.
     */
    private List<Point> mPoints = new ArrayList<>();
    /**
     * Overlays are created lazily by the update methods and set back to null by the del methods,
     * so null means the overlay is not on the map. mPolygonForValue is the mode 1 buffer area and
     * mPolygon the mode 2 area.
     */
    private IPolyline mPolyline;
    private IPolygon mPolygon, mPolygonForValue;
    /**
     * Never null after initView; its mode, type and value choose what updatePoly draws and how it
     * is coloured.
     */
    private CustomZone mCustomZone;
    /**
     * Popup choices are built on the first open and reused afterwards.
     */
    private List<PopSelected> mModeSelecteds, mTypeSelecteds;

    @Override
    protected IMap getIMap() {
        return new OsmdroidMap();
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra means a new zone is being created, so an empty CustomZone is used.
        mCustomZone = (CustomZone) getIntent().getSerializableExtra("custom_zone");
        if(mCustomZone == null) {
            mCustomZone = new CustomZone();
        }
        // The map view must be attached before initData, because addPoint creates markers and
        // overlays on it.
        addMapView(UserCustomZoneEditActivity.this, binding.mapLayout.mapLayout);
        initTitle();
        zoomTo(15);
        initMapEvents();
        initData();
        // Registered after initData, so the initial setText of the value does not trigger it.
        // Empty, unparsable or non-positive text stores 0; otherwise the number is truncated, e.g.
        // "12.7" gives 12 and "abc" gives parseValue -1, so 0. The redraw then resizes the mode 1
        // buffer.
        binding.valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    mCustomZone.setValue(0);
                }else{
                    double value = parseValue(s.toString());
                    if(value <= 0){
                        mCustomZone.setValue(0);
                    }else{
                        mCustomZone.setValue((int) value);
                    }
                }
                updatePoly();
            }
        });
    }

    @Override
    public void onViewClick() {
        // Removes only the most recent point and redraws.
        binding.repealImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPoint();
            }
        });
        binding.typeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopForType();
                }
        });
        binding.modeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForMode();
            }
        });
        binding.zoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForControlZone();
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
    }

    private void initTitle(){
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        // Back leaves without saving; only the right title button calls save.
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initMapEvents(){
        setOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(double lat, double lng) {
                Point point = new Point(lat, lng);
                // Records the current map mode's isNotEx flag on the new point; a marker drag
                // records it again.
                point.setNotEx(MyContants.HOST.mapMode.isNotEx());
                addPoint(point);
                return true;
            }
        });
    }

    private void initData(){
        // Stored points are a JSON list; each parsed point goes through transform and then
        // addPoint, exactly like a tapped point, so it gets a marker and a redraw.
        if(!TextUtils.isEmpty(mCustomZone.getPoints())){
            Type type = new TypeToken<List<Point>>(){}.getType();
            List<Point> points = new Gson().fromJson(mCustomZone.getPoints(), type);
            for(Point point : points){
                point.transform();
                addPoint(point);
            }
            zoomTo(15);
            final List<Point> points1 = points;
            // Centring on the first point is delayed 500 ms, after the zoom has been applied.
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCenter(points1.get(0), false);
                }
            }, 500);
        }else{
            location();
        }
        binding.nameEt.setText(TextUtils.isEmpty(mCustomZone.getName()) ? "" : mCustomZone.getName());
        binding.modeTv.setText(StringUtils.getString(R.string.yusky_zone_mode) + " : " + mCustomZone.getModeStr());
        binding.typeTv.setText(StringUtils.getString(R.string.yusky_zone_type) + " : " + mCustomZone.getTypeStr());
        // Concatenation with "" turns the int value into text, so a new zone shows "0".
        binding.valueEt.setText("" + mCustomZone.getValue());
        // Mode 2 does not use the value, so the field is greyed out and disabled. showPopForMode
        // switches it back for mode 1.
        if(mCustomZone.getMode() == 2){
            binding.valueEt.setTextColor(ContextCompat.getColor(UserCustomZoneEditActivity.this, R.color.gray_999999));
            binding.valueEt.setEnabled(false);
        }
        // An empty alarm message falls back to the zone's default message.
        binding.msgEt.setText(TextUtils.isEmpty(mCustomZone.getAlarmMsg()) ?
                mCustomZone.getDefMsg() : mCustomZone.getAlarmMsg());
    }

    private void addPoint(Point point) {
        mPoints.add(point);
        point.setMarker(getPointMarker(point));
        updatePoly();
    }

    private void delPoint() {
        if (mPoints.isEmpty()) {
            return;
        }
        Point point = mPoints.remove(mPoints.size() - 1);
        point.getMarker().remove();
        updatePoly();
    }


    /**
     * On drag end the point's own lat and lng are overwritten. Because mPoints holds the same
     * object, the next updatePoly and a later save both use the new position.
     */
    private IMarker getPointMarker(final Point point) {
        IMarker marker = addMarker();
        marker.setPosition(point);
        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_point_circle));
        marker.setAnchor(0.5f, 0.5f);
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(double lat, double lng) {
                point.setNotEx(MyContants.HOST.mapMode.isNotEx());
                point.setLat(lat);
                point.setLng(lng);
                updatePoly();
            }
        });
        marker.setDraggable(true);
        return marker;
    }

    // mode 1: line with buffer, mode 2: polygon
    private void updatePoly(){
        // Any other mode value draws nothing. Overlays from the previous mode are not removed
        // here; showPopForMode deletes them before calling this.
        switch (mCustomZone.getMode()){
            case 1:
                updatePolyline();
                updatePolygonForBuffer();
                break;
            case 2:
                updatePolygon();
                break;
        }
    }

    private void updatePolyline() {
        // The list is copied into the base map Point type that setPoints takes. The width is set
        // once, but the colour is set on every call, so a type change recolours the line (red for
        // type 1, green otherwise).
        List<com.yz.base.map.Point> points = new ArrayList<>();
        points.addAll(mPoints);
        if(mPolyline == null) {
            mPolyline = addPolyline();
            mPolyline.setWidth(10);
        }
        mPolyline.setColor(ContextCompat.getColor(UserCustomZoneEditActivity.this,
                mCustomZone.getType() == 1 ? R.color.red_t130 : R.color.green_t130));
        mPolyline.setPoints(points);
        invalidateMapView();
    }

    private void delPolyline() {
        if(mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
            invalidateMapView();
        }
    }

    private void updatePolygonForBuffer() {
        List<Point> points = new ArrayList<>();
        points.addAll(mPoints);
        // The buffer distance is the zone value. When getBufferPoints returns null, the buffer
        // overlay is removed rather than left with stale points.
        points = MyGSUtils.getBufferPoints(points, mCustomZone.getValue());
        if(points == null){
            delPolygonForBuffer();
            return;
        }
        List<com.yz.base.map.Point> localPoints = new ArrayList<>();
        localPoints.addAll(points);
        if(mPolygonForValue == null) {
            mPolygonForValue = addPolygon();
        }
        // Uses the lighter t70 fill and no stroke, so the buffer reads as a halo around the t130
        // line.
        mPolygonForValue.setFillColor(ContextCompat.getColor(UserCustomZoneEditActivity.this,
                mCustomZone.getType() == 1 ? R.color.red_t70 : R.color.green_t70));
        mPolygonForValue.setStrokeColor(ContextCompat.getColor(UserCustomZoneEditActivity.this,
                R.color.transparent));
        mPolygonForValue.setPoints(localPoints);
        invalidateMapView();
    }

    private void delPolygonForBuffer() {
        if(mPolygonForValue != null) {
            mPolygonForValue.remove();
            mPolygonForValue = null;
            invalidateMapView();
        }
    }

    private void updatePolygon() {
        // Fill and stroke both take the type colour; a first point alone is still passed to
        // setPoints.
        List<com.yz.base.map.Point> points = new ArrayList<>();
        points.addAll(mPoints);
        if(mPolygon == null) {
            mPolygon = addPolygon();
            mPolygon.setStrokeWidth(10);
        }
        mPolygon.setFillColor(ContextCompat.getColor(UserCustomZoneEditActivity.this,
                mCustomZone.getType() == 1 ? R.color.red_t130 : R.color.green_t130));
        mPolygon.setStrokeColor(ContextCompat.getColor(UserCustomZoneEditActivity.this,
                mCustomZone.getType() == 1 ? R.color.red_t130 : R.color.green_t130));
        mPolygon.setPoints(points);
        invalidateMapView();
    }

    private void delPolygon() {
        if(mPolygon != null) {
            mPolygon.remove();
            mPolygon = null;
            invalidateMapView();
        }
    }

    private void showPopForType(){
        if(mTypeSelecteds == null){
            PopSelected selected;
            mTypeSelecteds = new ArrayList<>();
            // Type ids 1 and 2 are stored on the zone with setType; type 1 is drawn in red by the
            // update methods.
            for(int typeId = 1; typeId <= 2; typeId++){
                selected = new PopSelected();
                selected.setId(typeId);
                switch (typeId){
                    case 1:
                        selected.setName(StringUtils.getString(R.string.yusky_warning_zone));
                        break;
                    case 2:
                        selected.setName(StringUtils.getString(R.string.yusky_fly_zone));
                        break;
                }
                mTypeSelecteds.add(selected);
            }
        }
        new MyListPopupWindow.Builder(UserCustomZoneEditActivity.this)
                .setPopSelecteds(mTypeSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected t) {
                        mCustomZone.setType(t.getId());
                        binding.typeTv.setText(StringUtils.getString(R.string.yusky_zone_type) + " : " + t.getName());
                        // The colour is recomputed from the new type.
                        updatePoly();
                    }
                })
                .build().show(getWindow().getDecorView());
    }

    private void showPopForMode(){
        if(mModeSelecteds == null){
            PopSelected selected;
            mModeSelecteds = new ArrayList<>();
            for(int modeId = 1; modeId <= 2; modeId++){
                selected = new PopSelected();
                selected.setId(modeId);
                switch (modeId){
                    case 1:
                        selected.setName(StringUtils.getString(R.string.yusky_line_mode));
                        break;
                    case 2:
                        selected.setName(StringUtils.getString(R.string.yusky_polygon_mode));
                        break;
                }
                mModeSelecteds.add(selected);
            }
        }
        new MyListPopupWindow.Builder(UserCustomZoneEditActivity.this)
                .setPopSelecteds(mModeSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected t) {
                        mCustomZone.setMode(t.getId());
                        binding.modeTv.setText(StringUtils.getString(R.string.yusky_zone_mode) + " : " + t.getName());
                        // updatePoly draws only the current mode, so the overlays of the mode
                        // being left are deleted here first. Switching to 1 removes the polygon,
                        // and switching to 2 removes the line and its buffer.
                        switch (t.getId()){
                            case 1:
                                binding.valueEt.setTextColor(ContextCompat.getColor(UserCustomZoneEditActivity.this, R.color.white));
                                binding.valueEt.setEnabled(true);
                                delPolygon();
                                break;
                            case 2:
                                binding.valueEt.setTextColor(ContextCompat.getColor(UserCustomZoneEditActivity.this, R.color.gray_999999));
                                binding.valueEt.setEnabled(false);
                                delPolyline();
                                delPolygonForBuffer();
                                break;
                        }
                        updatePoly();
                    }
                })
                .build().show(getWindow().getDecorView());
    }

    /**
     * Unparsable text yields -1, so callers treat it the same as a negative number.
     */
    private double parseValue(String value){
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Checks run in order and stop at the first warning. In mode 1 with one point the line limit
     * shows; in mode 2 with two points the polygon limit shows. In mode 1 the value "abc" gives -1
     * and fails the limit check, while "0" passes because only values below 0 are rejected.
     */
    private void save(){
        String name = binding.nameEt.getText().toString().trim();
        String value = binding.valueEt.getText().toString().trim();
        String msg = binding.msgEt.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_name_null));
            return;
        }
        if(mCustomZone.getMode() == 1 && mPoints.size() < 2){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_line_mode_point_limit));
            return;
        }
        if(mCustomZone.getMode() == 1 && TextUtils.isEmpty(value)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_value_null));
            return;
        }
        if(mCustomZone.getMode() == 1 && parseValue(value) < 0){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_value_limit));
            return;
        }
        if(mCustomZone.getMode() == 2 && mPoints.size() < 3){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_polygon_mode_point_limit));
            return;
        }
        mCustomZone.setName(name);
        mCustomZone.setAlarmMsg(msg);
        // Points are serialised from mPoints, so dragged positions are the ones saved.
        mCustomZone.setPoints(new Gson().toJson(mPoints));
        // Only mode 1 takes the value from the text; in mode 2 the zone keeps the value it already
        // holds.
        if(mCustomZone.getMode() == 1) {
            mCustomZone.setValue((int) parseValue(value));
        }
        // The request is kept in mRequest. The loading dialog wraps the call, and on success the
        // refresh event is posted before the screen closes.
        mRequest = APIUser.saveCustomZone(mCustomZone, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                MyEventBus.post(new CustomZoneRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }
}
