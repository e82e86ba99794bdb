/*
 * Builds a settings panel with a column of section icons, each paired with a content layout. Only
 * one section is shown at a time. Subclasses choose which of the seven sections exist through the
 * abstract `add*` hooks. `initView` hides the sections that are not chosen and records each chosen
 * icon/layout pair in `mMap`. `changeLayout` then marks one icon as selected: it turns that icon
 * blue, sets the title from it, and shows only its layout. Icon clicks and the initial setup both
 * go through `changeLayout`.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyTaskSettingsFragmentBinding;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class FlyBaseTaskSettingsFragment<T extends FlyTaskSettingsFragmentBinding> extends BaseFragment<T> {

    /**
     * Maps each enabled section icon to its content layout; disabled sections are never added, so
     * `changeLayout` never touches them.
     */
    private Map<View,View> mMap = new HashMap<>();

    /**
     * Each hook says whether its section is offered; it is called once, from `initView`.
     */
    protected abstract boolean addCamera();

    protected abstract boolean addHomePoint();

    protected abstract boolean addLiftZone();

    protected abstract boolean addCustomZone();

    protected abstract boolean add28181();

    protected abstract boolean addBitrate();

    protected abstract boolean addOther();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The hooks are read once here; changing their answers later has no effect on this view.
        boolean isAddCamera = addCamera();
        boolean isAddHomePoint = addHomePoint();
        boolean isAddLiftZone = addLiftZone();
        boolean isAddCustomZone = addCustomZone();
        boolean isAdd28181 = add28181();
        boolean isAddBitrate = addBitrate();
        boolean isAddOther = addOther();

        // Disabled sections are set to `GONE`, both icon and layout, so they take no space and
        // cannot be clicked.
        binding.cameraImv.setVisibility(isAddCamera ? View.VISIBLE : View.GONE);
        binding.cameraLayout.setVisibility(isAddCamera ? View.VISIBLE : View.GONE);
        binding.homePointImv.setVisibility(isAddHomePoint ? View.VISIBLE : View.GONE);
        binding.homePointLayout.setVisibility(isAddHomePoint ? View.VISIBLE : View.GONE);
        binding.liftZoneImv.setVisibility(isAddLiftZone ? View.VISIBLE : View.GONE);
        binding.liftZoneLayout.setVisibility(isAddLiftZone ? View.VISIBLE : View.GONE);
        binding.customZoneImv.setVisibility(isAddCustomZone ? View.VISIBLE : View.GONE);
        binding.customZoneLayout.setVisibility(isAddCustomZone ? View.VISIBLE : View.GONE);
        binding.GB28181Imv.setVisibility(isAdd28181 ? View.VISIBLE : View.GONE);
        binding.GB28181Layout.setVisibility(isAdd28181 ? View.VISIBLE : View.GONE);
        binding.bitrateImv.setVisibility(isAddBitrate ? View.VISIBLE : View.GONE);
        binding.bitrateLayout.setVisibility(isAddBitrate ? View.VISIBLE : View.GONE);
        binding.otherImv.setVisibility(isAddOther ? View.VISIBLE : View.GONE);
        binding.otherLayout.setVisibility(isAddOther ? View.VISIBLE : View.GONE);

        // Each enabled section is registered and then selected in turn, so the last enabled one
        // wins. For example, with camera and bitrate enabled, camera is selected first and then
        // bitrate, which ends as the visible section. The order is camera, home point, lift zone,
        // custom zone, GB28181, bitrate, other.
        if (isAddCamera) {
            mMap.put(binding.cameraImv, binding.cameraLayout);
            changeLayout(binding.cameraImv);
        }
        if (isAddHomePoint) {
            mMap.put(binding.homePointImv, binding.homePointLayout);
            changeLayout(binding.homePointImv);
        }
        if (isAddLiftZone) {
            mMap.put(binding.liftZoneImv, binding.liftZoneLayout);
            changeLayout(binding.liftZoneImv);
        }
        if (isAddCustomZone) {
            mMap.put(binding.customZoneImv, binding.customZoneLayout);
            changeLayout(binding.customZoneImv);
        }
        if (isAdd28181) {
            mMap.put(binding.GB28181Imv, binding.GB28181Layout);
            changeLayout(binding.GB28181Imv);
        }
        if (isAddBitrate) {
            mMap.put(binding.bitrateImv, binding.bitrateLayout);
            changeLayout(binding.bitrateImv);
        }
        if (isAddOther) {
            mMap.put(binding.otherImv, binding.otherLayout);
            changeLayout(binding.otherImv);
        }
    }

    @Override
    public void onViewClick() {
        // Closing posts a `FlyCenterShowEvent` for `SETTINGS` with `false` on the event bus;
        // whatever hosts this panel reacts to it.
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SETTINGS,false));
            }
        });

        // One shared listener passes the clicked icon to `changeLayout`. Icons of disabled
        // sections also get it, but they are `GONE` and so cannot receive clicks.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLayout(v);
            }
        };
        binding.cameraImv.setOnClickListener(onClickListener);
        binding.homePointImv.setOnClickListener(onClickListener);
        binding.liftZoneImv.setOnClickListener(onClickListener);
        binding.customZoneImv.setOnClickListener(onClickListener);
        binding.GB28181Imv.setOnClickListener(onClickListener);
        binding.bitrateImv.setOnClickListener(onClickListener);
        binding.otherImv.setOnClickListener(onClickListener);
    }

    /**
     * Compares view ids rather than references, then updates every registered pair. If
     * `selectView` is not a registered icon, every section ends up deselected and hidden.
     * `HashMap` iteration order does not matter, because only the matching pair sets the title and
     * becomes visible.
     */
    private void changeLayout(View selectView) {
        for (View key : mMap.keySet()) {
            changePrsss(key,mMap.get(key), key.getId() == selectView.getId());
        }
    }

    /**
     * Chooses the blue or white icon by id, sets the panel title only when the section is
     * selected, and then shows or hides the paired layout. An id matching none of the branches
     * still has its layout toggled.
     */
    private void changePrsss(View view, View viewGroup, boolean isSelect) {
        int id = view.getId();
        if (id == R.id.cameraImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_camera_blue :R.mipmap.fly_icon_camera_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_auto_shoot_settings));
            }
        } else if (id == R.id.homePointImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_home_settings_blue :R.mipmap.fly_icon_home_settings_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_update_gohome_settings));
            }
        } else if (id == R.id.liftZoneImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_rail_blue :R.mipmap.fly_icon_rail_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_lift_a_ban_settings));
            }
        } else if (id == R.id.customZoneImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_zone_blue : R.mipmap.fly_icon_zone_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_custom_zone_settings));
            }
        } else if (id == R.id.GB28181Imv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_28181_blue :R.mipmap.fly_icon_28181_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_gb28181_settings));
            }
        } else if (id == R.id.bitrateImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_bitrate_blue :R.mipmap.fly_icon_bitrate_write);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_bitrate_settings));
            }
        } else if (id == R.id.otherImv) {
            if (view instanceof ImageView) {
                ((ImageView)view).setImageResource(isSelect ? R.mipmap.fly_icon_settings_blue :R.mipmap.fly_icon_settings_white);
            }
            if (isSelect) {
                binding.titleTv.setText(StringUtils.getString(R.string.yusky_other_settings));
            }
        }
        // This runs for every id, so exactly the selected section's layout stays visible.
        viewGroup.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }
}
