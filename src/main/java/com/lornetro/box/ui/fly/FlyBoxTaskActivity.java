/*
 * Runs the flight-task screen for one box. It builds the map, template, flight point, flight area
 * and settings fragments, wires the task control bar, and turns box state and instruction replies
 * into flags and button states. UavState events for this box's serial set the executing, pause,
 * braking, live and point-control flags, and those flags drive what the control bar shows. A
 * mission takes four steps: a TemplateEvent stores and sends the template, a successful TEMPLATE
 * reply opens a start dialog, that dialog's start sends missionStart, and a MISSION_START reply
 * closes the dialog. Most control actions are gated on the inherited isPower flag and go through
 * the inherited mInstructer.
 */
package com.lornetro.box.ui.fly;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.event.BoxTemplateUploadEvent;
import com.lornetro.box.ui.common.BoxTaskMapFragment;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.api.APITask;
import com.lornetro.common.entity.AssignPointSettings;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.BoxFlightMode;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.Instruct;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.CustomZoneAlertEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.event.ShareTitleEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.mqtt.YkMqttInstructer;
import com.lornetro.common.pusher.LiveTimer;
import com.lornetro.common.ui.fly.FlyFlightAreaFragment;
import com.lornetro.common.ui.fly.FlyFlightPointFragment;
import com.lornetro.common.ui.fly.FlyTaskStartDialog;
import com.lornetro.common.ui.fly.FlyTemplateFragment;
import com.lornetro.common.ui.main.CustomNameDialog;
import com.lornetro.common.ui.user.UserGoodsActivity;
import com.lornetro.common.utils.MyActionRecord;
import com.lornetro.common.utils.MyShare;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/box/FlyBoxTaskActivity")
public class FlyBoxTaskActivity extends FlyBoxActivity<BoxActivityBinding> {

    /**
     * Share helper, created in initView. showSharePop and the ShareTitleEvent handler both use it,
     * so they need initView to have run first.
     */
    private MyShare mShare;
    /**
     * Kept in a field, unlike most other child fragments. It gets the box through its "box"
     * argument.
     */
    private FlyTemplateFragment mFlyTemplateFragment;
    /**
     * True while the reported flight mode is GPS_WAYPOINT, or while the mission is reported
     * paused. It chooses between the template button and the mission control layout.
     */
    private boolean isExecuting = false;
    /**
     * Mirrors the mission state's pause flag. The pause button uses it to decide whether a tap
     * resumes or pauses.
     */
    private boolean isPause = false;
    /**
     * Mirrors the mission state's video push flag, not the result of the start/stop requests. The
     * live button therefore toggles based on what the box last reported.
     */
    private boolean isLive = false;
    /**
     * Mirrors the emergency brake flag from the flight controller state. It decides whether the
     * brake button cancels braking or asks to brake.
     */
    private boolean isBraking = false;
    /**
     * Start dialog opened after a successful TEMPLATE reply. It is kept here so a MISSION_START
     * reply can dismiss it.
     */
    private FlyTaskStartDialog mFlyTaskStartDialog;
    /**
     * Created lazily on the first zero live-time event, then reused, so repeated events never
     * stack dialogs.
     */
    private BaseAlertDialog mLiveTimeDialog;
    /**
     * Last template received through TemplateEvent. It is null until then, and missionUpload and
     * the upload-event dialog do nothing while it is null.
     */
    private Template mTemplate;
    /**
     * Latest assign-point settings from the event bus. While it is null, handleTarget only shows
     * the info toast.
     */
    private AssignPointSettings mAssignPointSettings;


    /**
     * Skips the default back handling and goes straight to back(), which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * Writes the resume to the action record after the base class has resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyActionRecord.getInstance().write("FlyBoxTaskActivity onResume");
    }

    /**
     * Writes the destroy to the action record after the base class has run its teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActionRecord.getInstance().write("FlyBoxTaskActivity onDestroy");
    }

    @Override
    public void initView(Bundle state) {
        // The base initView runs first, since mBox and binding, used below, come from it.
        super.initView(state);
        // The order of these calls only decides which container is filled first. Each call places
        // a fragment into its own layout.
        initMapFragment();
        initTemplateFragment();
        initFlyFlightPointFragment();
        initFlyFlightAreaFragment();
        initSetingsFragment();
        initShare();

        // Hangar boxes hide the takeoff button. Other boxes show it.
        binding.takeoffImv.setVisibility(mBox.isHangar() ? View.GONE : View.VISIBLE);

        // isExecuting still holds its starting value of false here, so the template button starts
        // visible and the mission controls start hidden until state arrives.
        binding.flyTaskControl.templateFlyBtn.setVisibility(isExecuting ? View.GONE : View.VISIBLE);
        binding.flyTaskControl.missionControlLayout.setVisibility(isExecuting ? View.VISIBLE : View.GONE);

        // The flight point and flight area buttons are shown only when the config reports isWXGA.
        binding.flyTaskControl.flightPointFlyBtn.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
        binding.flyTaskControl.flightAreaFlyBtn.setVisibility(CommonApplication.config.isWXGA() ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires the control bar. Each button either calls a local action or posts a FlyCenterShowEvent
     * that names which panel to show.
     */
    @Override
    public void onViewClick() {
        super.onViewClick();

        binding.flyTaskControl.shareFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePop();
            }
        });

        binding.flyTaskControl.liveImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses stop or start from the last reported push state, so a tap before any
                // state arrives always tries to start.
                if (isLive)
                    pushStop();
                else
                    pushStart();
            }
        });

        binding.flyTaskControl.templateFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for the template panel. Other parts of the screen react to the
                // FlyCenterShowEvent.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, true));
            }
        });

        binding.flyTaskControl.settingsFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SETTINGS, true));
            }
        });

        binding.flyTaskControl.missionStopFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                missionStop();
            }
        });

        binding.flyTaskControl.missionPauseFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes when the last state said paused, otherwise pauses. Both paths check
                // isPower first.
                if (isPause)
                    missionResume();
                else
                    missionPause();
            }
        });

        binding.flyTaskControl.flightPointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_PILOT, true));
            }
        });

        binding.flyTaskControl.flightAreaFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_AREA, true));
            }
        });

        // Cancelling braking needs no confirmation. Starting it first shows a message dialog, and
        // the instruction is sent only from the dialog's right button.
        binding.flyTaskControl.brakingFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBraking)
                    mInstructer.cancelBraking();
                else {
                    new MyMsgDialog.Builder(FlyBoxTaskActivity.this)
                            .setMessgae(StringUtils.getString(R.string.yusky_braking_info))
                            .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                @Override
                                public void left(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void right(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                    // Dismisses the dialog before sending the brake instruction.
                                    // The isBraking flag only changes when the next state report
                                    // arrives.
                                    mInstructer.braking();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
    }

    /**
     * The map fragment receives the box as a serializable "box" argument.
     */
    private void initMapFragment() {
        BoxTaskMapFragment fragment = new BoxTaskMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        fragment.setArguments(bundle);
        replace(R.id.mapLayout, fragment, "");
    }

    private void initTemplateFragment() {
        mFlyTemplateFragment = new FlyTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        mFlyTemplateFragment.setArguments(bundle);
        replace(R.id.templateLayout, mFlyTemplateFragment, "");
    }

    /**
     * The flight point fragment gets no box argument, and neither does the flight area fragment.
     */
    private void initFlyFlightPointFragment() {
        FlyFlightPointFragment fragment = new FlyFlightPointFragment();
        replace(R.id.flightPointLayout, fragment, "");
    }

    private void initFlyFlightAreaFragment() {
        FlyFlightAreaFragment fragment = new FlyFlightAreaFragment();
        replace(R.id.flightAreaLayout, fragment, "");
    }

    private void initSetingsFragment() {
        FlyBoxTaskSettingsFragment fragment = new FlyBoxTaskSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        fragment.setArguments(bundle);
        replace(R.id.settingsLayout, fragment, "");
    }

    private void initShare() {
        mShare = new MyShare(this);
    }

    /**
     * Asks the server for the task the box is running now. The share popup opens only when a task
     * comes back, and a loading indicator covers the request.
     */
    private void showSharePop() {
        mRequest = APITask.nowBox(mBox.getBoxSn(), new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task task) {
                // A successful request can still return no task. That case gets a warning toast
                // instead of a popup.
                if (task == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_error));
                    return;
                }
                mShare.popShare(task);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Starts live video only when control is allowed and LiveTimer's liveEnabled check calls back
     * with success. A failed check does nothing further.
     */
    private void pushStart() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        LiveTimer.getInstance().liveEnabled(new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                // The start request's success is ignored here. The live button updates only when a
                // later mission state reports the push flag.
                mRequest = APITask.startBoxLive(mBox.getBoxSn(), new MyResultListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String body) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Without control permission it returns silently, unlike pushStart. This also applies when the
     * live-time event triggers the stop.
     */
    private void pushStop() {
        if (!isPower) {
            return;
        }
        mRequest = APITask.stopBoxLive(mBox.getBoxSn(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String body) {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the mission start instruction. It runs only from a FlyTaskStartDialog's start action
     * and is gated on isPower.
     */
    private void missionStart() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.missionStart();
    }

    private void missionStop() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.missionStop();
    }

    private void missionResume() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.missionResume();
    }

    private void missionPause() {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.missionPause();
    }

    /**
     * Sends the stored template to the box. A success reply with the TEMPLATE instruct then opens
     * the start dialog in the InstructRes handler.
     */
    private void missionUpload() {
        if (mTemplate == null)
            return;
        mInstructer.template(mTemplate);
    }

    @Override
    protected void updateFlightControllerState(UavStatePB.FlightControllerState state) {
        super.updateFlightControllerState(state);
        if (state == null)
            return;

        // Maps the raw flight mode through BoxFlightMode. Any mode other than GPS_WAYPOINT clears
        // isExecuting.
        isExecuting = BoxFlightMode.getBoxFlightMode(state.getFlightMode()) == BoxFlightMode.GPS_WAYPOINT;

        isBraking = state.getIsEmergencyBrakeing() == 1;
        // The brake button turns blue while braking and is black otherwise.
        binding.flyTaskControl.brakingFlyBtn.setBackgroundResource(isBraking ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
    }

    @Override
    protected void updateMissionState(UavStatePB.MissionState state) {
        super.updateMissionState(state);
        // Returns early when binding is null, so a state event that arrives without a view does
        // not touch it.
        if (state == null || binding == null)
            return;

        isLive = state.getIsPushVideoing() == 1;
        // The live halo and icon swap together. While pushing they show the pause artwork,
        // otherwise the play artwork.
        binding.flyTaskControl.liveLayout.setBackgroundResource(isLive ? R.mipmap.fly_icon_live_pause_halo : R.mipmap.fly_icon_live_play_halo);
        binding.flyTaskControl.liveImv.setImageResource(isLive ? R.mipmap.fly_icon_live_pause : R.mipmap.fly_icon_live_play);

        // Stores the inherited point-control flag and shows the cancel-assign-point button only
        // while it is set.
        isPointControl = state.getIsPointControl() == 1;
        binding.cancelAssignPointFlyBtn.setVisibility(isPointControl ? View.VISIBLE : View.GONE);

        // A paused mission counts as executing even when the flight mode is not GPS_WAYPOINT. For
        // example, flight mode not waypoint plus pause 1 still shows the mission controls.
        isPause = state.getIsPause() == 1;
        if (isPause) {
            isExecuting = true;
        }

        if (isExecuting) {
            // The template panel is hidden while a mission runs. The else branch does not show it
            // again.
            binding.templateLayout.setVisibility(View.GONE);

            binding.flyTaskControl.templateFlyBtn.setVisibility(View.GONE);
            binding.flyTaskControl.missionControlLayout.setVisibility(View.VISIBLE);

            // The icon and label both come from isPause. Paused shows resume, running shows pause.
            binding.flyTaskControl.missionPauseFlyBtn.setPic(isPause ? R.mipmap.fly_icon_mission_resume : R.mipmap.fly_icon_mission_pause);
            binding.flyTaskControl.missionPauseFlyBtn.setName(isPause ? R.string.yusky_resume : R.string.yusky_pause);
        } else {
            binding.flyTaskControl.templateFlyBtn.setVisibility(View.VISIBLE);
            binding.flyTaskControl.missionControlLayout.setVisibility(View.GONE);

            // isPause is always false in this branch, because a pause forces isExecuting to true.
            // So the label resolves to pause as well.
            binding.flyTaskControl.missionPauseFlyBtn.setPic(R.mipmap.fly_icon_mission_pause);
            binding.flyTaskControl.missionPauseFlyBtn.setName(isPause ? R.string.yusky_resume : R.string.yusky_pause);
        }
    }

    /**
     * Handles a laser ranging result, which can be used in two ways. A flight step may send the
     * aircraft to the point, and an upload step may save the point as a named flight point for the
     * current task.
     */
    private void handleTarget(Point target) {
        // Shows longitude, latitude, altitude and distance for every target, even when no settings
        // are stored.
        MyToastHelper.info("激光测距 : 经度(" + target.getLng() + "),纬度(" + target.getLat() + "),海拔(" + target.getHeight() + "),距离(" + target.getDistance() + ")");
        if (mAssignPointSettings != null) {
            if (mAssignPointSettings.isFlight()) {
                // The flight step is refused when the inherited ult value is below 20. The early
                // return also skips the upload step below.
                if (ult < 20) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_assign_point_flight_limit));
                    return;
                }
                // The target's speed is taken from the settings' vertical value before the point
                // is sent through assignPoint.
                target.setSpeed(mAssignPointSettings.getVertical());
                mInstructer.assignPoint(target);
            }

            // Upload applies only when the instructer is a YkMqttInstructer whose laser flag is
            // set. The flag is cleared at once, so later target replies do not prompt again until
            // it is set again.
            if (mAssignPointSettings.isUpload() && mInstructer instanceof YkMqttInstructer && ((YkMqttInstructer) mInstructer).isLaser()) {
                ((YkMqttInstructer) mInstructer).setLaser(false);
                new CustomNameDialog.Builder(this)
                        .setTitle(StringUtils.getString(R.string.yusky_finger_name))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                String name = ((CustomNameDialog) dialog).getName();
                                // An empty name shows a warning and returns before dismiss, so the
                                // dialog stays open for another try.
                                if (TextUtils.isEmpty(name)) {
                                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                                    return;
                                }
                                dialog.dismiss();
                                // Fetches the current task for the box, because the flight point
                                // needs the task id. The point is posted only after a task comes
                                // back.
                                mRequest = APITask.nowBox(mBox.getBoxSn(), new MyResultListener<Task>() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(Task task) {
                                        if (task == null) {
                                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_error));
                                            return;
                                        }
                                        // The new flight point gets the typed name, the target's
                                        // latitude and longitude, and the task id. Altitude and
                                        // distance are not copied.
                                        FlightPoint point = new FlightPoint();
                                        point.setPointName(name);
                                        point.setLat(target.getLat());
                                        point.setLng(target.getLng());
                                        point.setTaskId(task.getTaskId());
                                        // The nested post shows its own loading indicator. Both
                                        // the outer and inner requests dismiss loading when they
                                        // finish.
                                        mRequest = APICustomZone.postFlightPoint(point, new MyResultListener<String>() {
                                            @Override
                                            public void onStart() {
                                                showLoading();
                                            }

                                            @Override
                                            public void onSuccess(String body) {
                                                MyToastHelper.success("打点已上传");
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                MyToastHelper.warning(msg);
                                            }

                                            @Override
                                            public void onFinished() {
                                                dismissLoading();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        MyToastHelper.warning(msg);
                                    }

                                    @Override
                                    public void onFinished() {
                                        dismissLoading();
                                    }
                                });
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * A live-time event with time 0 stops the push and shows the upgrade dialog. Any other time
     * value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyLiveTimeEvent event) {
        if (event.time == 0) {
            pushStop();

            // Builds the dialog only once. Later zero events reuse it and show it only if it is
            // not already showing.
            if (mLiveTimeDialog == null) {
                mLiveTimeDialog = new MyMsgDialog.Builder(this)
                        .setMessgae("体验版当日直播时长已满，升级至御空VIP会员，解锁无限直播时长")
                        .setRight("立即升级")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                // The right button opens UserGoodsActivity and passes a portrait
                                // orientation extra.
                                startActivity(new Intent(FlyBoxTaskActivity.this, UserGoodsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        })
                        .build();

            }
            if (!mLiveTimeDialog.isShowing())
                mLiveTimeDialog.show();
        }
    }

    /**
     * Passes a chosen bitrate mode to the instructer's resolution call, but only when control is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BitrateMode bit) {
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.resolution(bit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareTitleEvent event) {
        // Updates the title that the share helper will use.
        mShare.setShareTitle(event.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CustomZoneAlertEvent event) {
        // The alert is shown when there is content. An empty event hides it.
        if (!TextUtils.isEmpty(event.content)) {
            if (binding.alertTv.getVisibility() != View.VISIBLE)
                binding.alertTv.setVisibility(View.VISIBLE);
            binding.alertTv.setText(event.content);
            // Each non-empty event flips the alpha between 0 and 1. For example, alpha 1 becomes
            // 0, and the next event makes it 1 again, so repeated alerts blink the text.
            float alpha = binding.alertTv.getAlpha();
            binding.alertTv.setAlpha(alpha == 1 ? 0 : 1);
        } else {
            binding.alertTv.setVisibility(View.GONE);
        }
    }

    //template
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event) {
        // A template is taken only with control permission, and never while going home or landing.
        // In either refused case the stored template is left unchanged.
        if (!isPower) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if (isGoingHome || isLanding) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_execute_mission_limit));
            return;
        }

        // The template is stored before upload, because the TEMPLATE reply and the start dialog
        // read it later.
        mTemplate = event.template;

        missionUpload();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState state) {
        super.onEventBus(state);
        // Ignores state for other boxes by comparing serials. The flight controller state goes
        // first, because the mission state update depends on isExecuting.
        if (mBox.getBoxSn().equals(state.getBoxSn())) {
            updateFlightControllerState(state.getFlightControllerState());
            updateMissionState(state.getMissionState());
        }
    }

    /**
     * Opens a start dialog when a template upload event arrives, if control is allowed and a
     * template is stored. This dialog is a separate instance from mFlyTaskStartDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxTemplateUploadEvent event) {
        if (!isPower)
            return;

        if (mTemplate == null)
            return;

        new FlyTaskStartDialog(this)
                .setTemplate(mTemplate)
                .setListener(new FlyTaskStartDialog.OnStartListener() {
                    @Override
                    public void onStart() {
                        missionStart();
                    }
                })
                .show();
    }

    @Override
    public void onEventBus(InstructRes instructRes) {
        super.onEventBus(instructRes);
        // Only replies with state 0 are handled. Other states get no handling here beyond the base
        // class.
        if (instructRes.getState() == 0) {//ok
            Instruct ins = Instruct.getInstruct(instructRes.getInstructId());
            switch (ins) {
                case TEMPLATE:
                    // Each successful TEMPLATE reply builds a new start dialog with the stored
                    // template and keeps it in the field.
                    mFlyTaskStartDialog = new FlyTaskStartDialog(this)
                            .setTemplate(mTemplate)
                            .setListener(new FlyTaskStartDialog.OnStartListener() {
                                @Override
                                public void onStart() {
                                    missionStart();
                                }
                            });
                    mFlyTaskStartDialog.show();
                    break;
                case MISSION_START:
                    // A successful MISSION_START reply closes the start dialog, if one was opened
                    // from a TEMPLATE reply.
                    if (mFlyTaskStartDialog != null)
                        mFlyTaskStartDialog.dismiss();
                    break;
                case LASER_TARGET:
                    // Copies the reply's target latitude, longitude, distance and altitude into a
                    // Point, then passes it to handleTarget.
                    Point target = new Point();
                    target.setLat(instructRes.getTargetLat());
                    target.setLng(instructRes.getTargetLng());
                    target.setDistance(instructRes.getTargetDistance());
                    target.setHeight(instructRes.getTargetAlt());
                    handleTarget(target);
                    break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AssignPointSettings mAssignPointSettings) {
        // Stores the latest settings that handleTarget reads. A later event replaces the earlier
        // one.
        this.mAssignPointSettings = mAssignPointSettings;
    }

    @Override
    protected boolean isTask() {
        return true;
    }
}
