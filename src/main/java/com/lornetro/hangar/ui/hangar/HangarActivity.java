/*
 * Hosts the live screen for one hangar passed in the launching intent. It lays out video, map and
 * template fragments, a status tile row, an environment row, a command grid and a message log, and
 * keeps them current from event-bus messages. initView reads the hangar and isPilot extras, builds
 * the panels, then opens three MQTT subscriptions that onDestroy closes again. Each incoming
 * Hangar with a matching id replaces mHangar and redraws the control, status, weather and command
 * views, so later requests use the newest snapshot. Command results are appended to the log,
 * telemetry for the same box is split into flight and gimbal events, and a TemplateEvent uploads a
 * route and, after user confirmation, starts it.
 */
package com.lornetro.hangar.ui.hangar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.BaseMessage;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.HangarInstructResult;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.common.MessageAdapter;
import com.lornetro.common.ui.fly.FlyBaseActivity;
import com.lornetro.common.ui.fly.FlyTaskStartDialog;
import com.lornetro.common.ui.fly.FlyTemplateFragment;
import com.lornetro.common.ui.view.StateView;
import com.lornetro.common.utils.MyShare;
import com.lornetro.hangar.R;
import com.lornetro.hangar.databinding.HangarActivityBinding;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplies the container and control views that FlyBaseActivity asks for through the getters
 * below, and adds hangar-specific panels; mRequest and isVideoFull, used here but not declared in
 * this class, are inherited.
 */
public class HangarActivity extends FlyBaseActivity<HangarActivityBinding> {

    /**
     * Latest snapshot of the shown hangar; it starts as the intent extra and is replaced by each
     * matching Hangar event. Its id and box serial filter the Hangar, command-result and telemetry
     * subscribers, so it must be non-null before any of those events arrive.
     */
    private Hangar mHangar;
    /**
     * Kept as a field, unlike the map and template fragments, which exist only as locals.
     */
    private HangarVideoFragment mHangarVideoFragment;
    /**
     * Share helper created once in initView and reused for each share popup.
     */
    private MyShare mShare;

    @Override
    protected ViewGroup getVideoLayout() {
        // The video, map and swap views all come from the included flyVideoMap layout and are
        // returned to FlyBaseActivity.
        return binding.flyVideoMap.videoLayout;
    }

    @Override
    protected ViewGroup getMapLayout() {
        return binding.flyVideoMap.mapLayout;
    }

    @Override
    protected View getChangeWindow() {
        return binding.flyVideoMap.changeWindow;
    }

    @Override
    protected int getBottomMargin() {
        // getDimension returns pixels as a float; the cast drops any fraction, e.g. 140.5 becomes
        // 140.
        return (int) getResources().getDimension(R.dimen.d70);
    }

    @Override
    protected ImageView getTrackView() {
        // Track, zone and location buttons come from flyMapControl, while the map type and zoom
        // buttons below come from the separate mapControl include.
        return binding.flyMapControl.trackImv;
    }

    @Override
    protected ImageView getZoneView() {
        return binding.flyMapControl.zoneImv;
    }

    @Override
    protected ImageView getLocationView() {
        return binding.flyMapControl.locationImv;
    }

    @Override
    protected ImageView getMapTypeView() {
        return binding.mapControl.mapTypeImv;
    }

    @Override
    protected ImageView getZoomInView() {
        return binding.mapControl.zoomUpImv;
    }

    @Override
    protected ImageView getZoomOutView() {
        return binding.mapControl.zoomDownImv;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);

        // A missing extra defaults to false, which hides the hangar control panel further down.
        boolean isPilot = getIntent().getBooleanExtra("isPilot", false);

        // Must be read before the fragments are built, because each of them receives this object
        // in its arguments; a missing extra leaves it null, and the later calls on it would throw.
        mHangar = (Hangar) getIntent().getSerializableExtra("hangar");

        initMsgLayout();

        initShare();

        initVideoFragment();

        initMapFragment();

        initTemplateFragment();

        initInstructAdapter();

        // Three subscriptions are opened here and onDestroy turns off the same three, so any new
        // one must be added in both places.
        YkMqttClient.getInstance().subscribeHangar(true);
        YkMqttClient.getInstance().subscribeUavState(true);
        YkMqttClient.getInstance().subscribeUavStatus(true);

        // Only pilots see the share, template, command and box buttons; their listeners are still
        // set in onViewClick either way.
        binding.hangarControl.getRoot().setVisibility(isPilot ? View.VISIBLE : View.GONE);

        // Draws the status tiles from the intent snapshot only; the weather row, command grid and
        // box button are filled once the first matching Hangar event arrives.
        updateStateView(mHangar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes after the base teardown, mirroring the three subscriptions made in
        // initView.
        YkMqttClient.getInstance().subscribeHangar(false);
        YkMqttClient.getInstance().subscribeUavState(false);
        YkMqttClient.getInstance().subscribeUavStatus(false);
    }


    @Override
    public void onViewClick() {
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen, after which onDestroy drops the MQTT
                // subscriptions.
                finish();
            }
        });

        binding.hangarControl.shareFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        binding.hangarControl.templateFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Touches no views directly: the posted event is what
                // onEventBus(FlyCenterShowEvent) reacts to, hiding the other center panels and
                // showing the template list.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, true));
            }
        });

        binding.hangarControl.instructFlyBtn.setOnClickListener(v -> {
            // Toggles the command grid between visible and gone.
            binding.instructRefreshLayout.setVisibility(binding.instructRefreshLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        binding.hangarControl.intoBoxFlyBtn.setOnClickListener(v -> intoBox());

        binding.ctrlTv.setOnClickListener(v -> {
            // Toggles the control message log panel.
            binding.ctrlMsglayout.getRoot().setVisibility(binding.ctrlMsglayout.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // Clears the log by swapping in an empty list; new results are still appended to it
        // afterwards.
        binding.ctrlMsglayout.cleanTv.setOnClickListener(v -> binding.ctrlMsglayout.refreshLayout.setNewData(new ArrayList<>()));
    }

    private void initMsgLayout() {
        // Message log for command results; pull-to-refresh and load-more are switched off so it
        // acts as a plain scrolling list that onEventBus(HangarInstructResult) appends to.
        binding.ctrlMsglayout.refreshLayout.setAdapter(new MessageAdapter());
        binding.ctrlMsglayout.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.ctrlMsglayout.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.ctrlMsglayout.refreshLayout.setEnableRefresh(false);
        binding.ctrlMsglayout.refreshLayout.setEnableLoadMore(false);
    }

    private void intoBox() {
        // Looks up the box by the hangar's box serial; the request handle is stored in mRequest,
        // overwriting any earlier request kept there.
        mRequest = APIBox.infoForBoxSn(mHangar.getBoxSn(), new MyResultListener<Box>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Box data) {
                // A null result and an offline box both end in the same not-online toast; only an
                // online box is flagged as belonging to a hangar and opened in the box task
                // screen.
                if (data != null && data.isOnLine()) {
                    data.setHangar(true);
                    RouterManager.intoFlyBoxTaskActivity(data);
                } else {
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_box_not_online));
                }
            }

            @Override
            public void onFailure(String msg) {
                // Request errors show the message exactly as returned.
                MyToastHelper.warning(msg);
            }
        });
    }


    private void initShare() {
        mShare = new MyShare(this);
    }


    private void showSharePop() {
        // Fetches the box's current task; the loading indicator covers the request from onStart to
        // onFinished.
        mRequest = APITask.nowBox(mHangar.getBoxSn(), new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task data) {
                // No current task means nothing to share, so the user gets an error toast instead
                // of a popup.
                if (data == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_error));
                    return;
                }

                mShare.popShare(data);

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });

    }

    private void initVideoFragment() {
        // Each fragment receives the same hangar object under the key "hangar" in its arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("hangar", mHangar);
        mHangarVideoFragment = new HangarVideoFragment();
        mHangarVideoFragment.setArguments(bundle);
        // Added with an empty tag, so the fragment is reached through the field rather than looked
        // up by tag.
        replace(R.id.videoLayout, mHangarVideoFragment, "");
    }

    private void initMapFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hangar", mHangar);
        HangarTaskMapFragment mTaskMapFragment = new HangarTaskMapFragment();
        mTaskMapFragment.setArguments(bundle);
        // The map fragment is only referenced here; the activity does not talk to it afterward.
        replace(R.id.mapLayout, mTaskMapFragment, "");
    }

    private void initTemplateFragment() {
        FlyTemplateFragment flyTemplateFragment = new FlyTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hangar", mHangar);
        flyTemplateFragment.setArguments(bundle);
        // The template list goes into templateLayout, whose visibility is driven by
        // onEventBus(FlyCenterShowEvent).
        replace(R.id.templateLayout, flyTemplateFragment, "");
    }

    private void initInstructAdapter() {
        // setPadding takes pixels, so the 15 is not scaled for screen density.
        binding.instructRefreshLayout.setPadding(15, 15, 15, 15);
        // Commands are laid out two per row.
        binding.instructRefreshLayout.setLayoutManager(new GridLayoutManager(this, 2));
        binding.instructRefreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        HangarInstructAdapter instructAdapter = new HangarInstructAdapter();
        // The adapter starts empty; updataInstructs fills it from each matching Hangar event.
        binding.instructRefreshLayout.setAdapter(instructAdapter);
        binding.instructRefreshLayout.setEnableRefresh(false);
        binding.instructRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * 更新控件状态
     */
    private void updataControlView(Hangar hangar) {
        if (binding == null) {
            return;
        }

        // TextUtils.isEmpty treats null and an empty serial alike, hiding the enter-box button
        // when the hangar has no box.
        binding.hangarControl.intoBoxFlyBtn.setVisibility(TextUtils.isEmpty(hangar.getBoxSn()) ? View.GONE : View.VISIBLE);

    }

    /**
     * 更新机库状态
     */
    private void updateStateView(Hangar hangar) {
        if (binding == null) {
            return;
        }
        // Tiles are rebuilt from scratch on each update; a hangar type matching none of the cases
        // below leaves the row empty.
        binding.stateLayout.removeAllViews();

        switch (hangar.getHangarType()) {
            case Hangar.TYPE_CHARGE:
                // Charging hangars show seven tiles, indexed by i in this order: battery, remote
                // control, charging, air conditioning, push bar, door and online.
                for (int i = 0; i < 7; i++) {
                    StateView stateView = new StateView(this);
                    switch (i) {
                        case 0:
                            //电池
                            stateView.setImg(R.mipmap.hangar_icon_battery);
                            stateView.setText(Hangar.getBatteryValueStr(hangar.getBatteryValue()));
                            break;
                        case 1:
                            //遥控
                            stateView.setImg(R.mipmap.hangar_icon_rocker);
                            stateView.setText(Hangar.getChargeHangarStr(hangar.getUavController()));

                            break;
                        case 2:
                            //充电
                            stateView.setImg(R.mipmap.hangar_icon_charge);
                            // For this type only a String charge state is shown; any other value
                            // leaves the tile with its icon and no text set here.
                            if (hangar.getChargeState() instanceof String){
                                stateView.setText(Hangar.getChargeStateStr((String) hangar.getChargeState()));
                            }

                            break;
                        case 3:
                            // 空调
                            stateView.setImg(R.mipmap.hangar_icon_air);
                            stateView.setText(Hangar.getChargeHangarStr(hangar.getAirCondition()));

                            break;
                        case 4:
                            //推杆
                            stateView.setImg(R.mipmap.hangar_icon_bar);
                            stateView.setText(Hangar.getChargeHangarStr(hangar.getHangerBar()));

                            break;
                        case 5:
                            //舱门
                            stateView.setImg(R.mipmap.hangar_icon_door);
                            stateView.setText(Hangar.getChargeHangarStr(hangar.getHangarDoor()));

                            break;
                        case 6:
                            //在线
                            stateView.setImg(hangar.getOnline() == 1 ? R.mipmap.hangar_icon_box_green : R.mipmap.hangar_icon_box_red);
                            break;
                    }
                    binding.stateLayout.addView(stateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                break;
            case Hangar.TYPE_CHANGE:
                // Swapping hangars show five tiles: charging, satellite, door, hangar flow state
                // and online.
                for (int i = 0; i < 5; i++) {
                    StateView stateView = new StateView(this);

                    switch (i) {
                        case 0:
                            //充电状态
                            stateView.setImg(R.mipmap.hangar_icon_charge);
                            // For this type the charge state is an int array with one entry per
                            // slot, and each entry adds one coloured dot, so three entries render
                            // three dots coloured by getChargeStateColor. Any other value,
                            // including null, shows the unknown string.
                            if (hangar.getChargeState() instanceof int[]) {
                                int[] states = (int[]) hangar.getChargeState();
                                SpanUtils spanUtils = SpanUtils.with(stateView.textView);
                                for (int state : states) {
                                    spanUtils.append("●").setForegroundColor(Hangar.getChargeStateColor(state));
                                }
                                // create writes the built spans into stateView.textView, so no
                                // setText call follows.
                                spanUtils.create();
                            } else {
                                stateView.setText(StringUtils.getString(R.string.yusky_unkown));
                            }

                            break;
                        case 1:
                            //卫星
                            stateView.setImg(R.mipmap.hangar_icon_satellite);
                            stateView.setText(Hangar.getGpsValidStr(hangar.getGpsValid()));

                            break;
                        case 2:
                            //舱门
                            stateView.setImg(R.mipmap.hangar_icon_door);
                            stateView.setText(Hangar.getRootStateStr(hangar.getRootState()));

                            break;
                        case 3:
                            //机库
                            stateView.setImg(R.mipmap.hangar_icon_hangar);
                            stateView.setText(Hangar.getFlowStateStr(hangar.getFlowState()));

                            break;
                        case 4:
                            //在线
                            stateView.setImg(hangar.getOnline() == 1 ? R.mipmap.hangar_icon_box_green : R.mipmap.hangar_icon_box_red);
                            break;
                    }
                    binding.stateLayout.addView(stateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                break;
            case Hangar.TYPE_DJI:
                // This type has twelve tiles, from battery percent at index 0 to the online icon
                // at index 11.
                for (int i = 0; i < 12; i++) {
                    StateView stateView = new StateView(this);

                    switch (i) {
                        case 0:
                            //电量
                            stateView.setImg(R.mipmap.hangar_icon_battery);
                            // The percent is appended raw, so a capacity of 85 reads 85%.
                            stateView.setText(hangar.getCapacityPercent() + "%");
                            break;
                        case 1:
                            //空调
                            stateView.setImg(R.mipmap.hangar_icon_air);
                            stateView.setText(Hangar.getAirModeStr(hangar.getAirMode()));

                            break;
                        case 2:
                            //时间
                            stateView.setImg(R.mipmap.hangar_icon_time);
                            // Accumulated time is turned into a time string by second2Time.
                            stateView.setText(MyFormatUtils.second2Time(hangar.getAccTime()));

                            break;
                        case 3:
                            //任务
                            stateView.setImg(R.mipmap.hangar_icon_task);
                            // The job count is followed by the Chinese counter for times, e.g.
                            // 12次.
                            stateView.setText(hangar.getJobNumber() + "次");

                            break;
                        case 4:
                            //告警
                            stateView.setImg(R.mipmap.hangar_icon_alarm);
                            stateView.setText(Hangar.getAlarmStateStr(hangar.getAlarmState()));

                            break;
                        case 5:
                            //补光
                            stateView.setImg(R.mipmap.hangar_icon_light);
                            stateView.setText(Hangar.getSupplementLightStateStr(hangar.getSupplementLightState()));

                            break;
                        case 6:
                            //充电
                            stateView.setImg(R.mipmap.hangar_icon_charge);
                            // Here the charge state must be a boxed Double or null: null maps to
                            // 0, and 2.0 unboxes and truncates to 2 before the lookup. This
                            // differs from the String and int[] forms the other two types expect.
                            stateView.setText(Hangar.getChargeStateStr(hangar.getChargeState() == null ? 0 : (int) (double) hangar.getChargeState()));

                            break;
                        case 7:
                            //推杆
                            stateView.setImg(R.mipmap.hangar_icon_bar);
                            stateView.setText(Hangar.getPutterStateStr(hangar.getPutterState()));

                            break;
                        case 8:
                            //舱盖
                            stateView.setImg(R.mipmap.hangar_icon_door);
                            stateView.setText(Hangar.getCoverStateStr(hangar.getCoverState()));

                            break;
                        case 9:
                            //模式
                            stateView.setImg(R.mipmap.hangar_icon_hangar);
                            stateView.setText(Hangar.getModeCodeStr(hangar.getModeCode()));

                            break;
                        case 10:
                            //无人机
                            stateView.setImg(R.mipmap.hangar_icon_uav);
                            stateView.setText( Hangar.getDroneInDockStr( hangar.getDroneInDock()));

                            break;
                        case 11:
                            //盒子
                            stateView.setImg(hangar.getOnline() == 1 ? R.mipmap.hangar_icon_box_green : R.mipmap.hangar_icon_box_red);
                            break;
                    }
                    binding.stateLayout.addView(stateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                break;
        }
    }

    /**
     * 更新环境
     */
    private void updateWeatherView(Hangar hangar) {
        if (binding == null) {
            return;
        }
        // Like the status row, this row is rebuilt on each call and stays empty for an unmatched
        // type.
        binding.weatherLayout.removeAllViews();
        // One params object is shared by every label; weight 1 splits the leftover width evenly,
        // so three labels each get a third of the spare space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;
        switch (hangar.getHangarType()) {
            case Hangar.TYPE_CHARGE:
                // Charging hangars show wind speed, raw wind direction and a rain flag.
                for (int i = 0; i < 3; i++) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(ColorUtils.getColor(R.color.white));
                    // setTextSize with a single argument uses scaled pixels.
                    textView.setTextSize(12);
                    switch (i) {
                        //风速
                        case 0:
                            textView.setText("风速：" + hangar.getWindspeed() + "m/s");
                            break;
                        case 1:
                            //风向
                            textView.setText("风向：" + hangar.getWinddirction());
                            break;
                        case 2:
                            //雨雪
                            textView.setText("雨雪：" + (hangar.getRain() == 1 ? "是" : "否"));
                            break;
                    }
                    binding.weatherLayout.addView(textView, params);
                }
                break;
            case Hangar.TYPE_CHANGE:
                // Swapping hangars show cabin temperature, cabin humidity, wind speed, a named
                // wind direction and a boolean rain flag.
                for (int i = 0; i < 5; i++) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(ColorUtils.getColor(R.color.white));
                    textView.setTextSize(12);
                    switch (i) {
                        //机舱温度
                        case 0:
                            textView.setText("舱内温度：" + hangar.getTemperature() + "℃");
                            break;
                        case 1:
                            //湿度
                            textView.setText("舱内湿度：" + hangar.getHumidity() + "%");
                            break;
                        case 2:
                            //风速
                            textView.setText("风速：" + hangar.getWindSpeed() + "m/s");
                            break;
                        case 3:
                            //风向
                            textView.setText("风向：" + Hangar.getWindDirectionStr(hangar.getWindDirection()));
                            break;
                        case 4:
                            //雨雪
                            textView.setText("雨雪：" + (hangar.isRaining() ? "是" : "否"));
                            break;
                    }
                    binding.weatherLayout.addView(textView, params);
                }
                break;
            case Hangar.TYPE_DJI:
                // Four labels: cabin temperature, cabin humidity, ambient temperature and rainfall
                // text.
                for (int i = 0; i < 4; i++) {
                    TextView textView = new TextView(this);
                    textView.setTextColor(ColorUtils.getColor(R.color.white));
                    textView.setTextSize(12);
                    switch (i) {
                        //舱内温度
                        case 0:
                            textView.setText("舱内温度：" + hangar.getTemperature() + "℃");
                            break;
                        case 1:
                            //舱内湿度
                            textView.setText("舱内湿度：" + hangar.getHumidity() + "%");
                            break;
                        case 2:
                            //环境温度
                            textView.setText("环境温度：" + hangar.getEnvironmentTemperature() + "℃");
                            break;
                        case 3:
                            //降雨量
                            textView.setText("降雨量：" + Hangar.getRainfallStr(hangar.getRainfall()));
                            break;
                    }
                    binding.weatherLayout.addView(textView, params);
                }
                break;
        }
    }

    private void updataInstructs(Hangar hangar) {
        if (binding == null) {
            return;
        }
        List<Hangar.Instruct> instructList = hangar.getInstructList();
        if (!CollectionUtils.isEmpty(instructList)) {
            // Each command is stamped with the hangar id before the comparison, so the id appears
            // in both JSON strings; the items already in the adapter were stamped the same way on
            // an earlier call.
            for (Hangar.Instruct instruct : instructList) {
                instruct.setHangarId(hangar.getHangarId());
            }
            // Serializes the old and new lists with Gson and replaces the grid only when the text
            // differs, so an identical repeated update does not reset the grid.
            if (!new Gson().toJson(binding.instructRefreshLayout.getData()).equals(new Gson().toJson(instructList))) {
                binding.instructRefreshLayout.setNewData(instructList);
            }
        } else {
            // A null or empty command list is passed straight to setNewData, with no comparison.
            binding.instructRefreshLayout.setNewData(instructList);
        }
    }


    private void missionUpload(Template template) {
        // Uploads the template's Base64 route data; no loading indicator is shown during this
        // request or the start command.
        APIHangar.postLine(template.getPbBase64(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String data) {
                // The start dialog is shown with this template only after a successful upload, and
                // the route is started only when the user confirms in it.
                new FlyTaskStartDialog(HangarActivity.this).setTemplate(template).setListener(new FlyTaskStartDialog.OnStartListener() {
                    @Override
                    public void onStart() {
                        // Sends command code 1001 to the hangar held in mHangar at confirmation
                        // time, which may be a newer snapshot than when the upload began.
                        APIHangar.instruct(mHangar.getHangarId(), 1001, new MyResultListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                // The toast text says the route has started.
                                MyToastHelper.success("航线开始");
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.warning(msg);
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent mEvent) {
        // Every TemplateEvent received here enters the upload flow for this activity's hangar.
        missionUpload(mEvent.template);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Hangar hangar) {
        // Only updates for the hangar shown here pass; equals is called on the incoming id, so
        // that id must be non-null.
        if (hangar.getHangarId().equals(mHangar.getHangarId())) {
            // Stored first so that intoBox, sharing and command starts use the newest snapshot.
            mHangar = hangar;
            // Redraw order: box button, status tiles, environment labels, then the command grid.
            updataControlView(hangar);
            updateStateView(hangar);
            updateWeatherView(hangar);
            updataInstructs(hangar);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyCenterShowEvent mEvent) {
        // Every child of centerLayout is hidden first, so at most one center panel is visible at a
        // time.
        int childCount = binding.centerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            binding.centerLayout.getChildAt(i).setVisibility(View.GONE);
        }
        // Only the template id is handled; any other id, or isShow set to false, leaves all center
        // panels hidden.
        if (mEvent.id == FlyCenterShowEvent.TEMPLATE) {
            binding.templateLayout.setVisibility(mEvent.isShow ? View.VISIBLE : View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HangarInstructResult data) {

        // Results for other hangars are ignored; the message text and status are copied into a log
        // entry.
        if (data.getHangarId().equals(mHangar.getHangarId())) {
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setContent(data.getMessage());
            baseMessage.setState(data.getStatus());
            binding.ctrlMsglayout.refreshLayout.addData(baseMessage);
            int itemCount = binding.ctrlMsglayout.refreshLayout.getItemCount();
            int lastPosition = itemCount - 1;
            // After the append the list holds at least one item, e.g. the first result gives an
            // itemCount of 1 and scrolls to position 0; the check still keeps the position from
            // going negative.
            if (lastPosition >= 0) {
                binding.ctrlMsglayout.refreshLayout.smoothScrollToPosition(lastPosition);
            }
        }
    }


    /**
     * ASYNC delivery runs this off the main thread, so it only builds and posts events and touches
     * no views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TelemetryDataPB.TelemetryData data) {
        // Telemetry is matched by box serial rather than hangar id.
        if (data.getBoxSn().equals(mHangar.getBoxSn())) {
            FlightInfo flightInfo = new FlightInfo();
            flightInfo.setBoxSn(data.getBoxSn());
            flightInfo.setLat(data.getLat());
            flightInfo.setLng(data.getLng());
            flightInfo.setUlt(data.getUltrasonic());
            flightInfo.setYaw(data.getYaw());
            // Carries the current full-screen video flag from the base class along with the
            // position.
            flightInfo.setVideoFull(isVideoFull);
            MyEventBus.post(flightInfo);

            // Gimbal angles from the same telemetry frame go out as a separate event.
            GimbalInfo gimbalInfo = new GimbalInfo();
            gimbalInfo.setBoxSn(data.getBoxSn());
            gimbalInfo.setGimbalPitch(data.getPtpitch());
            gimbalInfo.setGimbalRoll(data.getPtroll());
            gimbalInfo.setGimbalYaw(data.getPtyaw());
            MyEventBus.post(gimbalInfo);
        }
    }
}
