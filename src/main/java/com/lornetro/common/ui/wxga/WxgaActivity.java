/*
 * Hosts the wide-layout main screen. It puts either the box-mode or the remote-controller-mode
 * fragment into mainLayout, sets feature flags on the shared CommonApplication.mFunction object,
 * and wires the side-menu entries to their screens. Which menu entries are visible is decided once
 * in initView from application config and SDK version. Click handlers are attached to every entry
 * regardless of visibility.
 */
package com.lornetro.common.ui.wxga;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.databinding.WxgaActivityBinding;
import com.lornetro.common.event.SessionEvent;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.session.SessionMode;
import com.lornetro.common.ui.device.DeviceListActivity;
import com.lornetro.common.ui.main.BaseMainActivity;
import com.lornetro.common.ui.personnel.PersonnelListActivity;
import com.lornetro.common.ui.record.RecordListActivity;
import com.lornetro.common.ui.stiuation.SituationActivity;
import com.lornetro.common.ui.template.TemplateListActivity;
import com.lornetro.common.ui.user.UserActivity;
import com.lornetro.common.ui.zone.CustomZoneListActivity;
import com.yz.base.utils.MyEventBus;

public class WxgaActivity extends BaseMainActivity<WxgaActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs the base activity setup first, before this screen adds its fragment and changes
        // entry visibility.
        super.initView(savedInstanceState);

        // Both mode fragments share the mainLayout container; CommonApplication.isYuskyBox()
        // decides which one is created.
        initFregment();

        // The flags live on shared application state, so other screens reading mFunction see all
        // seven features enabled once this screen has initialised.
        updateFunction();

        // The session entry is hidden only when the configured session mode is NULL.
        binding.mainControl.sessionLayout.setVisibility(CommonApplication.config.sessionMode == SessionMode.NULL ? View.GONE : View.VISIBLE);

        // Device, zone and personnel entries are hidden and the hangar entry is shown for this
        // layout. Their click handlers below are still attached, so changing visibility here is
        // enough to bring an entry back.
        binding.mainControl.deviceLayout.setVisibility(View.GONE);
        binding.mainControl.zoneLayout.setVisibility(View.GONE);
        binding.mainControl.personnelLayout.setVisibility(View.GONE);
        binding.mainControl.hangarLayout.setVisibility(View.VISIBLE);

        // The version image is shown only when not running on MSDK v4.
        binding.versionImv.setVisibility(CommonApplication.isMsdkV4() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewClick() {
        binding.mainControl.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every screen opened from here gets a portrait orientation extra. Keep new entries
                // consistent.
                startActivity(new Intent(WxgaActivity.this, UserActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.sessionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other entries, this one opens no screen itself; it only posts a
                // SessionEvent for a subscriber to act on.
                MyEventBus.post(new SessionEvent());
            }
        });

        binding.mainControl.situationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, SituationActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, RecordListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.personnelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, PersonnelListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.deviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, DeviceListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.zoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, CustomZoneListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WxgaActivity.this, TemplateListActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        binding.mainControl.hangarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hangar navigation goes through RouterManager and, unlike the intent-based
                // entries, passes no orientation extra.
                RouterManager.intoHangarListActivity();
            }
        });
    }

    private void initFregment() {
        if (CommonApplication.isYuskyBox()) {
            // The string tags match the class names, so any lookup by tag has to use these same
            // strings.
            replace(R.id.mainLayout, new BoxModeFragment(), "BoxModeFragment");
        } else {
            replace(R.id.mainLayout, new RcModeFragment(), "RcModeFragment");
        }
    }

    private void updateFunction() {
        CommonApplication.mFunction.setBaseEnabled(true);
        CommonApplication.mFunction.setBoxEnabled(true);
        CommonApplication.mFunction.setSessionEnabled(true);
        CommonApplication.mFunction.setModelEnabled(true);
        CommonApplication.mFunction.setPointEnabled(true);
        CommonApplication.mFunction.setLiveEnabled(true);
        CommonApplication.mFunction.setBiuEnabled(true);
    }

}
