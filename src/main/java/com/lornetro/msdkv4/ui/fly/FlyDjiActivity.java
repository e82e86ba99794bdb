/*
 * Abstract flight screen for a DJI aircraft that ties the shared video and map layout, a row of
 * payload buttons and several hardware manager singletons into one activity. initView first
 * registers LiveData observers; then each init method reads the hardware's current abilities to
 * show or hide its button and installs a listener on a manager. Those listeners send state back
 * through the LiveData fields, or through main-handler posts that return early once the binding is
 * gone, and onDestroy clears the same listeners. Event-bus subscribers rerun the init steps on
 * each connection event, refresh gimbal and camera readouts, feed telemetry into the video stream
 * and switch the single visible centre panel. Subclasses choose between the task control bar and
 * the other bar through isTask.
 */
package com.lornetro.msdkv4.ui.fly;

import android.graphics.RectF;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.coder.MySeiEncoder;
import com.lornetro.common.entity.CameraInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.TelemetryInfo;
import com.lornetro.common.event.DjiConnectEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.FlyVideoSettingsEvent;
import com.lornetro.common.event.SessionEvent;
import com.lornetro.common.router.IDjiAvoidanceService;
import com.lornetro.common.router.IDjiCameraService;
import com.lornetro.common.router.IDjiGimbalService;
import com.lornetro.common.router.IDjiPayloadService;
import com.lornetro.common.session.SessionMode;
import com.lornetro.common.speaker.ISpeaker;
import com.lornetro.common.ui.fly.FlyBaseActivity;
import com.lornetro.common.ui.fly.FlyCommonPopup;
import com.lornetro.common.ui.fly.FlySpeakerFragment;
import com.lornetro.common.utils.MyDeviceUtils;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.databinding.FlyDjiActivityBinding;
import com.lornetro.msdkv4.dji.MyDjiActiveTrackManager;
import com.lornetro.msdkv4.dji.MyDjiAvoidanceManager;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.lornetro.msdkv4.dji.MyDjiFlightControlManager;
import com.lornetro.msdkv4.dji.MyDjiGimbalManager;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.lornetro.msdkv4.dji.MyDjiPayloadManager;
import com.lornetro.msdkv4.dji.MyDjiVideoManager;
import com.lornetro.msdkv4.entity.PaletteMode;
import com.lornetro.msdkv4.speaker.MySpeakerManager;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.entity.SelectedItem;
import com.yz.base.livedata.MyLiveData;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;
import com.zhouyou.view.seekbar.SignSeekBar;

import dji.common.bus.UXSDKEventBus;
import dji.common.camera.SettingsDefinitions;
import dji.ux.internal.Events;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the binding so subclasses can supply a layout that extends FlyDjiActivityBinding,
 * while every view used here is reached through the shared sub-bindings.
 */
public abstract class FlyDjiActivity<T extends FlyDjiActivityBinding> extends FlyBaseActivity<T> {

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected ViewGroup getVideoLayout() {
        return binding.flyDjiVideoMap.videoLayout;
    }

    @Override
    protected ViewGroup getMapLayout() {
        return binding.flyDjiVideoMap.mapLayout;
    }

    @Override
    protected View getChangeWindow() {
        return binding.flyDjiVideoMap.changeWindow;
    }

    /**
     * Converts the d70 dimension resource to whole pixels; the cast drops any fractional part, so
     * 70.9 px becomes 70.
     */
    @Override
    protected int getBottomMargin() {
        return (int)getResources().getDimension(R.dimen.d70);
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
     * Decides which control bar and which guide pages appear: true shows the task bar and adds its
     * five guide pages, false shows the other bar instead.
     */
    protected abstract boolean isTask();

    /**
     * Used as a guard by the palette and gimbal popups, so neither popup opens while no product is
     * connected.
     */
    protected boolean isProductConnected() {
        return MyDjiManager.getInstance().isProductConnected();
    }

    @Override
    protected void changeWindow() {
        // The base class updates isVideoFull first; only then is the new value passed on to the
        // flight-control manager, so the order matters.
        super.changeWindow();

        // 全屏大屏切换
        MyDjiFlightControlManager.getInstance().setVideoFull(isVideoFull);
    }

    @Override
    protected void onDestroy() {
        // The manager singletons outlive this activity, so every listener and widget installed
        // during init is cleared here, before super.onDestroy. Without this they would keep
        // callbacks that reach a binding that no longer exists.
        MyDjiVideoManager.getInstance().destroy();

        // 联动
        MyDjiGimbalManager.getInstance().setOnLinkageListener(null);
        // 避障
        MyDjiAvoidanceManager.getInstance().setOnAvoidanceListener(null);
        // 跟踪
        MyDjiActiveTrackManager.getInstance().setUpdateListener(null);
        // 吊舱探照灯
        MyDjiPayloadManager.getInstance().setOnAccessoryAggregationStateListener(null);
        // 相机变焦
        MyDjiCameraManager.getInstance().setOnCameraZoomListener(null);
        MyDjiCameraManager.getInstance().setFpvWidget(null);
        MyDjiCameraManager.getInstance().setThermalTemperatureCallback(null);

        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The guide is built before the feature init steps run, so the pages point at the buttons
        // as they are laid out from XML. Observers are registered before any init step can post a
        // LiveData value.
        initGuide();
        initObserver();

        // 相机变焦
        initCamera();
        // 喊话器
        initSpeaker();
        // 探照灯
        initSpotlight();
        // 吊舱切换
        initPayload();
        // 伪彩色
        initPalette();
        // 联动
        initLinkage();
        // 避障
        initAvoidance();

        // Scrolls the control strip to its right end so the last buttons start in view.
        binding.controlHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);

        binding.flyTaskControl.getRoot().setVisibility(isTask() ? View.VISIBLE : View.GONE);
        binding.flyBiuControl.getRoot().setVisibility(isTask() ? View.GONE : View.VISIBLE);
        // flashLightFlyBtn stays hidden for good. activeTrackFlyBtn is hidden here only until
        // initActiveTrack below sets it from tracking support.
        binding.flyBaseControl.flashLightFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.activeTrackFlyBtn.setVisibility(View.GONE);
        binding.flyBaseControl.sessionFlyBtn.setVisibility(CommonApplication.config.sessionMode == SessionMode.NULL ? View.GONE : View.VISIBLE);
        // This runs after initPayload, so at start-up the payload button follows FPV support and
        // not the multi-stream check. On a connection event only initPayload runs again, so after
        // that the multi-stream rule decides.
        binding.flyBaseControl.payloadFlyBtn.setVisibility(!MyDjiManager.getInstance().isFPVSupport() ? View.GONE : View.VISIBLE);

        // Tracking views start hidden. initActiveTrack then shows the right ones from the
        // manager's support and start state, which is why it is called after these lines.
        binding.flyActiveTrackControl.getRoot().setVisibility(View.GONE);
        binding.rect1Imv.setVisibility(View.GONE);
        binding.rect2Imv.setVisibility(View.GONE);
        // 跟踪
        initActiveTrack();

        // 视频初始化
        MyDjiVideoManager.getInstance().init();
    }

    @Override
    public void onViewClick() {
        // Steps the IR zoom level through 0, 1, 2, 3, 4 and wraps back to 0: at 3 a tap gives 4
        // ("IRx16"), and at 4 it gives 0 ("IRx1"). The new level is sent to the camera and posted
        // so the label follows.
        binding.zoomControl.irZoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (irzoom >= 4)
                    irzoom = 0;
                else
                    ++irzoom;

                MyDjiCameraManager.getInstance().setZoomForThermal(irzoom);
                irZoomValueLiveData.postValue(irzoom);
            }
        });

        // Each of the five source buttons asks the camera manager to switch to one source. On
        // success the source it reports is posted, so the highlight follows what the camera
        // confirmed rather than which button was tapped. On failure a warning toast shows the
        // message and the highlight stays as it was.
        binding.flyCameraTypeControl.wideTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiCameraManager.getInstance().setCameraSource(IDjiCameraService.SOURCE_WIDE, new MyCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        cameraSourceValueLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
        // Same pattern as the wide button, for the zoom source.
        binding.flyCameraTypeControl.zoomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiCameraManager.getInstance().setCameraSource(IDjiCameraService.SOURCE_ZOOM, new MyCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        cameraSourceValueLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
        // Same pattern, for the IR source.
        binding.flyCameraTypeControl.irTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiCameraManager.getInstance().setCameraSource(IDjiCameraService.SOURCE_IR, new MyCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        cameraSourceValueLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
        // Same pattern, for the split source.
        binding.flyCameraTypeControl.splitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiCameraManager.getInstance().setCameraSource(IDjiCameraService.SOURCE_SPLIT, new MyCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        cameraSourceValueLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
        // Same pattern, for the MSX source. The observer also shows the MSX level bar only while
        // this source is active.
        binding.flyCameraTypeControl.msxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiCameraManager.getInstance().setCameraSource(IDjiCameraService.SOURCE_MSX, new MyCallback<Integer>() {

                    @Override
                    public void onSuccess(Integer data) {
                        cameraSourceValueLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });

        // 吊舱联动
        binding.flyBaseControl.linkageFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLinkage();
            }
        });
        // 吊舱切换
        binding.flyBaseControl.payloadFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayload();
            }
        });
        // 吊舱回头
        binding.flyBaseControl.gimbalBackFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popGimbal();
            }
        });

        // 指南
        binding.flyBaseControl.compassFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCompass();
            }
        });
        // Palette
        binding.flyBaseControl.paletteFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPaletteMode();
            }
        });
        // 探照灯
        binding.flyBaseControl.spotlightFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spotlight panel is not opened here. The click posts an event on the UX SDK
                // bus, which handles the panel.
                UXSDKEventBus.getInstance().post(new Events.SpotlightPanelControlEvent());
            }
        });

        // 避障
        binding.flyBaseControl.collisionAvoidanceFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCollisionAvoidance();
            }
        });
        // 喊话器
        binding.flyBaseControl.speakerFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speaker panel is opened through the app event bus, so it goes through the
                // same FlyCenterShowEvent handler as the other centre panels.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SPEAKER, true));
            }
        });

        // 跟踪
        binding.flyBaseControl.activeTrackFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeActiveTrack();
            }
        });
        // 取消跟踪
        binding.flyActiveTrackControl.flyActiveTrackControlStopImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop, accept and reject only call the tracking manager. The overlay and
                // control-bar state change when the manager reports back through the update
                // listener.
                MyDjiActiveTrackManager.getInstance().stop();
            }
        });

        // 确认跟踪
        binding.flyActiveTrackControl.flyActiveTrackControlAcceptImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiActiveTrackManager.getInstance().accept();
            }
        });
        // 拒绝跟踪
        binding.flyActiveTrackControl.flyActiveTrackControlRejectImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDjiActiveTrackManager.getInstance().reject();
            }
        });

        // SessionFlyBtn
        binding.flyBaseControl.sessionFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session button only posts an event; it is visible only when the configured
                // session mode is not NULL.
                MyEventBus.post(new SessionEvent());
            }
        });
    }

    private void initGuide() {
        // The label is the concrete subclass's simple name, so each subclass keeps its own guide
        // record in NewbieGuide.
        Builder builder = NewbieGuide.with(this)
                .setLabel(this.getClass().getSimpleName());

        // The five task-bar pages come first and only on task screens, because that bar is hidden
        // otherwise. The pages below follow the order of the base control buttons.
        if (isTask()) {
            builder.addGuidePage(GuidePage.newInstance()
                    .addHighLight(binding.flyTaskControl.templateFlyBtn)
                    .setLayoutRes(R.layout.fly_guide_mission));
            builder.addGuidePage(GuidePage.newInstance()
                    .addHighLight(binding.flyTaskControl.remoteControlFlyBtn)
                    .setLayoutRes(R.layout.fly_guide_remote));
            builder.addGuidePage(GuidePage.newInstance()
                    .addHighLight(binding.flyTaskControl.infoFlyBtn)
                    .setLayoutRes(R.layout.fly_guide_info));
            builder.addGuidePage(GuidePage.newInstance()
                    .addHighLight(binding.flyTaskControl.shareFlyBtn)
                    .setLayoutRes(R.layout.fly_guide_share));
            builder.addGuidePage(GuidePage.newInstance()
                    .addHighLight(binding.flyTaskControl.settingsFlyBtn)
                    .setLayoutRes(R.layout.fly_guide_settings));
        }

        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.sessionFlyBtn)
                .setLayoutRes(R.layout.fly_guide_session));

        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.payloadFlyBtn)
                .setLayoutRes(R.layout.fly_guide_payload));

        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.gimbalBackFlyBtn)
                .setLayoutRes(R.layout.fly_guide_gimbal));
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.linkageFlyBtn)
                .setLayoutRes(R.layout.fly_guide_linkage));

        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.compassFlyBtn)
                .setLayoutRes(R.layout.fly_guide_compass));
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.collisionAvoidanceFlyBtn)
                .setLayoutRes(R.layout.fly_guide_collision));
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.speakerFlyBtn)
                .setLayoutRes(R.layout.fly_guide_speaker));

        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.paletteFlyBtn)
                .setLayoutRes(R.layout.fly_guide_palette));
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLight(binding.flyBaseControl.spotlightFlyBtn)
                .setLayoutRes(R.layout.fly_guide_spotlight));
        // show is called once all pages are added; NewbieGuide shows the pages in the order they
        // were added.
        builder.show();
    }

    /**
     * postValue is used from SDK callback threads. If several values are posted before the main
     * thread runs, only the last one is delivered, and observers receive values only while the
     * activity is at least started.
     */
    protected MyLiveData<Integer> zoomValueLiveData = new MyLiveData<>();
    protected MyLiveData<Boolean> zoomVisibileLiveData = new MyLiveData<>();
    protected MyLiveData<Integer> irZoomValueLiveData = new MyLiveData<>();
    protected MyLiveData<Boolean> irZoomVisibileLiveData = new MyLiveData<>();
    protected MyLiveData<Integer> cameraSourceValueLiveData = new MyLiveData<>();
    protected MyLiveData<Boolean> cameraSourceVisibileLiveData = new MyLiveData<>();
    /**
     * Text items for the zoom wheel, one per whole zoom step from min to max. onZoomInit clears
     * and refills the list on the main thread before it sets a new adapter.
     */
    private List<String> zooms = new ArrayList<>();
    /**
     * Current IR zoom level, 0 to 4. Tap handling and camera reports both write it, so the next
     * tap steps on from whichever came last.
     */
    private int irzoom;

    private void initObserver() {
        zoomValueLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The posted value is used directly as the wheel's item index.
                binding.zoomControl.wheelView.setCurrentItem(integer);
            }
        });
        zoomVisibileLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visibile) {
                // INVISIBLE rather than GONE keeps the wheel's space in the layout while it is
                // hidden.
                binding.zoomControl.wheelView.setVisibility(visibile ? View.VISIBLE : View.INVISIBLE);
            }
        });
        irZoomValueLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                String value = "";
                // Maps levels 0 to 4 onto labels whose factor doubles each step. Any other value
                // leaves the label empty.
                switch (integer) {
                    case 0:
                        value = "IRx1";
                        break;
                    case 1:
                        value = "IRx2";
                        break;
                    case 2:
                        value = "IRx4";
                        break;
                    case 3:
                        value = "IRx8";
                        break;
                    case 4:
                        value = "IRx16";
                        break;
                }

                binding.zoomControl.irZoomTv.setText(value);
            }
        });
        irZoomVisibileLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visibile) {
                binding.zoomControl.irZoomTv.setVisibility(visibile ? View.VISIBLE : View.INVISIBLE);
            }
        });
        cameraSourceValueLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Whether the MSX button shows is checked again on every source change, because it
                // depends on the camera being thermal, not on the chosen source.
                binding.flyCameraTypeControl.msxTv.setVisibility(MyDjiCameraManager.getInstance().isThermalCamera() ? View.VISIBLE : View.GONE);

                // Only the button whose constant equals the posted source turns white; all the
                // others turn gray. An unknown value leaves all five gray.
                binding.flyCameraTypeControl.wideTv.setTextColor(ColorUtils.getColor(integer == IDjiCameraService.SOURCE_WIDE ? R.color.white : R.color.gray_666666));
                binding.flyCameraTypeControl.zoomTv.setTextColor(ColorUtils.getColor(integer == IDjiCameraService.SOURCE_ZOOM ? R.color.white : R.color.gray_666666));
                binding.flyCameraTypeControl.irTv.setTextColor(ColorUtils.getColor(integer == IDjiCameraService.SOURCE_IR ? R.color.white : R.color.gray_666666));
                binding.flyCameraTypeControl.splitTv.setTextColor(ColorUtils.getColor(integer == IDjiCameraService.SOURCE_SPLIT ? R.color.white : R.color.gray_666666));
                binding.flyCameraTypeControl.msxTv.setTextColor(ColorUtils.getColor(integer == IDjiCameraService.SOURCE_MSX ? R.color.white : R.color.gray_666666));
                binding.msxSeekBar.setVisibility((integer == IDjiCameraService.SOURCE_MSX) ? View.VISIBLE : View.GONE);
            }
        });
        cameraSourceVisibileLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visibile) {
                binding.flyCameraTypeControl.getRoot().setVisibility(visibile ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initCamera() {
        // The FPV widget is handed to the camera manager before zoom initialisation starts;
        // onDestroy sets it back to null.
        MyDjiCameraManager.getInstance().setFpvWidget(binding.flyDjiVideoMap.fPVWidget);

        MyDjiCameraManager.getInstance().setOnCameraZoomListener(new IDjiCameraService.OnCameraZoomListener() {
            // Stored from onZoomInit. The wheel code below uses the min parameter captured from
            // that same call.
            int max = 0;
            int min = 0;

            @Override
            public void onZoomInit(int max, int min) {
                this.max = max;
                this.min = min;
                // The callback may arrive off the main thread, so the wheel is rebuilt through the
                // main handler. The binding null check skips the work if the activity has already
                // been destroyed.
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null)
                            return;

                        zooms.clear();
                        // The loop is inclusive at both ends: min 1 and max 10 give ten items, "1"
                        // to "10".
                        for (int i = min; i <= max; i++)
                            zooms.add("" + i);
                        binding.zoomControl.wheelView.setAdapter(new WheelAdapter() {
                            @Override
                            public int getItemsCount() {
                                return zooms.size();
                            }

                            @Override
                            public Object getItem(int index) {
                                return zooms.get(index);
                            }

                            @Override
                            public int indexOf(Object o) {
                                return zooms.indexOf(o);
                            }
                        });
                        binding.zoomControl.wheelView.setCyclic(false);
                        binding.zoomControl.wheelView.setItemsVisibleCount(13);//奇数,偶数的话不居中。
                        binding.zoomControl.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int i) {
                                // Wheel index i stands for zoom step i + min. With min 1, picking
                                // index 4 asks for zoom 5. Success needs no action because the
                                // camera reports its value through onRuleValue.
                                MyDjiCameraManager.getInstance().setZoom(i + min, new MyCallback<Integer>() {

                                    @Override
                                    public void onSuccess(Integer data) {

                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        MyToastHelper.warning(msg);
                                    }
                                });
                            }
                        });
                        // The wheel is shown only after its adapter and listener are in place.
                        zoomVisibileLiveData.postValue(true);
                    }
                });
            }

            @Override
            public void onZoomFailure(String msg) {
                zoomVisibileLiveData.postValue(false);
            }

            @Override
            public void onRuleValue(int ruleValue) {
                zoomValueLiveData.postValue(ruleValue);
            }

            @Override
            public void onIR(int ruleValue) {
                // The field is updated as well as the LiveData, so the next tap on the IR label
                // steps on from the level the camera reported.
                irzoom = ruleValue;
                irZoomValueLiveData.postValue(irzoom);
                irZoomVisibileLiveData.postValue(true);
            }

            @Override
            public void onIRFailure(String msg) {
                irZoomVisibileLiveData.postValue(false);
            }
        });
        // Called after the listener is set, so every zoom callback from this initialisation has a
        // receiver.
        MyDjiCameraManager.getInstance().initZoom();

        // The source bar stays hidden until the camera reports a source; on failure it is hidden
        // again.
        MyDjiCameraManager.getInstance().getCameraSource(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                cameraSourceValueLiveData.postValue(data);
                cameraSourceVisibileLiveData.postValue(true);
            }

            @Override
            public void onFailure(String msg) {
                cameraSourceVisibileLiveData.postValue(false);
            }
        });

        MyDjiCameraManager.getInstance().setThermalTemperatureCallback(new MyCallback<Float>() {
            @Override
            public void onSuccess(Float data) {
                // Each reading is shown as a toast with a degree Celsius suffix. Failures are
                // dropped without any message.
                MyToastHelper.info(data + "°C");
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        binding.msxSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Sends the level on every progress change and ignores fromUser, so changes made
                // in code also go to the camera.
                MyDjiCameraManager.getInstance().setMSXLevel(progress);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        // The reported level is applied on the main thread, behind the same null check on the
        // binding.
        MyDjiCameraManager.getInstance().getMSXLevel(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer level) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null)
                            return;

                        binding.msxSeekBar.setProgress(level);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        // 延时两秒设置相机模式
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null callback means the result of setting the mode is ignored.
                MyDjiCameraManager.getInstance().setCameraMode(IDjiCameraService.MODE_SHOOT, null);
            }
        }, 2000);
    }

    /**
     * Shared with subclasses; it is replaced with the current speaker each time initSpeaker runs.
     */
    protected ISpeaker mSpeaker;
    private FlySpeakerFragment mFlySpeakerFragment;

    private void initSpeaker() {
        mSpeaker = MySpeakerManager.getSpeaker();
        // 44100 Hz recording. The audio source depends on a device check and is VOICE_RECOGNITION
        // on that device, VOICE_COMMUNICATION elsewhere. A new recorder is set on every call,
        // including calls from connection events.
        mSpeaker.setAudioRecorder(new AudioRecorder(44100, MyDeviceUtils.isDJIRCProEnterprise() ? MediaRecorder.AudioSource.VOICE_RECOGNITION : MediaRecorder.AudioSource.VOICE_COMMUNICATION));
        // The fragment is created and added to speakerLayout only once. Later calls keep the
        // existing fragment, which still holds the speaker object that was set when it was
        // created.
        if (mFlySpeakerFragment == null) {
            mFlySpeakerFragment = new FlySpeakerFragment();
            mFlySpeakerFragment.setSpeaker(mSpeaker);
            mFragmentManager.beginTransaction().replace(R.id.speakerLayout, mFlySpeakerFragment).commitNowAllowingStateLoss();
        }
        // The button follows whether the speaker is connected at the moment of this call.
        binding.flyBaseControl.speakerFlyBtn.setVisibility(mSpeaker.isConnected() ? View.VISIBLE : View.GONE);
    }

    private void initSpotlight() {
        // 探照灯
        MyDjiPayloadManager.getInstance().setOnAccessoryAggregationStateListener(new IDjiPayloadService.OnAccessoryAggregationStateListener() {
            @Override
            public void onSpotlightState(boolean has) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null)
                            return;

                        binding.flyBaseControl.spotlightFlyBtn.setVisibility(has ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });

        binding.flyBaseControl.spotlightFlyBtn.setVisibility(MyDjiPayloadManager.getInstance().isSpotlightConnected() ? View.VISIBLE : View.GONE);
    }

    private void initPayload(){
        // 吊舱切换
        binding.flyBaseControl.payloadFlyBtn.setVisibility(MyDjiManager.getInstance().isMultiStreamPlatform() ? View.VISIBLE : View.GONE);
    }

    private void initPalette(){
        binding.flyBaseControl.paletteFlyBtn.setVisibility(MyDjiCameraManager.getInstance().hasThermal() ? View.VISIBLE : View.GONE);
    }

    private void initAvoidance(){
        // 避障
        binding.flyBaseControl.collisionAvoidanceFlyBtn.setVisibility(MyDjiAvoidanceManager.getInstance().isFlightAssistantSupported() ? View.VISIBLE : View.GONE);

        MyDjiAvoidanceManager.getInstance().setOnAvoidanceListener(new IDjiAvoidanceService.OnAvoidanceListener() {
            @Override
            public void onAvoidance(boolean isEnabled) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null)
                            return;

                        binding.flyBaseControl.collisionAvoidanceFlyBtn.setBackgroundResource(isEnabled ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
                    }
                });
            }
        });
        // Called only once the listener above is installed.
        MyDjiAvoidanceManager.getInstance().getCollisionAvoidanceEnabled();
    }

    /**
     * Last linkage state reported by the gimbal manager; it is false until the first report
     * arrives.
     */
    private boolean isLinkage = false;

    private void initLinkage() {
        // 联动
        MyDjiGimbalManager.getInstance().setOnLinkageListener(new IDjiGimbalService.OnLinkageListener() {
            @Override
            public void onLinkage(boolean isEnabled) {
                // The flag is stored before the binding check, so changeLinkage still toggles from
                // the reported state even when no view can be updated.
                isLinkage = isEnabled;

                if (binding == null)
                    return;

                binding.flyBaseControl.linkageFlyBtn.setBackgroundResource(isLinkage ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
            }
        });
        MyDjiGimbalManager.getInstance().getLinkage();
        // The button shows only when the gimbal manager reports gimbals.
        binding.flyBaseControl.linkageFlyBtn.setVisibility(MyDjiGimbalManager.getInstance().isGimbals() ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the drag-to-select overlay is switched on. While tracking is not running,
     * changeActiveTrack flips it; at init it copies the manager's start state.
     */
    private boolean isActiveTrack = false;

    private void initActiveTrack() {
        MyDjiActiveTrackManager.getInstance().setUpdateListener(new MyDjiActiveTrackManager.UpdateListener() {
            @Override
            public void onUpdate(RectF rectF) {
                // The manager gives a rectangle as fractions of the view. It is scaled to pixels
                // of rect2Imv's parent: centre (0.5, 0.5) with size 0.2 x 0.4 in a 1000 x 500
                // parent gives left 400, top 150, right 600, bottom 350, so the box is 200 x 200.
                if (rectF != null) {
                    if (binding.rect2Imv != null) {
                        int width = ((View)binding.rect2Imv.getParent()).getWidth();
                        int height = ((View)binding.rect2Imv.getParent()).getHeight();

                        int l = (int) ((rectF.centerX() - (rectF.width() / 2)) * width);
                        int t = (int) ((rectF.centerY() - (rectF.height() / 2)) * height);
                        int r = (int) ((rectF.centerX() + (rectF.width() / 2)) * width);
                        int b = (int) ((rectF.centerY() + (rectF.height() / 2)) * height);

                        binding.rect2Imv.setX(l);
                        binding.rect2Imv.setY(t);
                        binding.rect2Imv.getLayoutParams().width = r - l;
                        binding.rect2Imv.getLayoutParams().height = b - t;
                        binding.rect2Imv.requestLayout();
                    }
                } else {
                    if (binding.rect2Imv != null) {
                        binding.rect2Imv.setX(0);
                        binding.rect2Imv.setY(0);
                        binding.rect2Imv.getLayoutParams().width = 0;
                        binding.rect2Imv.getLayoutParams().height = 0;
                        binding.rect2Imv.requestLayout();
                    }
                }
                // After each update the accept, reject and stop bar follows whether tracking has
                // started.
                binding.flyActiveTrackControl.getRoot().setVisibility(!MyDjiActiveTrackManager.getInstance().isStart() ? View.GONE : View.VISIBLE);
            }
        });

        // The selection overlays show only when tracking is supported but not yet started; the
        // control bar shows only while tracking is running.
        binding.rect1Imv.setVisibility(MyDjiActiveTrackManager.getInstance().isSupport() && !MyDjiActiveTrackManager.getInstance().isStart() ? View.VISIBLE : View.GONE);
        binding.rect2Imv.setVisibility(MyDjiActiveTrackManager.getInstance().isSupport() && !MyDjiActiveTrackManager.getInstance().isStart() ? View.VISIBLE : View.GONE);
        binding.flyActiveTrackControl.getRoot().setVisibility(MyDjiActiveTrackManager.getInstance().isSupport() && MyDjiActiveTrackManager.getInstance().isStart() ? View.VISIBLE : View.GONE);
        binding.flyBaseControl.activeTrackFlyBtn.setVisibility(!MyDjiActiveTrackManager.getInstance().isSupport() ? View.GONE : View.VISIBLE);

        isActiveTrack = MyDjiActiveTrackManager.getInstance().isStart();
        binding.flyBaseControl.activeTrackFlyBtn.setBackgroundResource(isActiveTrack ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
    }

    public void changeLinkage() {
        // Sends the opposite of the last reported state. Before any report arrives this is true;
        // the button colour changes when onLinkage reports back.
        MyDjiGimbalManager.getInstance().setLinkage(!isLinkage);
    }

    public void changePayload() {
        MyDjiCameraManager.getInstance().getCameraIndex(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Switches between the FPV and main camera indexes. Any other index, or a failed
                // query, does nothing, and the result of the switch is ignored.
                switch (data) {
                    case IDjiCameraService.INDEX_FPV:
                        MyDjiCameraManager.getInstance().setCameraIndex(IDjiCameraService.INDEX_MAIN, null);
                        break;
                    case IDjiCameraService.INDEX_MAIN:
                        MyDjiCameraManager.getInstance().setCameraIndex(IDjiCameraService.INDEX_FPV, null);
                        break;
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    private void changeCompass() {
        // Toggles the compass widget. The button background reads the visibility after the toggle,
        // so blue means the compass is now shown.
        binding.compassWidget.setVisibility(binding.compassWidget.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.flyBaseControl.compassFlyBtn.setBackgroundResource(binding.compassWidget.getVisibility() == View.VISIBLE ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
    }

    private void changeCollisionAvoidance() {
        // Reads the enabled state from the avoidance manager, not from the button, so each tap
        // asks for the opposite of what the manager last holds.
        MyDjiAvoidanceManager.getInstance().setCollisionAvoidance(!MyDjiAvoidanceManager.getInstance().isAvoidanceEnabled());
    }

    private void changeActiveTrack() {
        // Selection mode cannot be toggled while tracking is running; the user must stop tracking
        // first.
        if (MyDjiActiveTrackManager.getInstance().isStart()) {
            MyToastHelper.warning("跟踪任务未结束");
            return;
        }

        isActiveTrack = !isActiveTrack;
        binding.flyBaseControl.activeTrackFlyBtn.setBackgroundResource(isActiveTrack ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
        // Showing rect1Imv also turns on the drag handling in dispatchTouchEvent, which works only
        // while this view is visible.
        binding.rect1Imv.setVisibility(isActiveTrack ? View.VISIBLE : View.GONE);
        binding.rect2Imv.setVisibility(isActiveTrack ? View.VISIBLE : View.GONE);
    }

    private void popPaletteMode() {
        if (isProductConnected()) {
            // The last PaletteMode constant is left out: with N constants, ids 0 to N-2 are
            // listed. Each id is later passed to ThermalPalette.find, so the order of PaletteMode
            // must match those palette ids.
            int count = PaletteMode.values().length - 1;
            List<SelectedItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                SelectedItem item = new SelectedItem();
                item.setId(i);
                // English or Chinese names are picked by the overseas setting.
                item.setName(CommonApplication.config.otherConfig.isOverseas() ? PaletteMode.getEn(i) : PaletteMode.getCn(i));
                items.add(item);
            }

            MyListPopupWindow myListPopupWindow = new MyListPopupWindow.Builder(this)
                    .setItems(items)
                    .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                        @Override
                        public void onClick(SelectedItem item) {
                            // The button label changes right away, whatever the outcome of the
                            // palette change.
                            binding.flyBaseControl.paletteFlyBtn.setName(item.getName());
                            MyDjiCameraManager.getInstance().setPalette(SettingsDefinitions.ThermalPalette.find(item.getId()));
                        }
                    })
                    .build();
            myListPopupWindow.show(getWindow().getDecorView());
        }
    }

    public void popGimbal() {
        if (isProductConnected()) {
            List<SelectedItem> items = new ArrayList<>();
            // Three fixed choices whose ids 0, 1 and 2 map to 0, -45 and -90 degrees, shown in one
            // row of three above the gimbal button.
            for (int i = 0; i < 3; i++) {
                SelectedItem item = new SelectedItem();
                item.setId(i);
                switch (i) {
                    case 0:
                        item.setName("0°");
                        break;
                    case 1:
                        item.setName("-45°");
                        break;
                    case 2:
                        item.setName("-90°");
                        break;
                }
                items.add(item);
            }

            FlyCommonPopup flyCommonPopup = new FlyCommonPopup.Builder(this)
                    .setPosition(FlyCommonPopup.TOP)
                    .setSpanCount(3)
                    .setItems(items)
                    .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                        @Override
                        public void onClick(SelectedItem item) {
                            // The chosen angle is the first argument of setRotate; the other two
                            // angles stay 0, and a null callback ignores the result.
                            switch (item.getId()) {
                                case 0:
                                    MyDjiGimbalManager.getInstance().setRotate(0.0, 0.0, 0.0, false, null);
                                    break;
                                case 1:
                                    MyDjiGimbalManager.getInstance().setRotate(-45.0, 0.0, 0.0, false, null);
                                    break;
                                case 2:
                                    MyDjiGimbalManager.getInstance().setRotate(-90.0, 0.0, 0.0, false, null);
                                    break;
                            }
                        }
                    })
                    .build();
            flyCommonPopup.show(binding.flyBaseControl.gimbalBackFlyBtn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DjiConnectEvent event) {
        // On connection, a pro model without the model function enabled gets a warning and the
        // screen closes. finish only schedules the close, so the init steps below still run.
        if (event.isConnected) {
            if (!CommonApplication.mFunction.isModelEnabled() && MyDjiManager.getInstance().isProModel()) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_model_limit));
                finish();
            }
        }

        // 相机变焦
        initCamera();
        // 喊话器
        initSpeaker();
        // 探照灯
        initSpotlight();
        // 吊舱切换
        initPayload();
        // 伪彩色
        initPalette();
        // 联动
        initLinkage();
        // 避障
        initAvoidance();
        // 跟踪
        initActiveTrack();
    }

    /**
     * Touch point of the last ACTION_DOWN, used as the fixed corner while the selection box is
     * dragged.
     */
    private float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dragging draws the selection only while rect1Imv is visible and tracking has not
        // started. super.dispatchTouchEvent is called in every case, so the views underneath still
        // get the touch.
        if (binding.rect1Imv.getVisibility() == View.VISIBLE && !MyDjiActiveTrackManager.getInstance().isStart()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The min and max of the down point and the current point make a box for a
                    // drag in any direction: down (300, 200) moved to (100, 400) gives left 100,
                    // top 200, right 300, bottom 400.
                    int l = (int)(downX < ev.getX() ? downX : ev.getX());
                    int t = (int)(downY < ev.getY() ? downY : ev.getY());
                    int r = (int)(downX < ev.getX() ? ev.getX() : downX);
                    int b = (int)(downY < ev.getY() ? ev.getY() : downY);

                    binding.rect1Imv.setX(l);
                    binding.rect1Imv.setY(t);
                    binding.rect1Imv.getLayoutParams().width = r - l;
                    binding.rect1Imv.getLayoutParams().height = b - t;
                    binding.rect1Imv.requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the drawn box becomes a fractional rectangle and starts tracking;
                    // then the box collapses to zero size at the origin, ready for the next drag.
                    RectF rectF = getActiveTrackRect(binding.rect1Imv);
                    MyDjiActiveTrackManager.getInstance().start(rectF);

                    binding.rect1Imv.setX(0);
                    binding.rect1Imv.setY(0);
                    binding.rect1Imv.getLayoutParams().width = 0;
                    binding.rect1Imv.getLayoutParams().height = 0;
                    binding.rect1Imv.requestLayout();
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gives the view's box as fractions of its parent's size. For a view laid out at left 0 and
     * moved to x 200 with width 300 in a 1000 px wide parent, left is (0 + 200) / 1000 = 0.2 and
     * right is (300 + 200) / 1000 = 0.5.
     */
    private RectF getActiveTrackRect(View view) {
        View parent = (View) view.getParent();
        return new RectF((view.getLeft() + view.getX()) / parent.getWidth(),
                (view.getTop() + view.getY()) / parent.getHeight(),
                (view.getRight() + view.getX()) / parent.getWidth(),
                (view.getBottom() + view.getY()) / parent.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CameraInfo info) {
        cameraSourceValueLiveData.postValue(info.getSource());
        // The zoom wheel shows only for the zoom source when getCamera is not 0; every other case
        // hides it.
        if (info.getSource() == IDjiCameraService.SOURCE_ZOOM && info.getCamera() != 0) {
            zoomVisibileLiveData.postValue(true);
        } else {
            zoomVisibileLiveData.postValue(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GimbalInfo info) {
        // 姿态
        binding.flyDjiDashboard.gimbalPitchTv.setText(StringUtils.getString(R.string.yusky_gimbal_pitch) + " : " + NumberUtils.format(info.getGimbalPitch(), 1, false));
        // Each angle is shown with one fractional digit and no grouping, after its localized
        // label.
        binding.flyDjiDashboard.gimbalRollTv.setText(StringUtils.getString(R.string.yusky_gimbal_roll) + " : " + NumberUtils.format(info.getGimbalRoll(), 1, false));
        binding.flyDjiDashboard.gimbalYawTv.setText(StringUtils.getString(R.string.yusky_gimbal_yaw) + " : " + NumberUtils.format(info.getGimbalYaw(), 1, false));
    }

    /**
     * Runs on an async thread, so encoding does not run on the main thread. Each telemetry event
     * is encoded into SEI bytes and given to the video manager.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TelemetryInfo info) {
       byte[] sei = MySeiEncoder.INSTANCE.encode(info);
       MyDjiVideoManager.getInstance().setSei(sei);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyVideoSettingsEvent event) {
        // Any change to video settings restarts the encoder so the new settings are used.
        MyDjiVideoManager.getInstance().resetEncoder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyCenterShowEvent event) {
        // Every child of centerLayout is hidden first, so at most one centre panel is visible. A
        // hide event, or an id not listed below, leaves them all hidden.
        int count = binding.centerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            binding.centerLayout.getChildAt(i).setVisibility(View.GONE);
        }

        switch (event.id) {
            case FlyCenterShowEvent.SPEAKER:
                binding.speakerLayout.setVisibility(!event.isShow ? View.GONE : View.VISIBLE);
                break;
            case FlyCenterShowEvent.TEMPLATE:
                binding.templateLayout.setVisibility(!event.isShow ? View.GONE : View.VISIBLE);
                break;
            case FlyCenterShowEvent.SETTINGS:
                binding.settingsLayout.setVisibility(!event.isShow ? View.GONE : View.VISIBLE);
                break;
            case FlyCenterShowEvent.FLIGHT_PILOT:
                binding.flightPointLayout.setVisibility(!event.isShow ? View.GONE : View.VISIBLE);
                break;
            case FlyCenterShowEvent.FLIGHT_AREA:
                binding.flightAreaLayout.setVisibility(!event.isShow ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
