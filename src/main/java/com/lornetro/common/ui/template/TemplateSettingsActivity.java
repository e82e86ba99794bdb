/*
 * Edits one flight template that arrives in the launching Intent under the key "template".
 * initView first writes a default encoded plan into the template if it has none. It then picks a
 * map fragment by mode and wires every settings control to push its value into that fragment. It
 * hides the rows the mode does not use, and half a second later copies the stored plan values back
 * into the controls. Pop-up pickers, two of them filled from server requests, send their choices
 * to the same fragment, and many edits post TemplateUpdateEvent. Saving is handed to the fragment,
 * and the right title button together with TemplateEditEvent switches the screen between a save
 * state and an edit state.
 */
package com.lornetro.common.ui.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.api.APITemplate;
import com.lornetro.common.databinding.TemplateSettingsActivityBinding;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplateEditEvent;
import com.lornetro.common.event.TemplateUpdateEvent;
import com.lornetro.common.ui.view.NumView;
import com.lornetro.common.ui.view.SeekView;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding field used throughout is inherited from BaseActivity and typed by
 * TemplateSettingsActivityBinding.
 */
public class TemplateSettingsActivity extends BaseActivity<TemplateSettingsActivityBinding> {
    /**
     * The template being edited, read from the Intent in initView. initView may write a default
     * plan into it before it is handed to the map fragment through the fragment's arguments.
     */
    private Template mTemplate;
    /**
     * Created in initMapFragment according to the template mode, and written to by every control
     * listener and picker. It must exist before any of them fires. That holds because initView
     * calls initMapFragment before it attaches the listeners.
     */
    private TemplateBaseMapFragment mTemplateMapFragment;

    @Override
    public void onBackPressed() {
        // Back closes the screen at once, the same as the left title button, and never calls
        // save().
        finish();
    }

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every later step of initView dereferences this template, so the caller must supply it
        // under this key.
        mTemplate = (Template) getIntent().getSerializableExtra("template");
        //默认数据
        if (TextUtils.isEmpty(mTemplate.getPbBase64())) {
            PlanLineDataPB.PlanLineData.Builder planLineData = PlanLineDataPB.PlanLineData.newBuilder();
            planLineData.setFinishedAction(1);
            planLineData.setMaxSpeed(15);
            planLineData.setAutoSpeed(5);
            planLineData.setLoseAction(0);
            planLineData.setHomeHeight(20);
            planLineData.setIsSaveEnergyMode(0);
            // Modes 1 and 2 get a NormalModel that copies the mode number and starts with both
            // overlaps at 70, height 100, and the camera, direction, mirror and flight path codes
            // shown. Mode 4 gets a SurroundModel with height 100. Any other mode, including 0 and
            // 3, keeps only the shared fields.
            switch (mTemplate.getMode()) {
                case 1:
                case 2:
                    PlanLineDataPB.NormalModel.Builder normalModel = PlanLineDataPB.NormalModel.newBuilder();
                    normalModel.setMode(mTemplate.getMode());
                    normalModel.setCameraId(4);
                    normalModel.setIsModeling(0);
                    normalModel.setHOverlap(70);
                    normalModel.setVOverlap(70);
                    normalModel.setDirection(1);
                    normalModel.setMirror(1);
                    normalModel.setFlightPathMode(1);
                    normalModel.setHeight(100);
                    planLineData.setNormalModel(normalModel);
                    break;
                case 4:
                    PlanLineDataPB.SurroundModel.Builder surroundModel = PlanLineDataPB.SurroundModel.newBuilder();
                    surroundModel.setServiceId(1);
                    surroundModel.setIsModeling(0);
                    surroundModel.setCameraId(4);
                    surroundModel.setHeight(100);
                    planLineData.setSurroundModel(surroundModel);
                    break;
            }
            try {
                // The built message is serialized to bytes and Base64-encoded into the template.
                // If encoding throws, the stack trace is printed and pbBase64 stays empty.
                mTemplate.setPbBase64(MyBase64.encode(planLineData.build().toByteArray()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("=====init template : " + mTemplate);
        //初始化界面
        initTitle();
        // Clears the statistics rows before the fragment reports anything. With all zeros the
        // count row shows "0" and the GSD row shows "0.0", because a float 0 concatenated with ""
        // prints that way.
        updateData(0, 0, 0, 0);
        // Must follow initTitle, because the mode title set here replaces the generic title that
        // initTitle writes. Must also come before the listener setup below, since every listener
        // dereferences mTemplateMapFragment.
        initMapFragment(mTemplate);
        //名称
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.templateSettings.nameEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        // The watcher is built with a maximum length of 20. Each edited name goes
                        // straight to the fragment, and name changes post no update event.
                        mTemplateMapFragment.setName(text);
                    }
                })
                .build();
        //返航高度
        binding.templateSettings.gohomeHeightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                // Go-home height reaches the fragment without posting TemplateUpdateEvent, unlike
                // the flight and survey heights.
                mTemplateMapFragment.setGoHomeHeight(num);
            }
        });
        //飞行高度
        binding.templateSettings.heightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                // The fragment gets the new height before the event is posted, so it already holds
                // the value when TemplateUpdateEvent goes out.
                mTemplateMapFragment.setHeight(num);
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        //自动速度
        binding.templateSettings.autoSpeedSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                // Each step of the seek view reaches the fragment through onNum. The update event
                // is posted from onFinish only, not once per step.
                mTemplateMapFragment.setAutoSpeed(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        //飞行速度
        binding.templateSettings.speedSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                // Same split as auto speed: values go to the fragment continuously, and one update
                // event is posted from onFinish.
                mTemplateMapFragment.setSpeed(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        // 拍摄高度
        binding.templateSettings.surveyHeightNumView.setOnNumListener(new NumView.OnNumListener() {
            @Override
            public void onNum(int num) {
                // Survey height posts an update event on every onNum, as the flight height does.
                mTemplateMapFragment.setSurveyHeight(num);
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        //横向重叠率
        binding.templateSettings.hOverlapSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                // Overlap values stream to the fragment in onNum, and the event waits for
                // onFinish. The vertical overlap below behaves the same way.
                mTemplateMapFragment.setHorizontalOverlap(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        //纵向重叠率
        binding.templateSettings.vOverlapSeekView.setOnSeekListener(new SeekView.OnSeekListener() {
            @Override
            public void onNum(int num) {
                mTemplateMapFragment.setVerticalOverlap(num);
            }

            @Override
            public void onFinish() {
                MyEventBus.post(new TemplateUpdateEvent());
            }
        });
        // Row visibility by mode. Height, speed, payload and survey height rows show for modes 1,
        // 2 and 4. Overlap, direction, mirror and flight path rows show only for 1 and 2. Modeling
        // and GSD rows show only for 4. Modes 0 and 3 show none of these rows, even though mode 3
        // opens the surround fragment.
        binding.templateSettings.heightLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE));
        binding.templateSettings.speedLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE));
        binding.templateSettings.payloadLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE));
        binding.templateSettings.hOverlapLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE));
        binding.templateSettings.vOverlapLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE));
        binding.templateSettings.directionLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE));
        binding.templateSettings.mirrorLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE));
        // The hangar row depends on whether the template has a hangar, not on the mode. popHangars
        // reads that hangar's type when filtering.
        binding.templateSettings.hangarLayout.setVisibility(mTemplate.getHangar() != null ? View.VISIBLE : View.GONE);
        binding.templateSettings.modelingLayout.setVisibility(mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.gsdLayout.setVisibility(mTemplate.getMode() == 4 ? View.VISIBLE : View.GONE);
        binding.templateSettings.flightPathModeLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 ? View.VISIBLE : View.GONE));
        binding.templateSettings.surveyHeightLayout.setVisibility((mTemplate.getMode() == 1 || mTemplate.getMode() == 2 || mTemplate.getMode() == 4)?View.VISIBLE:View.GONE);
        // The stored values are copied into the controls 500 ms later on the main handler. The
        // listeners are already attached by then, so any callback that setText or setNum triggers
        // goes to the fragment created above.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception during the fill is printed, and the remaining steps are skipped.
                // Controls not reached yet keep their layout values.
                try {
                    // Both sub-models are read up front. An unset protobuf sub-message reads as
                    // its default instance, so these reads work when only one model, or neither,
                    // is set. The has checks below decide which model is applied.
                    PlanLineDataPB.PlanLineData planLineData = mTemplate.getPlanLineData();
                    PlanLineDataPB.NormalModel normalModel = planLineData.getNormalModel();
                    PlanLineDataPB.SurroundModel surroundModel = planLineData.getSurroundModel();
                    binding.templateSettings.nameEt.setText(mTemplate.getTaskName());
                    binding.templateSettings.gohomeHeightNumView.setNum(planLineData.getHomeHeight());
                    binding.templateSettings.autoSpeedSeekView.setNum((int) planLineData.getAutoSpeed());
                    binding.templateSettings.endLayout.setContent(Template.getEndActionStr(planLineData.getFinishedAction()));
                    binding.templateSettings.lostLayout.setContent(Template.getLostActionStr(planLineData.getLoseAction()));
                    binding.templateSettings.ecoLayout.setContent(Template.getEcoStr(planLineData.getIsSaveEnergyMode()));
                    // A blank payload model name shows a fixed default label instead.
                    binding.templateSettings.payloadLayout.setContent(TextUtils.isEmpty(mTemplate.getPayloadModelName()) ? "M30" : mTemplate.getPayloadModelName());
                    // The GSD comes from the template here. updateData also writes this row on
                    // every fragment callback, so whichever of the two runs later is what appears.
                    binding.templateSettings.gsdLayout.setContent("" + mTemplate.getGsd());
                    if (mTemplate.getHangar() != null) {
                        binding.templateSettings.hangarLayout.setContent(mTemplate.getHangar().getHangarName());
                    }
                    // Height and speed come from the first polygon point when points exist, and
                    // from the template otherwise. The int casts truncate, so a point height of
                    // 99.7 shows as 99.
                    if (planLineData.hasNormalModel()) {
                        List<PlanLineDataPB.PointData> mPointDatas = mTemplate.getPolygonPoints();
                        if (!CollectionUtils.isEmpty(mPointDatas)) {
                            binding.templateSettings.heightNumView.setNum((int) mPointDatas.get(0).getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mPointDatas.get(0).getSpeed());
                        } else {
                            binding.templateSettings.heightNumView.setNum((int) mTemplate.getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mTemplate.getSpeed());
                        }
                        binding.templateSettings.hOverlapSeekView.setNum(normalModel.getHOverlap());
                        binding.templateSettings.vOverlapSeekView.setNum(normalModel.getVOverlap());
                        binding.templateSettings.directionLayout.setContent(Template.getDirectionStr(normalModel.getDirection()));
                        binding.templateSettings.mirrorLayout.setContent(Template.getMirrorStr(normalModel.getMirror()));
                        binding.templateSettings.flightPathModeLayout.setContent(Template.getFlightPathModeStr(normalModel.getFlightPathMode()));
                        // A stored height of 0, which is also what an unset protobuf int reads as,
                        // is shown as 100 to match the default built in initView.
                        binding.templateSettings.surveyHeightNumView.setNum(normalModel.getHeight() == 0 ? 100 : normalModel.getHeight());
                    }
                    // This is a separate if rather than else-if. If both sub-models are set, this
                    // branch runs second and its height, speed and survey height overwrite the
                    // normal-model values.
                    if (planLineData.hasSurroundModel()) {
                        List<PlanLineDataPB.PointData> mPointDatas = mTemplate.getPolygonPoints();
                        if (!CollectionUtils.isEmpty(mPointDatas)) {
                            binding.templateSettings.heightNumView.setNum((int) mPointDatas.get(0).getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mPointDatas.get(0).getSpeed());
                        } else {
                            binding.templateSettings.heightNumView.setNum((int) mTemplate.getHeight());
                            binding.templateSettings.speedSeekView.setNum((int) mTemplate.getSpeed());
                        }
                        binding.templateSettings.modelingLayout.setContent(Template.getModelingStr(surroundModel.getIsModeling()));
                        binding.templateSettings.surveyHeightNumView.setNum(surroundModel.getHeight() == 0 ? 100 : surroundModel.getHeight());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onViewClick() {
        // The more button opens the drawer from the end edge. It is hidden in fly mode until a
        // TemplateEditEvent arrives.
        binding.moreImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        });
        // Each settings row opens its own picker. The hangar and payload pickers fetch their items
        // from the server before showing anything.
        binding.templateSettings.hangarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popHangars();
            }
        });
        binding.templateSettings.directionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDirection();
            }
        });
        binding.templateSettings.mirrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popMirror();
            }
        });
        binding.templateSettings.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popEnd();
            }
        });
        binding.templateSettings.lostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLost();
            }
        });
        binding.templateSettings.ecoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popEco();
            }
        });
        binding.templateSettings.payloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popPayload();
            }
        });
        binding.templateSettings.modelingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popModeling();
            }
        });
        binding.templateSettings.flightPathModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFlightPathMode();
            }
        });
    }

    private void initTitle() {
        // A generic title that initMapFragment later replaces with the mode title.
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_electronic_fence_settings));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        // In fly mode the drawer button is hidden and the right button shows the edit string.
        // onEventBus reverses both.
        if (mTemplate.isFlyMode()) {
            binding.moreImv.setVisibility(View.GONE);
            binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_edit));
        }
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                // The text shown on the right button is the mode state. If it equals the save
                // string, save runs. Otherwise a TemplateEditEvent is posted, which onEventBus in
                // this class subscribes to and which turns the label back to save.
                if (textView.getText().toString().equals(StringUtils.getString(R.string.yusky_save))) {
                    save();
                } else {
                    MyEventBus.post(new TemplateEditEvent());
                }
            }
        });
    }

    private void initMapFragment(Template template) {
        // Modes 1 and 2 share the survey fragment and differ only in title; modes 3 and 4 share
        // the surround one. Any other mode opens as a route, as Template.getModeStr names it.
        switch (template.getMode()) {
            case 0:
            default:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_flight_path_plan_settings));
                mTemplateMapFragment = new TemplatePointMapFragment();
                break;
            case 1:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_oblique_photography_settings));
                mTemplateMapFragment = new TemplateSurveyMapFragment();
                break;
            case 2:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_front_photography_settings));
                mTemplateMapFragment = new TemplateSurveyMapFragment();
                break;
            case 3:
            case 4:
                binding.titleLayout.setName(StringUtils.getString(R.string.yusky_surround_photography));
                mTemplateMapFragment = new TemplateSurroundMapFragment();
                break;
        }
        // updateData divides the reported distance by 1000 before adding "km". A distance of 2500
        // therefore shows as 2.5 formatted to three fraction digits, without grouping.
        mTemplateMapFragment.setOnCallbackListener(new TemplateBaseMapFragment.OnCallbackListener() {
            @Override
            public void onCallback(long secondTime, double distance, int pointsSize, float gsd) {
                updateData(secondTime, distance, pointsSize, gsd);
            }
        });
        // The template, including any default plan added in initView, goes to the fragment under
        // the same "template" key. The fragment is then placed in R.id.mapLayout with an empty
        // tag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("template", template);
        mTemplateMapFragment.setArguments(bundle);
        replace(R.id.mapLayout, mTemplateMapFragment, "");
    }

    private void save() {
        // The fragment does the saving. The screen closes only when the callback reports success.
        // On failure the message is shown as a warning and the user stays on the screen to edit
        // further.
        mTemplateMapFragment.save(new MyCallback<Template>() {
            @Override
            public void onSuccess(Template template) {
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    private void updateData(long secondTime, double distance, int pointsSize, float gsd) {
        // Turns the fragment's seconds into a time string with MyFormatUtils.secondToTime. The
        // point count and GSD are printed with plain string concatenation.
        binding.templateSettings.timeLayout.setContent(MyFormatUtils.secondToTime(secondTime));
        binding.templateSettings.kmLayout.setContent(NumberUtils.format(distance / 1000, 3, false) + "km");
        binding.templateSettings.countLayout.setContent(pointsSize + "");
        binding.templateSettings.gsdLayout.setContent(gsd + "");
    }

    private void popFlightPathMode() {
        // Each fixed picker builds SelectedItems whose id is the code passed to the fragment and
        // whose name comes from the matching Template string helper. This keeps the row text in
        // step with the code the fragment stores.
        List<SelectedItem> selectedItems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getFlightPathModeStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getFlightPathModeStr(2));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.flightPathModeLayout.setContent(selectedItem.getName());
                        // Flight path, direction and mirror choices each post TemplateUpdateEvent
                        // after updating the fragment.
                        mTemplateMapFragment.setFlightPathMode(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popDirection() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        // Direction offers codes 1 and 2, the same pair getDirectionStr renders during the delayed
        // fill.
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getDirectionStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getDirectionStr(2));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.directionLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setDirection(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popMirror() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        // Mirror offers codes 1 and 2, and the default NormalModel starts at 1.
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getMirrorStr(1));
                    break;
                case 1:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getMirrorStr(2));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.mirrorLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setMirror(selectedItem.getId());
                        MyEventBus.post(new TemplateUpdateEvent());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popEnd() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        // The list order is 2, 1, 3, so an item's position differs from its code. The click
        // handler uses getId, not the position.
        for (int i = 0; i < 3; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(2);
                    selectedItem.setName(Template.getEndActionStr(2));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getEndActionStr(1));
                    break;
                case 2:
                    selectedItem.setId(3);
                    selectedItem.setName(Template.getEndActionStr(3));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.endLayout.setContent(selectedItem.getName());
                        // End, lost and eco choices update the fragment but post no update event.
                        mTemplateMapFragment.setEndAction(selectedItem.getId());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popLost() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        // Lost-action codes 0 and 1 are offered. The default plan starts at 0.
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(0);
                    selectedItem.setName(Template.getLostActionStr(0));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getLostActionStr(1));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.lostLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setLostAction(selectedItem.getId());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popEco() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        // Eco codes 0 and 1 are offered, matching the IsSaveEnergyMode default of 0.
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            switch (i) {
                case 0:
                    selectedItem.setId(0);
                    selectedItem.setName(Template.getEcoStr(0));
                    break;
                case 1:
                    selectedItem.setId(1);
                    selectedItem.setName(Template.getEcoStr(1));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.ecoLayout.setContent(selectedItem.getName());
                        mTemplateMapFragment.setEco(selectedItem.getId());
                    }
                }).build().show(getWindow().getDecorView());
    }

    private void popHangars() {
        // Asks the server for all hangars each time the row is tapped. Nothing happens when the
        // request starts or ends; only the success and failure callbacks act.
        APIHangar.hangars(new MyResultListener<List<Hangar>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(List<Hangar> list) {
                // A null or empty result shows no popup and no message.
                if (!CollectionUtils.isEmpty(list)) {
                    List<Hangar> hangars = new ArrayList<>();
                    List<SelectedItem> selectedItems = new ArrayList<>();
                    for (Hangar hangar : list) {
                        // Only hangars whose type equals the current template hangar's type are
                        // offered.
                        if (hangar.getHangarType() == mTemplate.getHangar().getHangarType()) {
                            hangars.add(hangar);
                            SelectedItem selectedItem = new SelectedItem();
                            // The id is the index in the filtered list, not in the server list.
                            // For example, with a server list of A (type 1), B (type 2), C (type
                            // 1) and a template type of 1, the filtered list is A, C with ids 0
                            // and 1. Choosing C gives id 1 and hangars.get(1).
                            selectedItem.setId(hangars.size() - 1);
                            selectedItem.setName(hangar.getHangarName());
                            selectedItems.add(selectedItem);
                        }
                    }
                    new MyListPopupWindow.Builder(TemplateSettingsActivity.this)
                            .setItems(selectedItems)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                                @Override
                                public void onClick(SelectedItem selectedItem) {
                                    binding.templateSettings.hangarLayout.setContent(selectedItem.getName());
                                    // The lambda captures the filtered list, so the id maps back
                                    // to the same Hangar object the user picked.
                                    mTemplateMapFragment.setLandHangar(hangars.get(selectedItem.getId()));
                                }
                            }).build().show(getWindow().getDecorView());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    private void popPayload() {
        // The item list comes from the server as-is, and each item's id goes unchanged to
        // setPayload.
        APITemplate.cameras(new MyResultListener<List<SelectedItem>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(List<SelectedItem> selectedItems) {
                // A successful reply opens the popup directly with the server's items, without
                // checking for an empty list.
                new MyListPopupWindow.Builder(TemplateSettingsActivity.this)
                        .setItems(selectedItems)
                        .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                            @Override
                            public void onClick(SelectedItem selectedItem) {
                                binding.templateSettings.payloadLayout.setContent(selectedItem.getName());
                                mTemplateMapFragment.setPayload(selectedItem.getId());
                            }
                        }).build().show(getWindow().getDecorView());
            }

            // A failed camera request shows its message as a warning, and no popup appears.
            @Override
            public void onFailure(String s) {
                MyToastHelper.warning(s);
            }
        });
    }

    private void popModeling() {
        List<SelectedItem> selectedItems = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            // Here the id equals the list position: 0 labels disable and 1 labels enable.
            selectedItem.setId(i);
            switch (i) {
                case 0:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_disable));
                    break;
                case 1:
                    selectedItem.setName(StringUtils.getString(R.string.yusky_enable));
                    break;
            }
            selectedItems.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(selectedItems)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        binding.templateSettings.modelingLayout.setContent(selectedItem.getName());
                        // The fragment receives true only for id 1, so its boolean matches the
                        // label the user tapped.
                        mTemplateMapFragment.setRealModeling(selectedItem.getId() == 1);
                    }
                }).build().show(getWindow().getDecorView());
    }

    /**
     * Runs on the main thread for each TemplateEditEvent. It shows the drawer button again and
     * sets the right label to save, so the next tap on the right button runs save instead of
     * posting another edit event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEditEvent event) {
        binding.moreImv.setVisibility(View.VISIBLE);
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
    }
}
