/*
 * Builds the box-task flight settings screen from up to eight slots. Each addSettingsN method
 * places a child settings fragment into frame layout N and returns a FlySettings entry holding its
 * icon, title text and a true flag, or returns null and adds no fragment. The Box from the
 * arguments goes on to the camera and bitrate pages, so initView reads it before the base
 * initialisation runs. Slots 7 and 8 are always empty, and slot 2 is empty on WXGA configurations.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.ui.common.BoxVideoSettingsFragment;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.databinding.FlySettingsFragmentBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.FlySettings;
import com.lornetro.common.ui.fly.FlyAssignPointSettingsFragment;
import com.lornetro.common.ui.fly.FlyBaseSettingsFragment;
import com.lornetro.common.ui.fly.FlyCustomZoneSettingsFragment;
import com.lornetro.common.ui.fly.FlyOtherSettingsFragment;

public class FlyBoxTaskSettingsFragment extends FlyBaseSettingsFragment<FlySettingsFragmentBinding> {
    /**
     * Box read from the "box" argument; it is null if the caller passed none, and is handed on
     * as-is to the slot 1 and slot 5 fragments.
     */
    private Box mBox;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assigned before super.initView so that addSettings1 and addSettings5, if called during
        // the base initialisation, already see the box.
        mBox = (Box) mBundle.getSerializable("box");
        super.initView(savedInstanceState);
    }

    @Override
    protected FlySettings addSettings1() {
        FlyBoxCameraSettingsFragment fragment = new FlyBoxCameraSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        fragment.setArguments(bundle);
        replace(R.id.frameLayout1, fragment, "");
        return new FlySettings(R.mipmap.fly_icon_camera_white, StringUtils.getString(R.string.yusky_auto_shoot_settings), true);
    }

    @Override
    protected FlySettings addSettings2() {
        // On WXGA configurations the custom zone page is skipped: nothing is placed into
        // frameLayout2 and null is returned.
        if (CommonApplication.config.isWXGA()) {
            return null;
        }
        replace(R.id.frameLayout2, new FlyCustomZoneSettingsFragment(), "");
        return new FlySettings(R.mipmap.fly_icon_zone_white, StringUtils.getString(R.string.yusky_custom_zone_settings), true);
    }

    @Override
    protected FlySettings addSettings3() {
        replace(R.id.frameLayout3, new FlyBoxRockerSettingsFragment(), "");
        return new FlySettings(R.mipmap.fly_icon_joystick_settings, StringUtils.getString(R.string.yusky_joystick_settings), true);
    }

    @Override
    protected FlySettings addSettings4() {
        FlyAssignPointSettingsFragment fragment = new FlyAssignPointSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFlight", true);
        fragment.setArguments(bundle);
        replace(R.id.frameLayout4, fragment, "");
        return new FlySettings(R.mipmap.fly_icon_assign_point, StringUtils.getString(R.string.yusky_assign_point_settings), true);
    }

    @Override
    protected FlySettings addSettings5() {
        BoxVideoSettingsFragment fragment = new BoxVideoSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("box", mBox);
        fragment.setArguments(bundle);
        replace(R.id.frameLayout5, fragment, "");
        return new FlySettings(R.mipmap.fly_icon_bitrate_write, StringUtils.getString(R.string.yusky_bitrate_settings), true);
    }

    @Override
    protected FlySettings addSettings6() {
        replace(R.id.frameLayout6, new FlyOtherSettingsFragment(), "");
        return new FlySettings(R.mipmap.fly_icon_settings_white, StringUtils.getString(R.string.yusky_other_settings), true);
    }

    @Override
    protected FlySettings addSettings7() {
        // Slots 7 and 8 return null here, so this screen adds at most six pages.
        return null;
    }

    @Override
    protected FlySettings addSettings8() {
        return null;
    }
}
