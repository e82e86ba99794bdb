/*
 * Backs a settings panel with eight slots. Subclasses supply one FlySettings per slot through the
 * addSettings hooks, and slots that come back null or report isSettings() false are hidden. Each
 * enabled slot's icon acts as a tab: tapping it highlights the icon, shows its paired frame, hides
 * the others and puts that slot's title in titleTv. initView fills mMap and the cached settings
 * that the click handling in changeLayout later reads. The close icon only posts a
 * FlyCenterShowEvent.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.lornetro.common.R;
import com.lornetro.common.databinding.FlySettingsFragmentBinding;
import com.lornetro.common.entity.FlySettings;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The type parameter is bounded by FlySettingsFragmentBinding, so imageView1–8, frameLayout1–8,
 * titleTv and closeImv are always present on binding.
 */
public abstract class FlyBaseSettingsFragment<T extends FlySettingsFragmentBinding> extends BaseFragment<T> {
    /**
     * Icon-to-panel pairs, added only for enabled slots in initView. changeLayout walks this map,
     * so a slot that is absent here is never highlighted or shown.
     */
    private Map<View, View> mMap = new HashMap<>();
    /**
     * Cached results of addSettings1–8. changeLayout reads them again to look up the title of the
     * tapped slot.
     */
    private FlySettings settings1;
    private FlySettings settings2;
    private FlySettings settings3;
    private FlySettings settings4;
    private FlySettings settings5;
    private FlySettings settings6;
    private FlySettings settings7;
    private FlySettings settings8;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each subclass hook is called once per initView, in slot order. A null return disables
        // that slot.
        settings1 = addSettings1();
        settings2 = addSettings2();
        settings3 = addSettings3();
        settings4 = addSettings4();
        settings5 = addSettings5();
        settings6 = addSettings6();
        settings7 = addSettings7();
        settings8 = addSettings8();

        // A disabled slot has both its icon and its panel set to GONE, so it takes no space and
        // its panel cannot appear.
        binding.imageView1.setVisibility(isSettings(settings1) ? View.VISIBLE : View.GONE);
        binding.imageView2.setVisibility(isSettings(settings2) ? View.VISIBLE : View.GONE);
        binding.imageView3.setVisibility(isSettings(settings3) ? View.VISIBLE : View.GONE);
        binding.imageView4.setVisibility(isSettings(settings4) ? View.VISIBLE : View.GONE);
        binding.imageView5.setVisibility(isSettings(settings5) ? View.VISIBLE : View.GONE);
        binding.imageView6.setVisibility(isSettings(settings6) ? View.VISIBLE : View.GONE);
        binding.imageView7.setVisibility(isSettings(settings7) ? View.VISIBLE : View.GONE);
        binding.imageView8.setVisibility(isSettings(settings8) ? View.VISIBLE : View.GONE);

        binding.frameLayout1.setVisibility(isSettings(settings1) ? View.VISIBLE : View.GONE);
        binding.frameLayout2.setVisibility(isSettings(settings2) ? View.VISIBLE : View.GONE);
        binding.frameLayout3.setVisibility(isSettings(settings3) ? View.VISIBLE : View.GONE);
        binding.frameLayout4.setVisibility(isSettings(settings4) ? View.VISIBLE : View.GONE);
        binding.frameLayout5.setVisibility(isSettings(settings5) ? View.VISIBLE : View.GONE);
        binding.frameLayout6.setVisibility(isSettings(settings6) ? View.VISIBLE : View.GONE);
        binding.frameLayout7.setVisibility(isSettings(settings7) ? View.VISIBLE : View.GONE);
        binding.frameLayout8.setVisibility(isSettings(settings8) ? View.VISIBLE : View.GONE);

        // changeLayout runs after each registration, so the last enabled slot ends up selected.
        // With slots 2 and 5 enabled, slot 2 is shown first, then slot 5 hides it and becomes the
        // active tab with its title.
        if (isSettings(settings1)) {
            binding.imageView1.setImageResource(settings1.getSrc());
            mMap.put(binding.imageView1, binding.frameLayout1);
            changeLayout(binding.imageView1);
        }

        if (isSettings(settings2)) {
            binding.imageView2.setImageResource(settings2.getSrc());
            mMap.put(binding.imageView2, binding.frameLayout2);
            changeLayout(binding.imageView2);
        }

        if (isSettings(settings3)) {
            binding.imageView3.setImageResource(settings3.getSrc());
            mMap.put(binding.imageView3, binding.frameLayout3);
            changeLayout(binding.imageView3);
        }

        if (isSettings(settings4)) {
            binding.imageView4.setImageResource(settings4.getSrc());
            mMap.put(binding.imageView4, binding.frameLayout4);
            changeLayout(binding.imageView4);
        }

        if (isSettings(settings5)) {
            binding.imageView5.setImageResource(settings5.getSrc());
            mMap.put(binding.imageView5, binding.frameLayout5);
            changeLayout(binding.imageView5);
        }

        if (isSettings(settings6)) {
            binding.imageView6.setImageResource(settings6.getSrc());
            mMap.put(binding.imageView6, binding.frameLayout6);
            changeLayout(binding.imageView6);
        }

        if (isSettings(settings7)) {
            binding.imageView7.setImageResource(settings7.getSrc());
            mMap.put(binding.imageView7, binding.frameLayout7);
            changeLayout(binding.imageView7);
        }
        if (isSettings(settings8)) {
            binding.imageView8.setImageResource(settings8.getSrc());
            mMap.put(binding.imageView8, binding.frameLayout8);
            changeLayout(binding.imageView8);
        }
    }

    @Override
    public void onViewClick() {
        // Closing does not remove the fragment here. It posts a FlyCenterShowEvent for SETTINGS
        // with false and leaves the hiding to its subscribers.
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SETTINGS, false));
            }
        });

        // One listener serves all eight icons. changeLayout tells them apart by view ID.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLayout(view);
            }
        };

        binding.imageView1.setOnClickListener(mOnClickListener);
        binding.imageView2.setOnClickListener(mOnClickListener);
        binding.imageView3.setOnClickListener(mOnClickListener);
        binding.imageView4.setOnClickListener(mOnClickListener);
        binding.imageView5.setOnClickListener(mOnClickListener);
        binding.imageView6.setOnClickListener(mOnClickListener);
        binding.imageView7.setOnClickListener(mOnClickListener);
        binding.imageView8.setOnClickListener(mOnClickListener);
    }

    /**
     * A null slot counts as disabled. A slot is enabled only when the subclass returned an object
     * whose isSettings() is true.
     */
    private boolean isSettings(FlySettings settings) {
        return settings != null && settings.isSettings();
    }

    private void changeLayout(View view) {
        // Every mapped pair is updated, so HashMap order does not matter. The icon whose ID
        // matches gets the blue background and its panel shown; every other icon goes transparent
        // and its panel goes GONE.
        for (View icon : mMap.keySet()) {
            View panel = mMap.get(icon);
            icon.setBackgroundResource(icon.getId() == view.getId() ? R.color.blue_01_t100 : R.color.transparent);
            panel.setVisibility(icon.getId() == view.getId() ? View.VISIBLE : View.GONE);
        }

        // The title comes from the slot whose icon ID matches. The checks are separate ifs, but
        // the eight IDs differ, so at most one of them matches.
        if (view.getId() == R.id.imageView1) {
            binding.titleTv.setText(settings1.getTitle());
        }

        if (view.getId() == R.id.imageView2) {
            binding.titleTv.setText(settings2.getTitle());
        }

        if (view.getId() == R.id.imageView3) {
            binding.titleTv.setText(settings3.getTitle());
        }

        if (view.getId() == R.id.imageView4) {
            binding.titleTv.setText(settings4.getTitle());
        }

        if (view.getId() == R.id.imageView5) {
            binding.titleTv.setText(settings5.getTitle());
        }

        if (view.getId() == R.id.imageView6) {
            binding.titleTv.setText(settings6.getTitle());
        }

        if (view.getId() == R.id.imageView7) {
            binding.titleTv.setText(settings7.getTitle());
        }

        if (view.getId() == R.id.imageView8) {
            binding.titleTv.setText(settings8.getTitle());
        }
    }


    /**
     * Each hook returns the slot's icon (getSrc) and title (getTitle). Returning null, or an
     * object whose isSettings() is false, hides that slot's icon and panel.
     */
    protected abstract FlySettings addSettings1();

    protected abstract FlySettings addSettings2();

    protected abstract FlySettings addSettings3();

    protected abstract FlySettings addSettings4();

    protected abstract FlySettings addSettings5();

    protected abstract FlySettings addSettings6();

    protected abstract FlySettings addSettings7();

    protected abstract FlySettings addSettings8();
}
