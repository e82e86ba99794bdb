/*
 * Shows the task-level flight settings screen: each of eight slot methods either places a child
 * settings fragment into its numbered frame layout and returns the header entry (icon, title text,
 * flag) for that section, or returns null and places nothing. Slots 1, 2, 4 and 6 are always
 * filled. Slot 3 depends on the app config, slot 5 on the cached live mode, and slots 7 and 8 are
 * never used here.
 */
package com.lornetro.msdkv4.ui.fly;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.FlySettingsFragmentBinding;
import com.lornetro.common.entity.FlySettings;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.ui.fly.FlyAssignPointSettingsFragment;
import com.lornetro.common.ui.fly.FlyBaseSettingsFragment;
import com.lornetro.common.ui.fly.FlyCameraSettingsFragment;
import com.lornetro.common.ui.fly.FlyCustomZoneSettingsFragment;
import com.lornetro.common.ui.fly.FlyDjiHomePointSettingsFragment;
import com.lornetro.common.ui.fly.FlyOtherSettingsFragment;
import com.lornetro.common.ui.fly.FlyVideoSettingsFragment;

public class FlyDjiTaskSettingsFragment extends FlyBaseSettingsFragment<FlySettingsFragmentBinding> {

    @Override
    protected FlySettings addSettings1() {
        replace(R.id.frameLayout1,new FlyCameraSettingsFragment(),"");
        return new FlySettings(R.mipmap.fly_icon_camera_white, StringUtils.getString(R.string.yusky_auto_shoot_settings),true);
    }

    @Override
    protected FlySettings addSettings2() {
        replace(R.id.frameLayout2,new FlyDjiHomePointSettingsFragment(),"");
        return new FlySettings(R.mipmap.fly_icon_home_settings_white, StringUtils.getString(R.string.yusky_update_gohome_settings),true);
    }

    @Override
    protected FlySettings addSettings3() {
        // On a WXGA config the custom zone section is skipped: null is returned before any
        // fragment is put into frameLayout3.
        if (CommonApplication.config.isWXGA()) {
            return null;
        }

        replace(R.id.frameLayout3,new FlyCustomZoneSettingsFragment(),"");
        return new FlySettings(R.mipmap.fly_icon_zone_white, StringUtils.getString(R.string.yusky_custom_zone_settings),true);
    }

    @Override
    protected FlySettings addSettings4() {
        FlyAssignPointSettingsFragment target = new FlyAssignPointSettingsFragment();
        Bundle bundle = new Bundle();
        // The assign-point fragment is told it is not in flight ("isFlight" false) through its
        // arguments, which must be set before the fragment is placed.
        bundle.putBoolean("isFlight",false);
        target.setArguments(bundle);
        replace(R.id.frameLayout4,target,"");
        return new FlySettings(R.mipmap.fly_icon_assign_point, StringUtils.getString(R.string.yusky_assign_point_settings),true);
    }

    @Override
    protected FlySettings addSettings5() {
        // Only the GB28181 and RTSP live modes get the bitrate section. Any other mode, or a null
        // mode, returns null and leaves frameLayout5 empty.
        if(CommonCache.getLiveMode() != LiveMode.GB28181 && CommonCache.getLiveMode() != LiveMode.RTSP){
            return null;
        }
        replace(R.id.frameLayout5,new FlyVideoSettingsFragment(),"");
        return new FlySettings(R.mipmap.fly_icon_bitrate_write, StringUtils.getString(R.string.yusky_bitrate_settings),true);
    }

    @Override
    protected FlySettings addSettings6() {
        replace(R.id.frameLayout6,new FlyOtherSettingsFragment(),"");
        return new FlySettings(R.mipmap.fly_icon_settings_white, StringUtils.getString(R.string.yusky_other_settings),true);
    }

    /**
     * Slots 7 and 8 always return null, so their frame layouts get no fragment from this class.
     */
    @Override
    protected FlySettings addSettings7() {
        return null;
    }

    @Override
    protected FlySettings addSettings8() {
        return null;
    }

}
