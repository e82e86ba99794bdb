/*
 * Gates entry into the flight-task and mark-mode screens behind DJI login, product connection,
 * fresh telemetry and permission checks, and collects drone telemetry into one FlightInfoV4.
 * Event-bus handlers on async threads store flight-controller, battery, aggregation and gimbal
 * state in that object and repost it. While a task is set, they also push a throttled protobuf
 * snapshot to the websocket and resolve the task's start address once. Remote zoom, gimbal, photo,
 * PTZ and speaker commands act only while a task exists and isRemoteControl is true, and gimbal
 * moves are computed from the last cached gimbal state.
 */
package com.lornetro.msdkv4.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.ixbetec.sip.GB28181.tools.PtzCmd;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIFly;
import com.lornetro.common.api.APIStaiution;
import com.lornetro.common.api.APITask;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.ModeFragmentBinding;
import com.lornetro.common.entity.Address;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.FlySpeakerInfo;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.RemoteControl;
import com.lornetro.common.entity.YkDataProto;
import com.lornetro.common.event.DjiConnectEvent;
import com.lornetro.common.event.FloatViewEvent;
import com.lornetro.common.event.FlySpeakerLoopEvent;
import com.lornetro.common.netty.MyWebSocketClient;
import com.lornetro.common.ui.main.BaseDjiModeFragment;
import com.lornetro.common.utils.MyFileUtils;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.dji.MyDjiAccountManager;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.lornetro.msdkv4.dji.MyDjiGimbalManager;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.lornetro.msdkv4.entity.FlightInfoV4;
import com.lornetro.msdkv4.event.FlyDjiIntoEvent;
import com.lornetro.msdkv4.speaker.MySpeakerManager;
import com.lornetro.msdkv4.ui.fly.FlyDjiBiuActivity;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.lornetro.msdkv4.utils.MyBuildUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.permission.MyPermission;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import dji.common.battery.AggregationState;
import dji.common.battery.BatteryState;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.gimbal.GimbalState;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose buttons open the DJI flight screens and whose subscriber methods keep one
 * telemetry aggregate current for the base class and the rest of the app.
 */
public class DjiModeFragment extends BaseDjiModeFragment<ModeFragmentBinding> {

    /**
     * The single aggregate that every state handler writes and every command handler reads.
     * Whether its task is null decides if telemetry is uploaded and if remote commands are obeyed.
     */
    private FlightInfoV4 mFlightInfo = new FlightInfoV4();

    @Override
    protected FlightInfo getFlightInfo() {
        // Returns the same instance every time, so callers see later handler updates without
        // having to fetch it again.
        return mFlightInfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.titleTv.setText(R.string.yusky_control_mode);
        binding.taskTv.setText(R.string.yusky_flight_task);
        binding.biuTv.setText(R.string.yusky_mark_mode);
        new MyGlideHelper.Builder()
                .setView(binding.taskImv)
                .setObject(R.mipmap.main_icon_dji_task_bg)
                .setCorner(10)
                .build()
                .into();
        new MyGlideHelper.Builder()
                .setView(binding.biuImv)
                .setObject(R.mipmap.main_icon_dji_biu_bg)
                .setCorner(10)
                .build()
                .into();
    }

    @Override
    public void onViewClick() {
        // Login comes first. The remaining checks short-circuit left to right, so only the first
        // failing check shows its warning.
        binding.taskImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyDjiAccountManager.getInstance().isLogin()) {
                    loginForDji();
                    return;
                }
                if (isProductConnected() && isTelemetry() && isFlightPermissions() && isModelSupport(MyDjiManager.getInstance().isProModel())) {
                    // Passes false to now, while the float-view event passes true for the same
                    // activity.
                    now(false, FlyDjiTaskActivity.class);
                }
            }
        });

        binding.biuImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyDjiAccountManager.getInstance().isLogin()) {
                    loginForDji();
                    return;
                }
                if (isProductConnected() && isTelemetry() && isFlightPermissions() && isBiuSupport() && isModelSupport(MyDjiManager.getInstance().isProModel())) {
                    // Mark mode is refused while the float view is showing, before any loading
                    // indicator appears.
                    if (isFloatShow()) {
                        MyToastHelper.info(StringUtils.getString(R.string.yusky_cur_float_mode));
                        return;
                    }
                    // The loading indicator stays up until a FlyDjiIntoEvent arrives and dismisses
                    // it.
                    showLoading();
                    startActivity(new Intent(mActivity, FlyDjiBiuActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }
        });
    }

    private boolean isProductConnected() {
        if (!MyDjiManager.getInstance().isProductConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
            return false;
        }
        return true;
    }

    private boolean isTelemetry() {
        // Telemetry counts as live only if a FlightControllerState arrived within 500 ms either
        // way. For example, a last update 800 ms ago gives 800 > 500, so the check warns and
        // fails.
        if (Math.abs(timestamp - System.currentTimeMillis()) > 500) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_telemetry_limit));
            return false;
        }
        return true;
    }

    private void loginForDji() {
        MyToastHelper.info(StringUtils.getString(R.string.yusky_dji_login));
        // Location permission is requested before the DJI login starts, and a denial only shows a
        // warning.
        MyPermission.location(mActivity, new MyCallback() {
            @Override
            public void onSuccess(Object obj) {
                MyDjiAccountManager.getInstance().login(mActivity);
            }

            @Override
            public void onFailure(String errMsg) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_location));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onEventBus(FlightControllerState state) {
        // Stamped before the task check, so isTelemetry sees fresh data even when no task is
        // running.
        timestamp = System.currentTimeMillis();
        mFlightInfo.setFlightControllerState(state);
        MyEventBus.post(mFlightInfo);

        // Without a task the state is only stored and reposted; nothing is uploaded and no address
        // lookup runs.
        if (mFlightInfo.getTask() == null) return;

        long t = mFlightInfo.getTimestamp();
        // Throttles uploads: the stored upload time moves forward only after 500 ms have passed.
        // With uploads at 1000 ms, a state at 1300 ms gives 300 < 500 and is not sent, while one
        // at 1500 ms is sent.
        if (timestamp - t >= 500) {
            mFlightInfo.setTimestamp(timestamp);
        }

        YkDataProto.DjiData data = MyBuildUtils.buildData(mFlightInfo);
        // True only when the stored time was just advanced to this call's timestamp, which limits
        // websocket updates to about two per second.
        if (timestamp == mFlightInfo.getTimestamp()) {
            MyWebSocketClient.getInstance().setDjiData(data);

            // The placeholder address is set before the asynchronous lookup starts, so later
            // states find a non-empty address and do not start another lookup.
            if (TextUtils.isEmpty(mFlightInfo.getTask().getStartAddress())) {
                mFlightInfo.getTask().setStartAddress(StringUtils.getString(R.string.yusky_unknown_address));
                // The lookup uses the latitude and longitude from the snapshot just built.
                APIStaiution.lnglat(new Point(data.getLat(), data.getLng()), new MyResultListener<Address>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Address address) {
                        // The task may have ended before the reply came back, so it is checked
                        // again before it is touched.
                        if (mFlightInfo.getTask() != null) {
                            if (address != null && address.getRegeocode() != null && address.getRegeocode().getFormatted_address() != null) {
                                String formatted_address = address.getRegeocode().getFormatted_address().toString();
                                // A formatted address that renders as "[]" leaves the placeholder
                                // in place.
                                if (!"[]".equals(formatted_address)) {
                                    mFlightInfo.getTask().setStartAddress(formatted_address);
                                }
                            }
                            // The task is saved whether or not a better address was found. The
                            // failure path below also saves it with the placeholder.
                            APITask.updateTask(mFlightInfo.getTask(), null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (mFlightInfo.getTask() != null) {
                            APITask.updateTask(mFlightInfo.getTask(), null);
                        }
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(BatteryState state) {
        // Only stored. It reaches listeners with the next repost, which a flight-controller or
        // gimbal update triggers.
        mFlightInfo.setBatteryState(state);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(AggregationState state) {
        mFlightInfo.setAggregationState(state);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(GimbalState state) {
        // Reposted at once so listeners see the new gimbal attitude without waiting for
        // flight-controller state.
        mFlightInfo.setGimbalState(state);
        MyEventBus.post(mFlightInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyDjiIntoEvent event) {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(RemoteControl event) {
        // Both gates apply to every command type handled in this method.
        if (mFlightInfo.getTask() == null) return;

        if (!isRemoteControl) return;

        if (event.isZoomCmd()) {
            // Zoom steps relative to the current value: 201 adds one, 202 subtracts one, 203
            // resets to 0, and any other code re-sends the unchanged value. For example, 3 with
            // 201 becomes 4.
            int value = MyDjiCameraManager.getInstance().getRuleValue();
            switch (event.getCmd()) {
                case 201:
                    ++value;
                    break;

                case 202:
                    --value;
                    break;

                case 203:
                    value = 0;
                    break;

                default:
                    break;
            }
            MyDjiCameraManager.getInstance().setZoom(value);
            return;
        }

        if (event.isGimbalCmd()) {
            // Code 109 recentres the gimbal to zero on all axes, so it does not need cached gimbal
            // state.
            if (event.getCmd() == 109) {
                MyDjiGimbalManager.getInstance().setRotate(0, 0, 0);
                return;
            }

            // Relative moves need a cached attitude as their starting point, so they are dropped
            // until the first GimbalState arrives.
            if (mFlightInfo.getGimbalState() == null) {
                return;
            }

            float pitch = mFlightInfo.getGimbalState().getAttitudeInDegrees().getPitch();
            float roll = mFlightInfo.getGimbalState().getAttitudeInDegrees().getRoll();
            // Yaw is read relative to the aircraft heading, not as an absolute angle.
            float yaw = mFlightInfo.getGimbalState().getYawRelativeToAircraftHeading();
            // Each direction moves in 5-degree steps, and unknown codes re-send the current
            // attitude. For example, pitch -30 with code 102 becomes -35.
            switch (event.getCmd()) {
                case 101: // 上
                    pitch += 5;
                    break;

                case 102: // 下
                    pitch -= 5;
                    break;

                case 103: // 左
                    yaw -= 5;
                    break;

                case 104: // 右
                    yaw += 5;
                    break;

                case 105: // 左上
                    pitch += 5;
                    yaw -= 5;
                    break;

                case 107: // 左下
                    pitch -= 5;
                    yaw -= 5;
                    break;

                case 106: // 右上
                    pitch += 5;
                    yaw += 5;
                    break;

                case 108: // 右下
                    pitch -= 5;
                    yaw += 5;
                    break;

                default:
                    break;
            }
            MyDjiGimbalManager.getInstance().setRotate(pitch, roll, yaw);
            return;
        }

        // Reached only when the command is neither zoom nor gimbal, because those branches return.
        if (event.isShootCmd()) {
            MyDjiCameraManager.getInstance().startShootPhoto();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(PtzCmd event) {
        if (mFlightInfo.getTask() == null) return;

        if (!isRemoteControl) return;

        // Codes 9 and 10 step the zoom by one from the current value. Other codes leave the zoom
        // unchanged.
        int value = MyDjiCameraManager.getInstance().getRuleValue();
        switch (event.getCmd()) {
            case 9://变倍Zoom+
                MyDjiCameraManager.getInstance().setZoom(++value);
                break;

            case 10://变倍Zoom-
                MyDjiCameraManager.getInstance().setZoom(--value);
                break;
        }

        // Any non-zero code reaches this block, including 9 and 10. For those codes no case
        // matches, so the unchanged attitude is sent again.
        if (mFlightInfo.getGimbalState() != null && event.getCmd() != 0) {
            // The speed is added to the angles as a raw degree offset. For example, speed 3 with
            // code 5 turns pitch 0 and yaw 10 into pitch 3 and yaw 7.
            int speed = event.getSpeed();
            float pitch = mFlightInfo.getGimbalState().getAttitudeInDegrees().getPitch();
            float roll = mFlightInfo.getGimbalState().getAttitudeInDegrees().getRoll();
            float yaw = mFlightInfo.getGimbalState().getYawRelativeToAircraftHeading();
            switch (event.getCmd()) {
                case 1://左
                    yaw -= speed;
                    break;

                case 2://右
                    yaw += speed;
                    break;

                case 3://上
                    pitch += speed;
                    break;

                case 4://下
                    pitch -= speed;
                    break;

                case 5://左上
                    pitch += speed;
                    yaw -= speed;
                    break;

                case 6://左下
                    pitch -= speed;
                    yaw -= speed;
                    break;

                case 7://右上
                    pitch += speed;
                    yaw += speed;
                    break;

                case 8://右下
                    pitch -= speed;
                    yaw += speed;
                    break;
            }
            MyDjiGimbalManager.getInstance().setRotate(pitch, roll, yaw);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(FlySpeakerInfo info) {
        if (mFlightInfo.getTask() == null) return;

        if (!isRemoteControl) return;

        // The directory is forced here, so inline clips and downloaded clips resolve to the same
        // place.
        info.setDir(MyContants.SpeakerDir.DIR);
        // Current playback is stopped before any new clip is handled, even if the new clip later
        // turns out to be empty.
        MySpeakerManager.getSpeaker().stop();
        // An id of 0 means the audio arrives inline as Base64 in the pcm field rather than being
        // fetched by id.
        if (info.getId() == 0) {
            if (TextUtils.isEmpty(info.getPcm())) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_audio_null));
                return;
            }

            info.setIM(true);
            // A millisecond timestamp is used as the file name, so each inline clip is written to
            // a new file.
            info.setName("" + System.currentTimeMillis());
            byte[] audioBytes = Base64.decode(info.getPcm(), Base64.DEFAULT);
            // Passes false to writeFile before the clip is handed to the speaker.
            MyFileUtils.writeFile(new File(info.getDir() + info.getName()), audioBytes, false);
            MySpeakerManager.getSpeaker().record(info);
            return;
        }

        // A replay value of exactly 1 turns looping on. The same flag is posted so other
        // subscribers can follow the loop state.
        MySpeakerManager.getSpeaker().setLoop(info.getReplay() == 1);
        MyEventBus.post(new FlySpeakerLoopEvent(info.getReplay() == 1));
        // A file already at dir plus name is reused. Otherwise the audio is downloaded by id,
        // written there and then handed to the speaker.
        if (!new File(info.getDir() + info.getName()).exists()) {
            APIFly.getPcm(info.getId(), new MyResultListener<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String pcm) {
                    // An empty download only warns, and nothing is written or played.
                    if (TextUtils.isEmpty(pcm)) {
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_audio_null));
                        return;
                    }

                    byte[] audioBytes = Base64.decode(pcm, Base64.DEFAULT);
                    MyFileUtils.writeFile(new File(info.getDir() + info.getName()), audioBytes, false);
                    MySpeakerManager.getSpeaker().record(info);
                }

                @Override
                public void onFailure(String errorMsg) {
                    MyToastHelper.error(errorMsg);
                }

                @Override
                public void onFinished() {
                }
            });
            return;
        }
        MySpeakerManager.getSpeaker().record(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FloatViewEvent event) {
        // Uses the same login gate as the buttons but skips the connection and telemetry checks,
        // and passes true to now.
        if (!MyDjiAccountManager.getInstance().isLogin()) {
            loginForDji();
            return;
        }
        if (isFlightPermissions() && isBiuSupport() && isModelSupport(MyDjiManager.getInstance().isProModel())) {
            now(true, FlyDjiTaskActivity.class);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiConnectEvent event) {
        // The event is sticky, so the latest connection state is applied on subscribe. It is
        // skipped when the view binding has not been created yet.
        if (binding == null) return;
        binding.deviceTv.setCompoundDrawablesWithIntrinsicBounds(event.isConnected ? R.mipmap.main_icon_dot_green : R.mipmap.main_icon_dot_red, 0, 0, 0);
        // A connected drone whose name contains the Mavic 2 Enterprise Advanced string is shown as
        // M2EA, and any other name is shown unchanged.
        binding.deviceTv.setText(event.isConnected ? (CommonApplication.mUavName.contains("Mavic 2 enterprise Advanced") ? "M2EA" : CommonApplication.mUavName) : StringUtils.getString(R.string.yusky_uav_disconnected));
    }
}
