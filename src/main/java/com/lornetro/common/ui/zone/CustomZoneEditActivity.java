/*
 * Map screen for creating or editing a zone. Each tap on the map appends a point with a draggable
 * marker, and the undo button removes the most recent point. Any change to the points, type, mode
 * or value field calls updatePoly. In mode 1 it draws a polyline plus a buffer polygon computed
 * from the points and the value; in mode 2 it draws a filled polygon through the points. Saving
 * first validates the form and writes the fields and the points as JSON into the zone. It then
 * snapshots the map view, uploads the snapshot as the thumbnail, and sends the save request only
 * after that upload succeeds.
 */
package com.lornetro.common.ui.zone;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.CustomZoneEditActivityBinding;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.lornetro.common.ui.base.BaseMapActivity;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.IMap;
import com.yz.base.map.IMarker;
import com.yz.base.map.IPolygon;
import com.yz.base.map.IPolyline;
import com.yz.base.map.OnMapClickListener;
import com.yz.base.map.OnMarkerDragListener;
import com.yz.base.map.Point;
import com.yz.base.osmdroid.OsmdroidMap;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义区域编辑页面
 */
@SuppressWarnings("all")
public class CustomZoneEditActivity extends BaseMapActivity<CustomZoneEditActivityBinding> {

    /**
     * Vertices in tap order. Each Point holds its own marker, set in addPoint, so that delPoint
     * can take the marker off the map.
     */
    private List<Point> mPoints = new ArrayList<>();

    /**
     * The zone being edited, either taken from the intent or newly created. Form handlers and
     * popups write into it directly, and updatePoly reads its mode, type and value.
     */
    private CustomZone mCustomZone;

    @Override
    protected IMap getIMap() {
        return new OsmdroidMap(CommonApplication.config.mapSource);
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra yields a new zone. Its id of 0 later makes save name the thumbnail file
        // by the current time.
        mCustomZone= (CustomZone) getIntent().getSerializableExtra("custom_zone");
        if (mCustomZone==null){
            mCustomZone=new CustomZone();
        }

        // The map view is attached before initData runs, because initData adds markers and
        // overlays for any saved points.
        addMapView(this, binding.mapLayout.mapLayout);
        initTitle();
        zoomTo(15);
        initMapEvents();
        initData();
        // The watcher is registered after initData has put the saved value into valueEt, so that
        // initial text does not trigger it.
        binding.valueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    mCustomZone.setValue(0);
                }else{
                    // Text is parsed as a double and truncated to an int: "12.7" becomes 12. Empty
                    // text, unparsable text, "-3" and "0" all store 0.
                    double value;
                    try {
                        value=Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        value=0;
                    }
                    if (value<=0){
                        mCustomZone.setValue(0);
                    }else{
                        mCustomZone.setValue((int) value);
                    }
                }
                // Redrawing here makes the buffer polygon follow the value as the user types.
                updatePoly();
            }
        });


    }

    @Override
    public void onViewClick() {
        binding.repealImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPoint();
            }
        });
        binding.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popType();
            }
        });
        binding.modeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popMode();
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
                popMapType();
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

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        // The left button closes the screen without saving anything.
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
            public boolean onMapClick(double latitude, double longitude) {
                // Each tap appends a vertex to the end of the list, so the shape is drawn in tap
                // order.
                Point point=new Point(latitude,longitude);
                addPoint(point);
                return true;
            }
        });
    }

    private IPolyline mPolyline;//折线
    private IPolygon mPolygon;//多边形
    /**
     * Exists only in mode 1. It is removed when the buffer cannot be computed or when the mode
     * switches to polygon.
     */
    private IPolygon mPolygonForValue;//根据围栏范围值生成的多边形

    @SuppressWarnings("unchecked")
    private void initData(){
        // Saved points are stored as a JSON array of Point, the same format save writes. Each one
        // goes through addPoint so its marker and the overlays are rebuilt.
        if (!TextUtils.isEmpty(mCustomZone.getPoints())){
            Type type=new TypeToken<List<Point>>(){}.getType();
            List<Point> points=new Gson().fromJson(mCustomZone.getPoints(),type);
            for (Point point:points){
                addPoint(point);
            }
            zoomTo(15);
            // Once the saved shape is drawn, centering on its first point is posted to run 666 ms
            // later.
            MyMainHandler.postDelayed(() -> setCenter(points.get(0),false),666);
        }else{
            location();
        }

        binding.nameEt.setText(TextUtils.isEmpty(mCustomZone.getName())?"":mCustomZone.getName());
        binding.modeTv.setText(StringUtils.getString(R.string.yusky_zone_mode)+" : "+mCustomZone.getModeStr());
        binding.typeTv.setText(StringUtils.getString(R.string.yusky_zone_type)+" : "+mCustomZone.getTypeStr());
        binding.heightEt.setText(mCustomZone.getHeight()+"");
        binding.valueEt.setText(mCustomZone.getValue()+"");
        // In polygon mode the value field is greyed out and disabled, because only the line mode's
        // buffer and save path use the value.
        if(mCustomZone.getMode() == 2){
            binding.valueEt.setTextColor(ContextCompat.getColor(CustomZoneEditActivity.this,R.color.gray_999999));
            binding.valueEt.setEnabled(false);
        }
        // When the zone has no alarm message saved, its default message is shown instead.
        binding.msgEt.setText(TextUtils.isEmpty(mCustomZone.getAlarmMsg())?mCustomZone.getDefMsg():mCustomZone.getAlarmMsg());
    }

    /**
     * 添加点坐标
     * @param point 点坐标
     */
    private void addPoint(Point point){
        // The point is added to the list before updatePoly runs, so the redraw already includes
        // it.
        mPoints.add(point);
        point.setMarker(getPointMarker(point));
        updatePoly();
    }

    /**
     * 撤销添加的最后一个点
     */
    private void delPoint(){
        // Undo with no points does nothing.
        if (mPoints.isEmpty()){
            return;
        }
        // The last point and its marker are removed together. addPoint always sets the marker, so
        // getMarker is not null here.
        Point last=mPoints.remove(mPoints.size()-1);
        last.getMarker().remove();
        updatePoly();
    }

    private IMarker getPointMarker(Point point){
        IMarker marker=addMarker();
        marker.setPosition(point);
        marker.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.fly_icon_point_circle));
        // Anchoring at 0.5, 0.5 centres the circle icon on the coordinate.
        marker.setAnchor(0.5f,0.5f);
        marker.setOnMarkerDragListener(new OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Point position) {//只能设置经纬
                // The drag writes into the same Point object that mPoints holds. The list entry is
                // updated in place, and the redraw uses the moved vertex.
                point.setLat(position.getLat());
                point.setLng(position.getLng());
                updatePoly();
            }
        });
        marker.setDraggable(true);
        return marker;
    }

    private void updatePoly(){
        // Only modes 1 and 2 draw anything; any other mode leaves the map untouched.
        switch (mCustomZone.getMode()){
            case 1://线
                updatePolyline();
                updatePolygonForBuffer();
                break;
            case 2://多边形
                updatePolygon();
                break;
        }
    }

    /**
     * 绘制折线模式
     */
    private void updatePolyline(){
        // The polyline is created once and then reused, and its width is set only at creation. Its
        // colour is reset on every call so that a type change recolours it: type 1 is red, any
        // other type is green.
        if (mPolyline==null){
            mPolyline=addPolyline();
            mPolyline.setWidth(5);
        }
        mPolyline.setColor(ContextCompat.getColor(this,mCustomZone.getType()==1?R.color.red_t150:R.color.green_t150));
        mPolyline.setPoints(mPoints);
        invalidateMapView();
    }

    /**
     * 删除折线
     */
    private void delPolyline(){
        if (mPolyline!=null){
            mPolyline.remove();
            mPolyline=null;
            invalidateMapView();
        }
    }

    /**
     * 根据缓冲区绘制多边形-折线模式
     */
    private void updatePolygonForBuffer(){
        // An exception from the buffer computation is printed and handled like a null result: the
        // buffer polygon is removed rather than left stale.
        List<Point> points=null;
        try {
            points = MyGSUtils.getBufferPoints(mPoints,mCustomZone.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (points==null){
            delPolygonForBuffer();
        }else{
            if (mPolygonForValue==null){
                mPolygonForValue=addPolygon();
            }
            mPolygonForValue.setFillColor(ContextCompat.getColor(this,mCustomZone.getType()==1?R.color.red_t70:R.color.green_t70));
            // A transparent stroke means only the buffer's fill is visible around the solid
            // polyline.
            mPolygonForValue.setStrokeColor(ContextCompat.getColor(this,R.color.transparent));
            mPolygonForValue.setPoints(points);
            invalidateMapView();
        }
    }

    /**
     * 删除折线生成的多边形
     */
    private void delPolygonForBuffer(){
        if (mPolygonForValue!=null){
            mPolygonForValue.remove();
            mPolygonForValue=null;
            invalidateMapView();
        }
    }

    /**
     * 绘制多边形模式
     */
    private void updatePolygon(){
        // Same lazy creation as the polyline. Fill and stroke use the same type-dependent colour.
        if (mPolygon==null){
            mPolygon=addPolygon();
            mPolygon.setStrokeWidth(5);
        }
        mPolygon.setFillColor(ContextCompat.getColor(this,mCustomZone.getType()==1?R.color.red_t150:R.color.green_t150));
        mPolygon.setStrokeColor(ContextCompat.getColor(this,mCustomZone.getType()==1?R.color.red_t150:R.color.green_t150));
        mPolygon.setPoints(mPoints);
        LogUtils.d("=====updatePolygon : "+mPoints);
        invalidateMapView();
    }

    /**
     * 删除多边形
     */
    private void delPolygon(){
        if (mPolygon!=null){
            mPolygon.remove();
            mPolygon=null;
            invalidateMapView();
        }
    }

    /**
     * 选择类型
     */
    private void popType(){
        List<SelectedItem> items=new ArrayList<>();
        // Ids 1 and 2 are written directly into the zone's type. Type 1, labelled by
        // yusky_warning_zone, draws in red.
        for (int i=1;i<=2;i++){
            SelectedItem item=new SelectedItem();
            item.setId(i);
            switch (i){
                case 1:
                    item.setName(StringUtils.getString(R.string.yusky_warning_zone));
                    break;
                case 2:
                    item.setName(StringUtils.getString(R.string.yusky_fly_zone));
                    break;
            }
            items.add(item);
        }

        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        mCustomZone.setType(selectedItem.getId());
                        binding.typeTv.setText(StringUtils.getString(R.string.yusky_zone_type)+" : "+selectedItem.getName());
                        updatePoly();
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    /**
     * 选择模式
     */
    private void popMode(){
        List<SelectedItem> items=new ArrayList<>();
        // Ids 1 (line) and 2 (polygon) become the zone's mode, matching the cases in updatePoly.
        for (int i=1;i<=2;i++){
            SelectedItem item=new SelectedItem();
            item.setId(i);
            switch (i){
                case 1://线
                    item.setName(StringUtils.getString(R.string.yusky_line_mode));
                    break;
                case 2://多边形
                    item.setName(StringUtils.getString(R.string.yusky_polygon_mode));
                    break;
            }
            items.add(item);
        }

        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        mCustomZone.setMode(selectedItem.getId());
                        binding.modeTv.setText(StringUtils.getString(R.string.yusky_zone_mode)+" : "+selectedItem.getName());
                        // The old mode's overlays must be removed here because updatePoly only
                        // draws the new mode. Without this, the previous shape would stay on the
                        // map.
                        switch (selectedItem.getId()){
                            case 1://线
                                binding.valueEt.setTextColor(ContextCompat.getColor(CustomZoneEditActivity.this,R.color.white));
                                binding.valueEt.setEnabled(true);
                                delPolygon();
                                break;
                            case 2://多边形
                                binding.valueEt.setTextColor(ContextCompat.getColor(CustomZoneEditActivity.this,R.color.gray_999999));
                                binding.valueEt.setEnabled(false);
                                delPolyline();
                                delPolygonForBuffer();
                                break;
                        }
                        updatePoly();
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    private void save(){
        // Checks run in order and the first failure shows a toast and stops the save: name,
        // height, then the mode-specific point count and value.
        String name=binding.nameEt.getText().toString().trim();
        String height=binding.heightEt.getText().toString().trim();
        String value=binding.valueEt.getText().toString().trim();
        String msg=binding.msgEt.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_name_null));
            return;
        }

        if (TextUtils.isEmpty(height)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_height_null));
            return;
        }

        // Line mode needs at least 2 points and a non-empty value.
        if (mCustomZone.getMode()==1&&mPoints.size()<2){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_line_mode_point_limit));
            return;
        }

        if (mCustomZone.getMode()==1&&TextUtils.isEmpty(value)){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_value_null));
            return;
        }

        // A lone "." or "-" counts as 0, as the text watcher takes it.
        double number;
        // A value that cannot be parsed counts as 0 and passes the check, while "-5" in line mode
        // is rejected. In polygon mode the value is never checked.
        try {
            number=Double.parseDouble(value);
        } catch (NumberFormatException e) {
            number=0;
        }

        if (mCustomZone.getMode()==1&&number<0){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_zone_value_limit));
            return;
        }

        // Polygon mode needs at least 3 points.
        if (mCustomZone.getMode()==2&&mPoints.size()<3){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_polygon_mode_point_limit));
            return;
        }

        mCustomZone.setName(name);
        mCustomZone.setHeight(Integer.parseInt(height));
        mCustomZone.setAlarmMsg(msg);
        // The points are stored as JSON, which initData reads back when the zone is edited again.
        mCustomZone.setPoints(new Gson().toJson(mPoints));
        // The value is written only in line mode. In polygon mode the zone keeps whatever value
        // the text watcher last set.
        if (mCustomZone.getMode()==1){
            mCustomZone.setValue((int) number);
        }

        // 截取地图作为缩略图上传后再保存区域
        File file=new File(MyContants.PicDir.TEMPLATE_LITIMG_DIR+(mCustomZone.getId()==0?System.currentTimeMillis():mCustomZone.getId()));
        // The thumbnail is a bitmap of the map layout view as it looks at save time, overlays
        // included.
        MyFileUtils.bitmapToFile(ImageUtils.view2Bitmap(binding.mapLayout.mapLayout),file);
        CommonApplication.mUploader.uploadZoneLitimg(file, new IUploader.OnUploadListener() {
            @Override
            public void onSuccess(File currentUploadFile, String imgUrl) {
                // litimg must be set before the request so that the saved zone carries the
                // uploaded image URL.
                mCustomZone.setLitimg(imgUrl);
                // The request is kept in mRequest. The loading dialog is shown only for this
                // request, not during the upload.
                mRequest= APICustomZone.saveCustomZone(mCustomZone, new MyResultListener<String>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinished() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                        // The refresh event lets listeners reload the zone list, and then the
                        // screen closes.
                        MyEventBus.post(new CustomZoneRefreshEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        MyToastHelper.warning(errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(File currentUploadFile, String errorMsg) {
                // If the upload fails, a toast is shown and the zone is not sent to the server.
                MyToastHelper.warning(errorMsg);
            }

            @Override
            public void onProgress(File currentUploadFile, int progress) {

            }
        });
    }
}
