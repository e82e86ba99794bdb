/*
 * Drives a live task-flight screen. It reads the Task from the launching intent, attaches the map,
 * template, flight-point, flight-area and settings panels, and builds a Tasker that carries out
 * most button actions: back, live video, box entry, mission stop and pause, remote control,
 * braking, share and cancel-assign-point. UAV status over MQTT is subscribed at the end of
 * initView and unsubscribed in onDestroy. Event-bus handlers on the main thread keep the buttons
 * in step with incoming FlightInfo, MissionInfo, UAV state, info text and zone alerts. A tap on
 * the focal view is turned into relative coordinates and sent to the Tasker, which measures a
 * target. Depending on the latest AssignPointSettings, the target is then flown to, uploaded as a
 * named flight point, or both.
 */
package com.lornetro.msdkv4.ui.fly;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.AssignPointSettings;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.MissionInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.CustomZoneAlertEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.FlyPuzzleStateEvent;
import com.lornetro.common.event.InfoRefreshEvent;
import com.lornetro.common.event.TargetEvent;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.tasker.Tasker;
import com.lornetro.common.ui.fly.FlyFlightAreaFragment;
import com.lornetro.common.ui.fly.FlyFlightPointFragment;
import com.lornetro.common.ui.fly.FlyTaskMapFragment;
import com.lornetro.common.ui.fly.FlyTemplateFragment;
import com.lornetro.common.ui.main.CustomNameDialog;
import com.lornetro.common.ui.view.FocalView;
import com.lornetro.common.utils.MyActionRecord;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.databinding.FlyDjiActivityBinding;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/msdkv4/FlyDjiTaskActivity")
public class FlyDjiTaskActivity extends FlyDjiActivity<FlyDjiActivityBinding> {
    /**
     * This is read from the "task" intent extra in initView. It feeds the map fragment and the
     * Tasker, decides the box button's visibility, filters UAV state by box serial, and supplies
     * the task id for flight-point upload and the puzzle API calls.
     */
    private Task mTask;
    /**
     * This is created in initTasker and torn down in onDestroy; nearly every control button
     * delegates to it.
     */
    private Tasker mTasker;
    /**
     * This holds the latest settings from the event bus. It stays null until the first
     * AssignPointSettings event arrives, and until then a focal tap only posts a TargetEvent.
     */
    private AssignPointSettings mAssignPointSettings;

    @Override
    public void onBackPressed() {
        // The back key is handed to the Tasker rather than finishing the activity here.
        mTasker.back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActionRecord.getInstance().write("FlyDjiTaskActivity onResume");
    }

    @Override
    protected void onDestroy() {
        // This undoes the UAV status subscription made at the end of initView, before the Tasker
        // is destroyed.
        YkMqttClient.getInstance().subscribeUavStatus(false);

        mTasker.destroy();
        super.onDestroy();
        MyActionRecord.getInstance().write("FlyDjiTaskActivity onDestroy");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This must run before the fragments and the Tasker are built, because
        // initFlyTaskMapFragment and initTasker both read mTask.
        mTask = (Task) getIntent().getSerializableExtra("task");
        initFlyTaskMapFragment();
        initFlyTemplateFragment();
        initFlyFlightPointFragment();
        initFlyFlightAreaFragment();
        initFlyTaskSetingsFragment();
        initTasker();
        initFocalView();
        // In the WXGA configuration the live button is hidden and the flight-point and flight-area
        // buttons are shown; otherwise it is the reverse.
        binding.flyTaskControl.liveLayout.setVisibility(CommonApplication.config.isWXGA() ? View.GONE : View.VISIBLE);
        // The starting background follows infoTv's visibility, by the same rule changeInfo applies
        // on each toggle.
        binding.flyTaskControl.infoFlyBtn.setBackgroundResource(binding.infoTv.getVisibility() == View.VISIBLE ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
        // The box button is hidden when the private WXGA configuration is active or the task's
        // bindBox value is 0.
        binding.flyTaskControl.intoBoxFlyBtn.setVisibility(CommonApplication.config.isWXGAPrivate() || mTask.getBindBox() == 0 ? View.GONE : View.VISIBLE);
        binding.flyTaskControl.flightPointFlyBtn.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
        binding.flyTaskControl.flightAreaFlyBtn.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
        // The template button starts hidden when the DJI manager reports the flight path as
        // disabled. Later FlightInfo events set this button's visibility again from the flight
        // mode alone.
        binding.flyTaskControl.templateFlyBtn.setVisibility(MyDjiManager.getInstance().isFlightPathDisabled() ? View.GONE : View.VISIBLE);

        // This subscription is matched by the unsubscribe in onDestroy.
        YkMqttClient.getInstance().subscribeUavStatus(true);
    }

    @Override
    public void onViewClick() {
        super.onViewClick();

        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.back();
            }
        });

        binding.flyTaskControl.liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.live();
            }
        });

        binding.flyTaskControl.intoBoxFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.intoBox();
            }
        });

        binding.flyTaskControl.templateFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: show the template panel
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, true));
            }
        });

        binding.flyTaskControl.missionStopFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.missionStop();
            }
        });

        binding.flyTaskControl.missionPauseFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.changeMissionPause();
            }
        });

        binding.flyTaskControl.flightPointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 6: show the flight point panel
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_PILOT, true));
            }
        });

        binding.flyTaskControl.flightAreaFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 7: show the flight area panel
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_AREA, true));
            }
        });

        binding.flyTaskControl.remoteControlFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remoteControl returns the new state, and the button turns blue when it is true
                // and black when it is false.
                binding.flyTaskControl.remoteControlFlyBtn.setBackgroundResource(mTasker.remoteControl() ? com.lornetro.common.R.drawable.fly_btn_blue_bg : com.lornetro.common.R.drawable.fly_btn_black_bg);
            }
        });

        binding.flyTaskControl.infoFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInfo();
            }
        });

        binding.flyTaskControl.shareFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.showSharePop();
            }
        });

        binding.flyTaskControl.settingsFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3: show the settings panel
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SETTINGS, true));
            }
        });

        binding.cancelAssignPointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.cancelAssignPoint();
            }
        });

        binding.flyTaskControl.brakingFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTasker.changeBraking();
            }
        });
    }

    private void initFlyTaskMapFragment() {
        FlyTaskMapFragment flyTaskMapFragment = new FlyTaskMapFragment();
        Bundle bundle = new Bundle();
        // The map fragment receives the same Task object as a serializable argument under the key
        // "task".
        bundle.putSerializable("task", mTask);
        flyTaskMapFragment.setArguments(bundle);
        replace(R.id.mapLayout, flyTaskMapFragment, "");
    }

    private FlyTemplateFragment mFlyTemplateFragment;

    private void initFlyTemplateFragment() {
        mFlyTemplateFragment = new FlyTemplateFragment();
        replace(R.id.templateLayout, mFlyTemplateFragment, "");
    }

    private void initFlyFlightPointFragment() {
        FlyFlightPointFragment flyFlightPointFragment = new FlyFlightPointFragment();
        replace(R.id.flightPointLayout, flyFlightPointFragment, "");
    }

    private void initFlyFlightAreaFragment() {
        FlyFlightAreaFragment flyFlightAreaFragment = new FlyFlightAreaFragment();
        replace(R.id.flightAreaLayout, flyFlightAreaFragment, "");
    }

    private void initFlyTaskSetingsFragment() {
        FlyDjiTaskSettingsFragment flyDjiTaskSettingsFragment = new FlyDjiTaskSettingsFragment();
        replace(R.id.settingsLayout, flyDjiTaskSettingsFragment, "");
    }

    private void initTasker() {
        mTasker = new Tasker(this, mTask);
        // mSpeaker comes from the base activity and is handed to the Tasker before init.
        mTasker.setSpeaker(mSpeaker);
        mTasker.init();
    }

    private void initFocalView() {
        binding.flyDjiVideoMap.focalView.setOnFocalListener(new FocalView.OnFocalListener() {
            @Override
            public void onFocal(int x, int y) {
                // The tap position is scaled to a fraction of the focal view's size. On a 1080x720
                // view, a tap at (540, 180) gives rx 0.5 and ry 0.25, and these fractions are what
                // gimbalFocalLaser receives.
                float rx = x / (float) binding.flyDjiVideoMap.focalView.getWidth();
                float ry = y / (float) binding.flyDjiVideoMap.focalView.getHeight();

                mTasker.gimbalFocalLaser(rx, ry, new MyCallback<Point>() {
                    @Override
                    public void onSuccess(Point target) {
                        // A TargetEvent is posted on every successful measurement, whether or not
                        // any assign-point settings have arrived.
                        MyEventBus.post(new TargetEvent(target));
                        if (mAssignPointSettings != null) {
                            // The flight and upload options are checked independently, so one tap
                            // can start a flight to the target and also open the naming dialog.
                            if (mAssignPointSettings.isFlight()) {
                                // The target's speed is taken from the settings' vertical value
                                // before the assign-point command is sent.
                                target.setSpeed(mAssignPointSettings.getVertical());
                                mTasker.assignPoint(target, new MyCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        MyToastHelper.success("\u5f00\u59cb\u6307\u70b9\u98de\u884c");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        MyToastHelper.warning(msg);
                                    }
                                });
                            }
                            if (mAssignPointSettings.isUpload()) {
                                new CustomNameDialog.Builder(FlyDjiTaskActivity.this)
                                        .setTitle(StringUtils.getString(R.string.yusky_finger_name))
                                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                            @Override
                                            public void left(BaseAlertDialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void right(BaseAlertDialog dialog) {
                                                String name = ((CustomNameDialog) dialog).getName();
                                                // An empty name shows a warning and leaves the
                                                // dialog open, so the user can type a name or
                                                // cancel.
                                                if (TextUtils.isEmpty(name)) {
                                                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                                                    return;
                                                }
                                                dialog.dismiss();
                                                // The uploaded point keeps only the chosen name, the
                                                // target's latitude and longitude, and the current
                                                // task's id.
                                                FlightPoint flightPoint = new FlightPoint();
                                                flightPoint.setPointName(name);
                                                flightPoint.setLat(target.getLat());
                                                flightPoint.setLng(target.getLng());
                                                flightPoint.setTaskId(mTask.getTaskId());

                                                APICustomZone.postFlightPoint(flightPoint, new MyResultListener<String>() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String s) {
                                                        MyToastHelper.success("\u6253\u70b9\u5df2\u4e0a\u4f20");
                                                    }

                                                    @Override
                                                    public void onFailure(String errMsg) {
                                                        MyToastHelper.warning(errMsg);
                                                    }

                                                    @Override
                                                    public void onFinished() {

                                                    }
                                                });

                                            }

                                        }).build()
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
    }

    private void changeInfo() {
        // Each click flips infoTv between VISIBLE and GONE, and the button background is then set
        // from the new visibility.
        binding.infoTv.setVisibility(binding.infoTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.flyTaskControl.infoFlyBtn.setBackgroundResource(binding.infoTv.getVisibility() == View.VISIBLE ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightInfo flightInfo) {
        // flight mode 14: a mission is being executed
        boolean isExpand = flightInfo.getFlightMode() == 14;
        // While a mission runs, the template button and template panel are hidden and the mission
        // controls are shown. Once it ends, the controls are hidden and the pause button is reset
        // to its pause icon and label.
        if (isExpand) {
            binding.flyTaskControl.templateFlyBtn.setVisibility(View.GONE);
            binding.flyTaskControl.missionControlLayout.setVisibility(View.VISIBLE);
            binding.templateLayout.setVisibility(View.GONE);
        } else {
            binding.flyTaskControl.templateFlyBtn.setVisibility(View.VISIBLE);
            binding.flyTaskControl.missionControlLayout.setVisibility(View.GONE);
            binding.flyTaskControl.missionPauseFlyBtn.setPic(R.mipmap.fly_icon_mission_pause);
            binding.flyTaskControl.missionPauseFlyBtn.setName(R.string.yusky_pause);
        }
        // Braking is reported as an int, and only the value 1 counts as braking on.
        boolean isBraking = flightInfo.isBraking() == 1;
        binding.flyTaskControl.brakingFlyBtn.setBackgroundResource(isBraking ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissionInfo missionInfo) {
        // When the mission is paused (value 1), the button shows the resume icon and label;
        // otherwise it shows pause. The click itself always goes to changeMissionPause.
        boolean isPause = missionInfo.isPause() == 1;
        binding.flyTaskControl.missionPauseFlyBtn.setPic(isPause ? R.mipmap.fly_icon_mission_resume : R.mipmap.fly_icon_mission_pause);
        binding.flyTaskControl.missionPauseFlyBtn.setName(isPause ? R.string.yusky_resume : R.string.yusky_pause);
        boolean isPointControl = missionInfo.isPointControl() == 1;
        // The cancel-assign-point button appears only while the mission reports point control as
        // 1.
        binding.cancelAssignPointFlyBtn.setVisibility(isPointControl ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState uavState) {
        // States from other boxes are ignored, so only the UAV bound to this task's box serial
        // changes the live button.
        if (mTask.getBoxSn().equals(uavState.getBoxSn())) {
            boolean isLive = uavState.getMissionState().getIsPushVideoing() == 1;
            binding.flyTaskControl.liveLayout.setBackgroundResource(isLive ? R.mipmap.fly_icon_live_pause_halo : R.mipmap.fly_icon_live_play_halo);
            binding.flyTaskControl.liveImv.setImageResource(isLive ? R.mipmap.fly_icon_live_pause : R.mipmap.fly_icon_live_play);
            // The Tasker's live flag is updated from the pushed status each time a matching state
            // arrives.
            mTasker.setLive(isLive);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InfoRefreshEvent infoRefreshEvent) {
        binding.infoTv.setText(infoRefreshEvent.info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneAlertEvent customZoneAlertEvent) {
        // Empty content hides an alert that is currently showing, and stops whether shown or not.
        if (TextUtils.isEmpty(customZoneAlertEvent.content)) {
            // Visibility is written only when it differs from the current value, which avoids
            // redundant view updates.
            if (binding.alertTv.getVisibility() != View.GONE) {
                binding.alertTv.setVisibility(View.GONE);
            }
            return;
        }
        if (binding.alertTv.getVisibility() != View.VISIBLE) {
            binding.alertTv.setVisibility(View.VISIBLE);
        }
        binding.alertTv.setText(customZoneAlertEvent.content);
        // toggle the alpha on each alert so the text blinks
        binding.alertTv.setAlpha(binding.alertTv.getAlpha() == 1.0F ? 0.0F : 1.0F);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AssignPointSettings assignPointSettings) {
        // The settings are stored for the next focal tap, and the focal view itself is shown only
        // when the camera option is on.
        mAssignPointSettings = assignPointSettings;
        binding.flyDjiVideoMap.focalView.setVisibility(assignPointSettings.isCamera() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyPuzzleStateEvent flyPuzzleStateEvent) {
        // The flag picks the start or stop API call for this task. Both ignore success and show
        // failures as a warning toast.
        if (flyPuzzleStateEvent.isStart) {
            startPuzzle();
        } else {
            stopPuzzle();
        }
    }

    private void startPuzzle() {
        APITask.startPuzzle(mTask.getTaskId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String errMsg) {
                MyToastHelper.warning(errMsg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void stopPuzzle() {
        APITask.stopPuzzle(mTask.getTaskId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String errMsg) {
                MyToastHelper.warning(errMsg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected boolean isTask() {
        // Returning true marks this screen as the task variant of the shared FlyDjiActivity base.
        return true;
    }
}
