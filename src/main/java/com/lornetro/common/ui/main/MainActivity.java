/*
 * Hosts the home screen. initView places the banner and the box, dog-box and hangar mode
 * fragments, and onViewClick binds the side menu: most entries open a screen in portrait, and the
 * session entry posts an event. On every resume it fetches the service status into
 * CommonApplication.mFunction, which the mode fragments' checks read at click time. It also puts a
 * fresh fragment in frameLayout2 chosen by the cached TaskMode, so a task-mode change made
 * elsewhere applies when the user returns.
 */
package com.lornetro.common.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIService;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.MainActivityBinding;
import com.lornetro.common.entity.ServiceStatus;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.event.SessionEvent;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.session.SessionMode;
import com.lornetro.common.ui.device.DeviceListActivity;
import com.lornetro.common.ui.personnel.PersonnelListActivity;
import com.lornetro.common.ui.record.RecordListActivity;
import com.lornetro.common.ui.stiuation.SituationActivity;
import com.lornetro.common.ui.template.TemplateListActivity;
import com.lornetro.common.ui.user.UserActivity;
import com.lornetro.common.ui.zone.CustomZoneListActivity;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class MainActivity extends BaseMainActivity<MainActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initFregment();
        // The session entry is hidden when no session mode is configured.
        binding.mainControl.sessionLayout.setVisibility(CommonApplication.config.sessionMode == SessionMode.NULL ? View.GONE : View.VISIBLE);
        // The version image shows only when the app is not on MSDK v4.
        binding.versionImv.setVisibility(!CommonApplication.isMsdkV4() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {
        binding.mainControl.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu screen receives an orientation extra set to portrait, the same extra
                // BaseModeFragment passes to the apply screen.
                startActivity(new Intent(MainActivity.this, UserActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.sessionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens nothing itself; it only posts a SessionEvent for whichever subscriber
                // handles sessions.
                MyEventBus.post(new SessionEvent());
            }
        });
        binding.mainControl.situationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SituationActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RecordListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.personnelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PersonnelListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.deviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DeviceListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.zoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CustomZoneListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.mainControl.trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TemplateListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status request is asynchronous, so the fragment placed next may run on the previous
        // flags until the response arrives.
        updateFunction();
        updateFregment();
    }

    /**
     * frameLayout2 is not filled here; updateFregment fills it on each resume.
     */
    private void initFregment() {
        replace(R.id.frameLayout1, new MainBannerFragment(), "MainBannerFragment");
        replace(R.id.frameLayout3, RouterManager.getFlyBoxModeFragment(), "FlyBoxModeFragment");
        replace(R.id.frameLayout4, RouterManager.getDogBoxModeFragment(), "DogBoxModeFragment");
        replace(R.id.frameLayout5, RouterManager.getHangarModeFragment(), "HangarModeFragment");
    }

    /**
     * A new fragment is created on every resume, so a DjiModeFragment starts again with its
     * telemetry timestamp at 0.
     */
    private void updateFregment() {
        TaskMode taskMode = CommonCache.getTaskMode();
        switch (taskMode) {
            case THIRD:
                replace(R.id.frameLayout2, new ThirdModeFragment(), "ThirdModeFragment");
                break;
            default:
                replace(R.id.frameLayout2, new DjiModeFragment(), "DjiModeFragment");
                break;
        }
    }

    private void updateFunction() {
        APIService.serviceStatus(new MyResultListener<ServiceStatus>() {
            @Override
            public void onFailure(String errorMsg) {
                MyToastHelper.warning(errorMsg);
            }

            @Override
            public void onSuccess(ServiceStatus serviceStatus) {
                if (serviceStatus != null) {
                    LogUtils.d("=====serviceStatus : " + serviceStatus);
                    // Base service is always turned on when a status arrives; every other flag
                    // takes the server's value. On failure, the flags keep their previous values
                    // and only a toast shows.
                    CommonApplication.mFunction.setBaseEnabled(true);
                    CommonApplication.mFunction.setBoxEnabled(serviceStatus.getBoxBaseService());
                    CommonApplication.mFunction.setSessionEnabled(serviceStatus.getRtcTalk());
                    CommonApplication.mFunction.setModelEnabled(serviceStatus.getUavModelLimit());
                    CommonApplication.mFunction.setPointEnabled(serviceStatus.getTrackPointLimit());
                    CommonApplication.mFunction.setLiveEnabled(serviceStatus.getLiveLimit());
                    CommonApplication.mFunction.setBiuEnabled(serviceStatus.getTagPoint());
                    // The view is checked for null because this callback arrives asynchronously.
                    // The personnel entry shows only when base service is on and the user is a
                    // system user.
                    if (binding != null) {
                        binding.mainControl.personnelLayout.setVisibility(!CommonApplication.mFunction.isBaseEnabled() || !CommonCache.getUser().isSys() ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }
        });

    }

}
