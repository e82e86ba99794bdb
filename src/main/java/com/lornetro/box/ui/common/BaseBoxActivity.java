/*
 * Base screen for operating a drone through a remote box: it wires the shared layout, forwards
 * button, wheel and joystick input to an IInstructer, and redraws the dashboard from box telemetry
 * and state messages. initView subscribes to MQTT state, reads the Box from the intent, builds the
 * instructer, and hands that one instructer to the video, pilot and speaker components, so it must
 * exist before they are created. Incoming EventBus messages are filtered by box serial number and
 * fan out to the update* methods, which cache state in fields such as isPower, isFPV, isRecording
 * and isPushVideo. Later commands read those fields to choose what to send. onDestroy unsubscribes
 * and releases the timer, instructer and video client.
 */
package com.lornetro.box.ui.common;

import android.animation.ObjectAnimator;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.box.entity.TelemetryLinkState;
import com.lornetro.box.event.BoxAutoShootEvent;
import com.lornetro.box.event.BoxDisconnectEvent;
import com.lornetro.box.event.BoxTransferContorlEvent;
import com.lornetro.box.netty.BaseBoxTcpClient;
import com.lornetro.box.netty.BoxVideoUdpClient;
import com.lornetro.box.speaker.BoxSpeaker;
import com.lornetro.box.ui.fly.FlyBoxPicFragment;
import com.lornetro.box.ui.fly.FlyBoxUserFragment;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.entity.BaseMessage;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.Instruct;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.SignalInfoPB;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.DjiConnectEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.ReceiveControlEvent;
import com.lornetro.common.event.SessionEvent;
import com.lornetro.common.event.TargetEvent;
import com.lornetro.common.instructer.IInstructer;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.mqtt.YkMqttInstructer;
import com.lornetro.common.session.SessionMode;
import com.lornetro.common.ui.common.MessageAdapter;
import com.lornetro.common.ui.fly.FlyBaseActivity;
import com.lornetro.common.ui.fly.FlyCommonPopup;
import com.lornetro.common.ui.fly.FlySpeakerFragment;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RockerLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the rocker command period and the periodic rocker command. Every user command
 * checks isPower first; this class only reads isPower and never writes it.
 */
public abstract class BaseBoxActivity<T extends BoxActivityBinding> extends FlyBaseActivity<T> {

    /**
     * Exists only when getCmdPeriod() is positive, so destroyRockerTimer must tolerate null.
     */
    private MyTimer mRockerTimer;
    private BoxVideoUdpClient mBoxVideoUdpClient;
    /**
     * Created in initInstructer and shared with the video, pilot and speaker components, so
     * replacing it after initView would leave them holding the old one.
     */
    protected IInstructer mInstructer;
    protected Box mBox;

    private ChangeVideoFragment mVideoFragment;
    private FlyCommonPopup mSignalPopup;
    /**
     * Reused list of the seven signal rows; it is cleared and refilled on every matching
     * SignalInfo and handed to mSignalPopup.
     */
    private List<SelectedItem> signals = new ArrayList<>();

    protected int j1;
    protected int j2;
    protected int j3;
    protected int j4;
    protected int j5;
    protected int j6;
    protected int j7;

    /**
     * A single FlightInfo instance that is refilled and reposted for every matching telemetry
     * packet, and that also receives start and home points from updateFlightControllerState.
     */
    protected FlightInfo mFlightInfo = new FlightInfo();
    protected GimbalInfo mGimbalInfo = new GimbalInfo();

    /**
     * Updated from getUlt() of every box FlightInfo event, even when binding is null.
     */
    protected float ult = 0.0F;
    protected float x = 0.0F;
    protected float y = 0.0F;
    protected float z = 0.0F;
    protected float yaw = 0.0F;

    /**
     * Starts true and is only read in this class; when false, every command path shows the
     * no-permission toast and sends nothing.
     */
    protected boolean isPower = true;
    /**
     * Derived from camera index 0 in updateCameraState; it hides the camera type and zoom controls
     * and blocks gimbal and zoom commands.
     */
    protected boolean isFPV = false;
    protected boolean isPushVideo = false;
    protected boolean isLock4G = false;
    protected boolean isRecording = false;
    protected boolean isFlash = false;
    protected boolean isRocker = false;
    /**
     * isRocker, isExecuting and isPointControl are only read here: they decide the confirmation in
     * switchRocker and whether cancelAssignPoint sends anything.
     */
    protected boolean isExecuting = false;
    protected boolean isPointControl = false;

    /**
     * Last zoom index sent from the wheel. The initial -1 lies outside the wheel range 0..200, so
     * the first selection is never skipped as a duplicate, not even index 0.
     */
    protected int zoom = -1;

    private MyMsgDialog mReceiveControlDialog;
    private MyMsgDialog mChangeVideoDialog;
    /**
     * Captured when the video-switch dialog is shown, so the dialog's confirm button acts on the
     * state the message described rather than on a later event.
     */
    private boolean isDjiConnected;

    /**
     * Long press on the box icon asks for confirmation before reboot(); the permission check
     * happens both here and again inside reboot().
     */
    protected void onLongClick() {
        binding.boxImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if(!isPower){
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return true;
                }

                new MyMsgDialog.Builder(BaseBoxActivity.this)
                        .setMessgae(StringUtils.getString(R.string.yusky_reboot))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                                reboot();
                            }
                        })
                        .build()
                        .show();

                return true;
            }
        });
    }

    @Override
    protected ViewGroup getVideoLayout() {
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
        // getDimension returns a float in pixels; the cast drops the fraction.
        return (int) getResources().getDimension(R.dimen.d70);
    }

    @Override
    protected ImageView getTrackView() {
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

    /**
     * Stops the rocker timer before releasing the instructer and video client, so no periodic
     * sendRockerCmd tick runs after they are torn down. The MQTT subscriptions are turned off
     * first, to match initView.
     */
    @Override
    protected void onDestroy() {
        YkMqttClient.getInstance().subscribeUavState(false);
        YkMqttClient.getInstance().subscribeUavStatus(false);
        destroyRockerTimer();
        destroyInstructer();
        destroyBoxClient();
        super.onDestroy();
    }

    /**
     * The order matters. mBox must be read before initInstructer and initBoxClient, which use it,
     * and mInstructer must exist before the fragment and speaker setup, which receive it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        YkMqttClient.getInstance().subscribeUavState(true);
        YkMqttClient.getInstance().subscribeUavStatus(true);

        mBox = (Box) getIntent().getSerializableExtra("box");

        binding.flyBaseControl.spotlightFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.paletteFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.collisionAvoidanceFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.compassFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.linkageFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.activeTrackFlyBtn.setVisibility(View.GONE);

        // The session button is shown for every session mode except SessionMode.NULL.
        binding.flyBaseControl.sessionFlyBtn.setVisibility(CommonApplication.config.sessionMode == SessionMode.NULL ? View.GONE : View.VISIBLE);
        binding.flyTaskControl.infoFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.remoteControlFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.intoBoxFlyBtn.setVisibility(View.GONE);
        binding.flyTaskControl.liveLayout.setVisibility(CommonApplication.config.isWXGA() ? View.GONE : View.VISIBLE);

        // isFPV is still false here, so the camera type controls start visible; updateCameraState
        // rewrites these visibilities once a camera state arrives.
        binding.flyCameraTypeControl.getRoot().setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.wideTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.zoomTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.irTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.splitTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);

        binding.videoModeLayout.setVisibility(CommonApplication.isYuskyBox() ? View.VISIBLE : View.GONE);
        // Checked means camera mode 2 and unchecked means mode 1. This matches updateCameraState,
        // where mode 2 shows the record button and mode 1 shows the shoot button.
        binding.camreaModeSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isPower){
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
                    return;
                }
                mInstructer.cameraMode(isChecked ? 2 : 1);
            }
        });
        // Uses the no-event setter, as updateCameraState does, so the switch can show state
        // without sending cameraMode.
        binding.camreaModeSwitchButton.setCheckedNoEvent(false);

        initRockerTimer();
        initInstructer();
        initBoxClient();
        initVideoFragment();
        initFlyUserFragment();
        initFlyBoxPicFragment();
        initFlySpeakerFragment();
        initGimbalRocker();
        initZoomView();
        initMsgLayout();
        onLongClick();
    }

    @Override
    public void onViewClick() {
        binding.signalImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first matching SignalInfo message, so until one
                // arrives, tapping the signal icon does nothing.
                if(mSignalPopup != null){
                    mSignalPopup.show(binding.signalImv);
                }
            }
        });

        binding.boxImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBoxInfo();
            }
        });

        binding.gimbalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the gimbal rocker and shows the virtual rocker notice only when the
                // rocker becomes visible.
                binding.gimbalRocker.setVisibility(binding.gimbalRocker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                if(binding.gimbalRocker.getVisibility() == View.VISIBLE){
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_virtual_rocker_limit));
                }
            }
        });

        binding.joystickTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rockerControl.getRoot().setVisibility(binding.rockerControl.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                if(binding.rockerControl.getRoot().getVisibility() == View.VISIBLE){
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_virtual_rocker_limit));
                }
            }
        });

        binding.camreaShootImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoot();
            }
        });

        binding.camreaRecordImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });

        binding.boxPicImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.BOX_PIC, true));
            }
        });

        binding.pilotImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the user list before showing the pilot panel, so FlyBoxUserFragment can
                // be refreshed with the reply.
                mInstructer.users();
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.PILOT, true));
            }
        });

        binding.signalLockSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchLock4G();
            }
        });

        binding.pushVideoSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPushVideo();
            }
        });

        binding.rockerSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchRocker();
            }
        });

        binding.flyBaseControl.gimbalBackFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popGimbal();
            }
        });

        binding.flyBaseControl.sessionFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new SessionEvent());
            }
        });

        binding.flyBaseControl.flashLightFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashLight();
            }
        });

        binding.flyBaseControl.payloadFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        binding.flyBaseControl.speakerFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SPEAKER, true));
            }
        });

        binding.warnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three message lists are mutually exclusive: opening one hides the other two,
                // and tapping the same tab again closes it.
                binding.warnMsgLayout.getRoot().setVisibility(binding.warnMsgLayout.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.hmsMsgLayout.getRoot().setVisibility(View.GONE);
                binding.ctrlMsgLayout.getRoot().setVisibility(View.GONE);
            }
        });

        binding.hmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.hmsMsgLayout.getRoot().setVisibility(binding.hmsMsgLayout.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.warnMsgLayout.getRoot().setVisibility(View.GONE);
                binding.ctrlMsgLayout.getRoot().setVisibility(View.GONE);
            }
        });

        binding.ctrlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ctrlMsgLayout.getRoot().setVisibility(binding.ctrlMsgLayout.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.warnMsgLayout.getRoot().setVisibility(View.GONE);
                binding.hmsMsgLayout.getRoot().setVisibility(View.GONE);
            }
        });

        binding.warnMsgLayout.cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing replaces the list data with an empty list; nothing is sent to the box.
                binding.warnMsgLayout.refreshLayout.setNewData(new ArrayList<>());
            }
        });

        binding.hmsMsgLayout.cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.hmsMsgLayout.refreshLayout.setNewData(new ArrayList<>());
            }
        });

        binding.ctrlMsgLayout.cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ctrlMsgLayout.refreshLayout.setNewData(new ArrayList<>());
            }
        });

        binding.cancelAssignPointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAssignPoint();
            }
        });

        binding.videoModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment reports the resulting source through onBoxVideo, which updates the
                // BOX/RC label.
                mVideoFragment.changeVideo();
            }
        });
    }

    /**
     * With a positive period, the timer calls sendRockerCmd on every onKeep tick, so a subclass
     * sends rocker commands continuously rather than only when the stick moves. A zero or negative
     * period disables periodic rocker sending.
     */
    private void initRockerTimer(){
        if(getCmdPeriod() > 0){
            mRockerTimer = new MyTimer.Builder()
                    .setPeriod(getCmdPeriod())
                    .setListener(new MyTimer.TimerListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onKeep(long duration) {
                            sendRockerCmd();
                        }

                        @Override
                        public void onPause() {

                        }
                    })
                    .build()
                    .start();
        }
    }

    /**
     * 摇杆命令发送间隔
     */
    protected abstract short getCmdPeriod();

    protected abstract BaseBoxTcpClient getBoxTcpClient();

    private void destroyRockerTimer(){
        if(mRockerTimer != null){
            mRockerTimer.destroy();
            mRockerTimer = null;
        }
    }

    /**
     * Protected so that a subclass can swap the MQTT instructer; whatever it creates must be ready
     * before initView continues with the fragments.
     */
    protected void initInstructer(){
        mInstructer = new YkMqttInstructer();
        mInstructer.init(mBox);
    }

    /**
     * 摇杆命令
     */
    protected abstract void sendRockerCmd();

    private void destroyInstructer(){
        mInstructer.destroy(mBox);
    }

    /**
     * On a video timeout, the box is fetched again by serial number. The stream is re-initialised
     * only if the box is online and the client has not been nulled by destroyBoxClient, so a late
     * reply after onDestroy does nothing.
     */
    private void initBoxClient(){
        mBoxVideoUdpClient  = new BoxVideoUdpClient();
        mBoxVideoUdpClient.setTimeoutListener(new BoxVideoUdpClient.TimeoutListener() {
            @Override
            public void onTimeout() {
                APIBox.infoForBoxSn(mBox.getBoxSn(), new MyResultListener<Box>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Box box) {
                        if(box != null && box.isOnLine() && mBoxVideoUdpClient != null){
                            //重连视频流
                            mBoxVideoUdpClient.init(box);
                        }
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
        });
        mBoxVideoUdpClient.init(mBox);
    }

    private void destroyBoxClient(){
        mBoxVideoUdpClient.destroy();
        mBoxVideoUdpClient = null;
    }

    /**
     * Video fragment is added before the pilot and speaker setup and receives the shared
     * instructer; its source-change callback keeps the label in step.
     */
    private void initVideoFragment() {
        mVideoFragment = new ChangeVideoFragment();
        mVideoFragment.setOnVideoTypeListener(new ChangeVideoFragment.OnVideoTypeListener() {
            @Override
            public void onBoxVideo(boolean isBox) {
                binding.videoModeTv.setText(isBox ? "BOX" : "RC");
            }
        });
        mVideoFragment.setInstructer(mInstructer);
        replace(R.id.videoLayout, mVideoFragment, "");
    }

    /**
     * The pilot panel gets the Box through its arguments bundle and the instructer through a
     * setter.
     */
    private void initFlyUserFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        FlyBoxUserFragment flyUserFragment = new FlyBoxUserFragment();
        flyUserFragment.setInstructer(mInstructer);
        flyUserFragment.setArguments(bundle);
        replace(R.id.pilotLayout, flyUserFragment, "");
    }

    private void initFlyBoxPicFragment() {
        FlyBoxPicFragment middleLeftFragment = new FlyBoxPicFragment();
        replace(R.id.boxPicLayout, middleLeftFragment, "");
    }

    /**
     * Records at a 44100 Hz sample rate. The audio source is VOICE_RECOGNITION on a DJI RC Pro
     * Enterprise device and VOICE_COMMUNICATION otherwise.
     */
    private void initFlySpeakerFragment() {
        //Speaker
        BoxSpeaker boxSpeaker = new BoxSpeaker();
        boxSpeaker.setBox(mBox);
        boxSpeaker.setInstructer(mInstructer);

        AudioRecorder audioRecorder = new AudioRecorder(44100, MyDeviceUtils.isDJIRCProEnterprise() ? MediaRecorder.AudioSource.VOICE_RECOGNITION : MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        boxSpeaker.setAudioRecorder(audioRecorder);

        FlySpeakerFragment flySpeakerFragment = new FlySpeakerFragment();
        flySpeakerFragment.setSpeaker(boxSpeaker);
        replace(R.id.speakerLayout, flySpeakerFragment, "");
    }

    /**
     * App and DJI boxes get continuous speed control from the stick angle and distance. Other
     * boxes get discrete commands for eight directions, where direction 0 means stop.
     */
    private void initGimbalRocker(){
        if(mBox.isApp() || mBox.isDji()){
            binding.gimbalRocker.setOnAngleListener(new RockerLayout.OnAngleListener() {
                @Override
                public void onAngle(float angle, float distance) {
                    // Squaring the distance fraction gives fine control near the centre. For
                    // example, a distance of 50 gives 0.5² = 0.25, while 100 gives 1.
                    float power = (float) Math.pow((distance / 100), 2);
                    pitchYaw(angle, power);
                }
            });
        }else{
            binding.gimbalRocker.setOnDiretionListener(new RockerLayout.OnDiretionListener() {
                @Override
                public void onDiretion(int direction, float distance) {
                    // Direction values not listed here send nothing, so the gimbal keeps its last
                    // command until a 0 arrives.
                    switch (direction){
                        case 0:
                            mInstructer.gimbalStop();
                            break;
                        case RockerLayout.RIGHT:
                            mInstructer.gimbalRight();
                            break;
                        case RockerLayout.RIGHT_BOTTOM:
                            mInstructer.gimbalRightBottom();
                            break;
                        case RockerLayout.RIGHT_TOP:
                            mInstructer.gimbalRightTop();
                            break;
                        case RockerLayout.TOP:
                            mInstructer.gimbalTop();
                            break;
                        case RockerLayout.LEFT:
                            mInstructer.gimbalLeft();
                            break;
                        case RockerLayout.LEFT_BOTTOM:
                            mInstructer.gimbalLeftBottom();
                            break;
                        case RockerLayout.LEFT_TOP:
                            mInstructer.gimbalLeftTop();
                            break;
                        case RockerLayout.BOTTOM:
                            mInstructer.gimbalBottom();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Splits the stick vector into pitch and yaw speeds with a magnitude of distance × 90. The
     * local yaw shadows the field of the same name and leaves it untouched. Each quadrant computes
     * |beeline·sin| / tan, which equals beeline·cos for that reference angle, and then applies the
     * quadrant's signs.
     */
    private void pitchYaw(float angle, float distance){
        float pitch = 0;
        float yaw = 0;
        // For example, a power of 0.25 and an angle of 30 give beeline 22.5, pitch 22.5·sin30 =
        // 11.25 and yaw 11.25 / tan30 ≈ 19.49.
        float beeline = distance * 90;
        if(angle == 0){
            yaw = beeline;
        }
        if(angle > 0 && angle < 90){
            pitch = (float)(beeline * Math.sin(Math.toRadians(angle)));
            yaw = (float) (Math.abs((float) (beeline * Math.sin(Math.toRadians(angle)))) / Math.tan(Math.toRadians(angle)));
        }
        if(angle == 90){
            pitch = beeline;
            yaw = 0;
        }
        // In the second quadrant the reference angle is 180 - angle; pitch stays positive and yaw
        // is negated. For example, 150° gives the same magnitudes as 30° with yaw ≈ -19.49.
        if(angle > 90 && angle < 180){
            pitch = (float) (beeline * Math.sin(Math.toRadians(180 - angle)));
            yaw = -(float) (Math.abs((float) (beeline * Math.sin(Math.toRadians(180 - angle)))) / Math.tan(Math.toRadians(180 - angle)));
        }
        if(angle == 180){
            pitch = 0;
            yaw = -beeline;
        }
        // In the third quadrant both pitch and yaw are negative; the reference angle is angle -
        // 180.
        if(angle > 180 &&  angle < 270){
            pitch = -(float) (beeline * Math.sin(Math.toRadians(angle - 180)));
            yaw = -(float) (Math.abs(-(float)(beeline * Math.sin(Math.toRadians(angle - 180)))) / Math.tan(Math.toRadians(angle - 180)));
        }
        if(angle == 270){
            pitch = -beeline;
            yaw = 0;
        }
        // Above 270 the reference angle is 360 - angle, with negative pitch and positive yaw. The
        // exact axis angles 0, 90, 180 and 270 are handled separately above, without trigonometry.
        if(angle > 270){
            pitch = -(float) (beeline * Math.sin(Math.toRadians(360 - angle)));
            yaw = (float) (Math.abs(-(float)(beeline * Math.sin(Math.toRadians(360 - angle)))) / Math.tan(Math.toRadians(360 - angle)));
        }

        // Roll is always sent as 0 from the joystick.
        mInstructer.gimbalSpeed(pitch, 0, yaw, 300);
    }

    /**
     * Wheel items are the strings "0" to "200", so the selected index is also the zoom value sent.
     */
    private void initZoomView(){
        List<String> list = new ArrayList<>();
        for(int i = 0; i <= 200; i++){
            list.add(i + "");
        }
        binding.zoomControl.wheelView.setCyclic(false);
        binding.zoomControl.wheelView.setItemsVisibleCount(13);
        binding.zoomControl.wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public Object getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return list.indexOf(o);
            }
        });
        binding.zoomControl.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selections are ignored without permission and when they repeat the last value.
                // Index 0 resets the zoom; any other index, such as 35, is sent as zoomAbs(35).
                if(isPower){
                    if(zoom == index){
                        return;
                    }
                    zoom = index;
                    if(zoom == 0){
                        mInstructer.zoomBack();
                    }else{
                        mInstructer.zoomAbs(zoom);
                    }
                }
            }
        });
        binding.zoomControl.irZoomTv.setVisibility(View.GONE);
    }

    /**
     * Sets up the warning, HMS and control message lists the same way: a MessageAdapter, a
     * vertical layout, spacing of 5, and pull-to-refresh and load-more turned off.
     */
    private void initMsgLayout(){
        binding.warnMsgLayout.refreshLayout.setAdapter(new MessageAdapter());
        binding.warnMsgLayout.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.warnMsgLayout.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.warnMsgLayout.refreshLayout.setEnableRefresh(false);
        binding.warnMsgLayout.refreshLayout.setEnableLoadMore(false);

        binding.hmsMsgLayout.refreshLayout.setAdapter(new MessageAdapter());
        binding.hmsMsgLayout.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.hmsMsgLayout.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.hmsMsgLayout.refreshLayout.setEnableRefresh(false);
        binding.hmsMsgLayout.refreshLayout.setEnableLoadMore(false);

        binding.ctrlMsgLayout.refreshLayout.setAdapter(new MessageAdapter());
        binding.ctrlMsgLayout.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.ctrlMsgLayout.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.ctrlMsgLayout.refreshLayout.setEnableRefresh(false);
        binding.ctrlMsgLayout.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Shows three read-only rows (box name, serial number, version) in one row of three columns
     * under the box icon.
     */
    protected void popBoxInfo(){
        List<SelectedItem> list = new ArrayList<>();
        for(int i = 0; i < 3; i++){
            SelectedItem item = new SelectedItem();
            switch (i){
                case 0:
                    item.setName(mBox.getBoxName());
                    break;
                case 1:
                    item.setName(mBox.getBoxSn());
                    break;
                case 2:
                    item.setName(mBox.getBoxVersion());
                    break;
            }
            list.add(item);
        }
        new FlyCommonPopup.Builder(this)
                .setSpanCount(list.size())
                .setPosition(FlyCommonPopup.BOTTOM)
                .setItems(list)
                .build()
                .show(binding.boxImv);
    }

    /**
     * Like zoomIn, zoomOut and zoomBack, this blocks the command both without permission and while
     * the FPV camera is active.
     */
    protected void gimbalBack(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(isFPV){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_fpv_cannot_control));
            return;
        }
        mInstructer.gimbalBack();
    }

    protected void zoomIn(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(isFPV){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_fpv_cannot_control));
            return;
        }
        mInstructer.zoomIn();
    }

    protected void zoomOut(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(isFPV){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_fpv_cannot_control));
            return;
        }
        mInstructer.zoomOut();
    }

    protected void zoomBack(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(isFPV){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_fpv_cannot_control));
            return;
        }
        mInstructer.zoomBack();
    }

    /**
     * When manual control is off and isExecuting is true, flight control starts only after the
     * user confirms the dialog. Otherwise the command follows the current isRocker value directly,
     * stopping control if it is on and starting it if it is off.
     */
    protected void switchRocker(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(!isRocker && isExecuting){
            new MyMsgDialog.Builder(this)
                    .setMessgae(StringUtils.getString(R.string.yusky_open_remote_control))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog baseAlertDialog) {
                            baseAlertDialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog baseAlertDialog) {
                            baseAlertDialog.dismiss();
                            mInstructer.flightControlStart();
                        }
                    })
                    .build()
                    .show();
            return;
        }

        if(isRocker){
            mInstructer.flightControlStop();
        }else{
            mInstructer.flightControlStart();
        }
    }

    protected void switchCamera(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        // Asks for the other camera: index 1 when FPV (index 0) is active, and 0 otherwise. isFPV
        // changes only when the next camera state arrives.
        mInstructer.cameraIndex(isFPV ? 1 : 0);
    }

    protected void switchLock4G(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // Sends the negation of the last lock state reported by updateMissionState. The local flag
        // is not flipped, so the switch is corrected by the next mission state.
        mInstructer.changeNet(!isLock4G);
    }


    protected void switchPushVideo(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        mInstructer.pushVideo(!isPushVideo);
    }

    protected void shoot(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.shoot();
    }

    protected void record(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        // Uses the recording flag last reported by the camera state to choose between stop and
        // start.
        if(isRecording){
            mInstructer.recordStop();
        }else{
            mInstructer.recordStart();
        }
    }

    protected void reboot(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        mInstructer.reboot();
    }

    protected void popGimbal(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        // Two presets: id 0 returns the gimbal to centre through gimbalBack, and id 1 sends an
        // absolute gimbal position of (-90, 0, 0), labelled -90°.
        List<SelectedItem> list = new ArrayList<>();
        for(int i = 0; i < 2; i++){
            SelectedItem item = new SelectedItem();
            item.setId(i);
            switch (i){
                case 0:
                    item.setName("0°");
                    break;
                case 1:
                    item.setName("-90°");
                    break;
            }
            list.add(item);
        }
        new FlyCommonPopup.Builder(this)
                .setPosition(FlyCommonPopup.TOP)
                .setSpanCount(2)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem object) {
                        switch (object.getId()){
                            case 0:
                                mInstructer.gimbalBack();
                                break;
                            case 1:
                                mInstructer.gimbalAbs(-90, 0, 0);
                                break;
                        }
                    }
                })
                .build()
                .show(binding.flyBaseControl.gimbalBackFlyBtn);
    }

    protected void flashLight(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        // Unlike push video and the 4G lock, the flash flag is flipped locally before sending, so
        // it tracks what was requested rather than what the box reported.
        isFlash = !isFlash;
        mInstructer.flashLight(isFlash);
    }

    protected void cancelAssignPoint(){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }

        if(isPointControl){
            mInstructer.cancelAssignPoint();
        }
    }

    /**
     * Copies the start point and the home point (with home height) into the shared mFlightInfo;
     * the other telemetry fields are left alone.
     */
    protected void updateFlightControllerState(UavStatePB.FlightControllerState flightControllerState){
        if(flightControllerState == null || binding == null){
            return;
        }
        mFlightInfo.setStartPoint(new Point(flightControllerState.getStartPoint().getLat(), flightControllerState.getStartPoint().getLng()));
        mFlightInfo.setHomePoint(new Point(flightControllerState.getHomePoint().getLat(), flightControllerState.getHomePoint().getLng(), flightControllerState.getHomeHeight()));
    }

    protected void updateCameraState(UavStatePB.CameraState cameraState){
        if(cameraState == null || binding == null){
            return;
        }
        // Camera mode 1 shows the shoot button, and mode 2 shows the record button and timer and
        // checks the mode switch; any other mode hides all three.
        binding.camreaModeSwitchButton.setCheckedNoEvent(cameraState.getMode() == 2);
        binding.camreaShootImv.setVisibility(cameraState.getMode() == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.camreaRecordImv.setVisibility(cameraState.getMode() == 2 ? View.VISIBLE : View.INVISIBLE);
        binding.camreaRecordTimeTv.setVisibility(cameraState.getMode() == 2 ? View.VISIBLE : View.INVISIBLE);
        // Recording state is taken from the box. For example, getIsRecording() == 1 with a
        // duration of 75 shows the square red icon with the d45 padding and second2Time(75);
        // otherwise the round icon with d25 padding and a reset timer are shown.
        isRecording = cameraState.getIsRecording() == 1;
        if(isRecording){
            int padding = (int) getResources().getDimension(R.dimen.d45);
            binding.camreaRecordImv.setPadding(padding, padding, padding, padding);
            binding.camreaRecordImv.setImageResource(R.mipmap.box_icon_camera_square_red);
            binding.camreaRecordTimeTv.setText(MyFormatUtils.second2Time(cameraState.getRecordDuration()));
        }else{
            int padding = (int) getResources().getDimension(R.dimen.d25);
            binding.camreaRecordImv.setPadding(padding, padding, padding, padding);
            binding.camreaRecordImv.setImageResource(R.mipmap.box_icon_camera_circle_red);
            binding.camreaRecordTimeTv.setText(MyFormatUtils.second2Time(0L));
        }

        isFPV = cameraState.getCamera() == 0;
        binding.cameraTv.setText(isFPV ? "FPV" : "No.1");
        binding.flyCameraTypeControl.getRoot().setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.wideTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.zoomTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.irTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        binding.flyCameraTypeControl.splitTv.setVisibility(isFPV ? View.INVISIBLE : View.VISIBLE);
        // Sources 0 to 3 highlight wide, zoom, IR and split in white and grey out the rest.
        binding.flyCameraTypeControl.wideTv.setTextColor(ContextCompat.getColor(this, cameraState.getSource() == 0 ? R.color.white : R.color.gray_666666));
        binding.flyCameraTypeControl.zoomTv.setTextColor(ContextCompat.getColor(this, cameraState.getSource() == 1 ? R.color.white : R.color.gray_666666));
        binding.flyCameraTypeControl.irTv.setTextColor(ContextCompat.getColor(this, cameraState.getSource() == 2 ? R.color.white : R.color.gray_666666));
        binding.flyCameraTypeControl.splitTv.setTextColor(ContextCompat.getColor(this, cameraState.getSource() == 3 ? R.color.white : R.color.gray_666666));

        // The zoom wheel appears only for the zoom source (1) on the non-FPV camera.
        if(cameraState.getSource() == 1 && !isFPV){
            binding.zoomControl.getRoot().setVisibility(View.VISIBLE);
        }else{
            binding.zoomControl.getRoot().setVisibility(View.INVISIBLE);
        }
    }

    protected void updateBatteryState(UavStatePB.BatteryState batteryState){
        if(batteryState == null || binding == null){
            return;
        }

        // The power string holds one value per battery, joined by underscores when there is more
        // than one battery.
        String value = batteryState.getBatteryPower();
        int batteryNum = batteryState.getBatteryNum();
        if (batteryNum > 1){
            binding.batteryImv.setImageResource(R.mipmap.box_icon_double_battery_white);
            if(!TextUtils.isEmpty(value)){
                // Averages the parts with integer division. For example, "80_61" gives 141 / 2 =
                // 70, shown as "70%". A part that fails to parse adds 0 but still counts in the
                // divisor, so "80_x" shows 40%.
                String[] array = value.split("_");
                int ps = 0;
                for(String s : array){
                    try {
                        ps = ps + Integer.parseInt(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ps = ps / array.length;
                binding.batteryTv.setText(ps + "%");
                // At 20% or less, the text and the battery icon turn red; above 20%, only the text
                // colour is reset, because the white icon was set at the top of the branch.
                if(ps <= 20){
                    binding.batteryTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                    binding.batteryImv.setImageResource(R.mipmap.box_icon_double_battery_red);
                }else{
                    binding.batteryTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }else{
            binding.batteryImv.setImageResource(R.mipmap.box_icon_single_battery_white);
            if(!TextUtils.isEmpty(value)){
                int batteryValue = 0;
                // An unparsable single value is shown as 0%, which also takes the red branch
                // below.
                try {
                    batteryValue = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.batteryTv.setText(batteryValue + "%");
                if(batteryValue <= 20){
                    binding.batteryTv.setTextColor(ContextCompat.getColor(this, R.color.red));
                    binding.batteryImv.setImageResource(R.mipmap.box_icon_single_battery_red);
                }else{
                    binding.batteryTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
    }

    protected void updateGimbalState(UavStatePB.PtzState ptzState){
        if(ptzState == null || binding == null){
            return;
        }
        // Pitch, roll and yaw are shown with two decimals. NumberUtils.format is called with
        // isGroupingUsed set to false, so the numbers have no grouping separators.
        binding.flyBoxDashboard.gimbalPitchTv.setText(StringUtils.getString(R.string.yusky_gimbal_pitch) + " : " + NumberUtils.format(ptzState.getPitch(), 2, false));
        binding.flyBoxDashboard.gimbalRollTv.setText(StringUtils.getString(R.string.yusky_gimbal_roll) + " : " + NumberUtils.format(ptzState.getRoll(), 2, false));
        binding.flyBoxDashboard.gimbalYawTv.setText(StringUtils.getString(R.string.yusky_gimbal_yaw) + " : " + NumberUtils.format(ptzState.getYaw(), 2, false));
    }

    protected void updateMissionState(UavStatePB.MissionState missionState){
        if(missionState == null || binding == null){
            return;
        }
        int mapPlay = missionState.getMapPlay();
        // A mapPlay value of 0 hides the timer; any other value, such as 3, shows "3s".
        binding.camreaShootTimeTv.setVisibility(mapPlay != 0 ? View.VISIBLE : View.GONE);
        binding.camreaShootTimeTv.setText(mapPlay + "s");
        // These flags are the source for switchPushVideo and switchLock4G, which send their
        // negation.
        isPushVideo = missionState.getPushVideo() == 1;
        isLock4G = missionState.getLock4G() == 1;
        binding.pushVideoSwitchView.setChecked(isPushVideo);
        binding.signalLockSwitchView.setChecked(isLock4G);
    }

    protected void updateWarnMsg(BaseMessage baseMessage){
        if(binding == null){
            return;
        }
        binding.warnMsgLayout.refreshLayout.addData(baseMessage);
        // Appends the message and scrolls to the newest one; the last >= 0 guard covers an empty
        // list.
        int last = binding.warnMsgLayout.refreshLayout.getItemCount() - 1;
        if(last >= 0){
            binding.warnMsgLayout.refreshLayout.smoothScrollToPosition(last);
        }
    }

    /**
     * 更新HMS告警信息
     * @param list
     */
    protected void updateHmsAlarmData(List<UavStatePB.HmsAlarmData> list){
        // Each alarm becomes a separate HMS message with state 1; a null or empty list adds
        // nothing.
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        for(UavStatePB.HmsAlarmData data : list){
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setState(1);
            baseMessage.setContent(data.getAlarmMssInfo());
            updateHmsMsg(baseMessage);
        }
    }

    protected void updateHmsMsg(BaseMessage baseMessage){
        if(binding == null){
            return;
        }
        binding.hmsMsgLayout.refreshLayout.addData(baseMessage);
        int last = binding.hmsMsgLayout.refreshLayout.getItemCount() - 1;
        if(last >= 0){
            binding.hmsMsgLayout.refreshLayout.smoothScrollToPosition(last);
        }
    }

    protected void updateCtrlMsg(BaseMessage baseMessage){
        if(binding == null){
            return;
        }
        binding.ctrlMsgLayout.refreshLayout.addData(baseMessage);
        int last = binding.ctrlMsgLayout.refreshLayout.getItemCount() - 1;
        if(last >= 0){
            binding.ctrlMsgLayout.refreshLayout.smoothScrollToPosition(last);
        }
    }

    /**
     * Only FlightInfo marked as coming from a box updates this dashboard, with height and speed to
     * one decimal. The same object is posted by the telemetry handler below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightInfo flightInfo){
        if(flightInfo.isBox()){
            ult = (float) flightInfo.getUlt();
            if(binding == null){
                return;
            }
            binding.flyBoxDashboard.ultTv.setText(StringUtils.getString(R.string.yusky_height) + " : " + NumberUtils.format(flightInfo.getUlt(), 1, false) + "m");
            binding.flyBoxDashboard.vsTv.setText(StringUtils.getString(R.string.yusky_speed) + " : " + NumberUtils.format(flightInfo.getVelocity(), 1, false) + "m/s");
            binding.flyBoxDashboard.yawTv.setText(StringUtils.getString(R.string.yusky_yaw) + " : " + NumberUtils.format(flightInfo.getYaw(), 1, false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TelemetryLinkState telemetryLinkState){
        // Shows the average of the two link times, for example 40 and 60 giving "50ms". Receiving
        // any link state also turns the box icon green.
        binding.linkTv.setText(((telemetryLinkState.getTime1() + telemetryLinkState.getTime2()) / 2L) + "ms");
        binding.pilotImv.setImageResource(isPower ? R.mipmap.box_icon_pilot_green : R.mipmap.box_icon_pilot_white);
        binding.boxImv.setImageResource(R.mipmap.box_icon_box_green);
    }

    /**
     * Runs off the main thread. It refills the reused mFlightInfo and mGimbalInfo for matching
     * packets and reposts them, so FlightInfo subscribers, including the handler above, receive
     * the same instance each time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TelemetryDataPB.TelemetryData telemetryData){
        if(mBox.getBoxSn().equals(telemetryData.getBoxSn())){
            mFlightInfo.setBoxSn(telemetryData.getBoxSn());
            mFlightInfo.setLat(telemetryData.getLat());
            mFlightInfo.setLng(telemetryData.getLng());
            mFlightInfo.setUlt(telemetryData.getUltrasonic());
            mFlightInfo.setYaw(telemetryData.getYaw());
            mFlightInfo.setVelocity(telemetryData.getVelocity());
            // Records whether the video is full screen, so FlightInfo subscribers can lay
            // themselves out to match.
            mFlightInfo.setVideoFull(isVideoFull);
            MyEventBus.post(mFlightInfo);

            mGimbalInfo.setBoxSn(telemetryData.getBoxSn());
            mGimbalInfo.setGimbalPitch(telemetryData.getPtpitch());
            mGimbalInfo.setGimbalRoll(telemetryData.getPtroll());
            mGimbalInfo.setGimbalYaw(telemetryData.getPtyaw());
            MyEventBus.post(mGimbalInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SignalInfoPB.SignalInfo signalInfo){
        // Each matching signal message logs its warning text, switches the icon to 5G when the
        // mode starts with "N" and to 4G otherwise, and rebuilds the seven popup rows.
        if(mBox.getBoxSn().equals(signalInfo.getBoxSn())){
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setState(1);
            baseMessage.setContent(signalInfo.getWraning());
            updateWarnMsg(baseMessage);
            binding.signalImv.setImageResource(signalInfo.getMode().startsWith("N") ? R.mipmap.box_icon_signal_5g : R.mipmap.box_icon_signal_4g);
            signals.clear();
            for(int i = 0; i < 7; i++){
                SelectedItem item = new SelectedItem();
                item.setId(i);
                switch (i){
                    case 0:
                        item.setName(signalInfo.getIsp());
                        break;
                    case 1:
                        item.setName(signalInfo.getMode());
                        break;
                    case 2:
                        item.setName("pcid:" + signalInfo.getPcid());
                        break;
                    case 3:
                        item.setName("rsrp:" + signalInfo.getRsrp());
                        break;
                    case 4:
                        item.setName("rsrq:" + signalInfo.getRsrq());
                        break;
                    case 5:
                        item.setName("rssi:" + signalInfo.getRssi());
                        break;
                    case 6:
                        item.setName("sinr:" + signalInfo.getSinr());
                        break;
                }
                signals.add(item);
            }
            // The popup is created once and then given the fresh rows, with one column per row.
            if(mSignalPopup == null){
                mSignalPopup = new FlyCommonPopup.Builder(this)
                        .setPosition(FlyCommonPopup.BOTTOM)
                        .setResPosition(4)
                        .build();
            }
            mSignalPopup.setSpanCount(signals.size());
            mSignalPopup.setItems(signals);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UavStatePB.UavState uavState){
        // Ignores state meant for other boxes, then applies each part of the state in turn; every
        // update method returns early on a null part.
        if(mBox.getBoxSn().equals(uavState.getBoxSn())){
            updateFlightControllerState(uavState.getFlightControllerState());
            updateCameraState(uavState.getCameraState());
            updateBatteryState(uavState.getBatteryState());
            updateGimbalState(uavState.getPtzState());
            updateMissionState(uavState.getMissionState());
            updateHmsAlarmData(uavState.getHmsAlarmDataList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxAutoShootEvent event){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        mInstructer.autoShoot(event.interval);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ReceiveControlEvent event){
        // The confirmation dialog is built once and reused. It is shown only when not already
        // showing, so repeated requests do not stack; the left button declines and the right
        // button accepts.
        if(!mBox.getBoxSn().equals(event.sn)){
            return;
        }
        if(mReceiveControlDialog == null){
            mReceiveControlDialog = (MyMsgDialog) new MyMsgDialog.Builder(this)
                    .setMessgae(StringUtils.getString(R.string.yusky_receive_control))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog baseAlertDialog) {
                            baseAlertDialog.dismiss();
                            mInstructer.receiveControl(false);
                        }

                        @Override
                        public void right(BaseAlertDialog baseAlertDialog) {
                            baseAlertDialog.dismiss();
                            mInstructer.receiveControl(true);
                        }
                    })
                    .build();
        }
        if(!mReceiveControlDialog.isShowing()){
            mReceiveControlDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiConnectEvent event){
        // Only on boxes where isYuskyBox() is true, and not while a previous prompt is still open.
        // The message depends on whether the aircraft connected, and confirming switches to RC
        // video when connected or to box video when disconnected.
        if(CommonApplication.isYuskyBox()){
            if(mChangeVideoDialog == null){
                mChangeVideoDialog = (MyMsgDialog) new MyMsgDialog.Builder(this)
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog baseAlertDialog) {
                                baseAlertDialog.dismiss();
                                if(isDjiConnected){
                                    mVideoFragment.initRcVideo();
                                }else{
                                    mVideoFragment.initBoxVideo();
                                }
                            }
                        })
                        .build();
            }
            if(!mChangeVideoDialog.isShowing()){
                isDjiConnected = event.isConnected;
                mChangeVideoDialog.setMessgae(event.isConnected ? "无人机已连接，是否切换至RC视频" : "无人机已断开，是否切换至云盒视频");
                mChangeVideoDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxTransferContorlEvent event){
        if(!isPower){
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_no_control_permission));
            return;
        }
        // Hands control to the user carried by the event, using their getU() value.
        mInstructer.transferControl(event.user.getU());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BoxDisconnectEvent boxDisconnectEvent){
        binding.boxImv.setImageResource(R.mipmap.box_icon_box_red);
        MyToastHelper.warning(StringUtils.getString(R.string.yusky_box_signaling_disconnect));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyCenterShowEvent event) {
        // Hides every child of centerLayout first, so showing one panel closes any other; an event
        // with isShow set to false leaves all of them hidden.
        int childCount = binding.centerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            binding.centerLayout.getChildAt(i).setVisibility(View.GONE);
        }
        switch (event.id) {
            case FlyCenterShowEvent.SPEAKER:
                binding.speakerLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.TEMPLATE:
                binding.templateLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.SETTINGS:
                binding.settingsLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.BOX_PIC:
                binding.boxPicLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.PILOT:
                binding.pilotLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.FLIGHT_PILOT:
                binding.flightPointLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
            case FlyCenterShowEvent.FLIGHT_AREA:
                binding.flightAreaLayout.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InstructRes instructRes){
        LogUtils.d("=====InstructRes : " + instructRes);
        // Responses whose id has no matching Instruct are only logged.
        Instruct instruct = Instruct.getInstruct(instructRes.getInstructId());
        if(instruct != null){
            StringBuffer buffer = new StringBuffer();
            buffer.append(instruct.getDes());
            // State 0 counts as success; any other state adds the failure text, and only state 1
            // also appends the error message.
            buffer.append(StringUtils.getString(instructRes.getState() == 0 ? R.string.yusky_success : R.string.yusky_failure));
            if(instructRes.getState() == 1){
                buffer.append(" : ");
                buffer.append(instructRes.getErrorMsg());
            }
            BaseMessage baseMessage = new BaseMessage();
            baseMessage.setState(instructRes.getState());
            baseMessage.setContent(buffer.toString());
            updateCtrlMsg(baseMessage);
            if(instructRes.getState() == 0){
                switch (instruct){
                    case SHOOT:
                        // Fades flashView from half opacity to transparent over 150 ms as visual
                        // feedback for a successful shot.
                        ObjectAnimator
                                .ofFloat(binding.flashView, "alpha", 0.5f, 0)
                                .setDuration(150)
                                .start();
                        break;
                    case LASER_TARGET:
                        // A successful laser target posts its coordinates, distance and altitude
                        // as a TargetEvent.
                        Point point = new Point();
                        point.setLat(instructRes.getTargetLat());
                        point.setLng(instructRes.getTargetLng());
                        point.setDistance(instructRes.getTargetDistance());
                        point.setHeight(instructRes.getTargetAlt());
                        MyEventBus.post(new TargetEvent(point));
                        break;
                }
            }
        }
    }
}
