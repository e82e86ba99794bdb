/*
 * Shows the home-page image carousel. initView fills an adapter with eight fixed mipmap images,
 * and the resume and pause callbacks start and stop the banner so it cycles only while the
 * fragment is in the foreground.
 */
package com.lornetro.common.ui.main;

import android.os.Bundle;

import com.lornetro.common.R;
import com.lornetro.common.databinding.BannerFragmentBinding;
import com.yz.base.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class MainBannerFragment extends BaseFragment<BannerFragmentBinding> {
    /**
     * Stays null until initBanner runs; the resume and pause callbacks treat it as the sign that
     * the banner has been set up.
     */
    private MainBannerAdapter mBannerAdapter;

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null && mBannerAdapter != null) {
            binding.banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && mBannerAdapter != null) {
            binding.banner.stop();
        }
    }


    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initBanner();
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        // The order of this list is the order in which the slides appear.
        List<Integer> resourceList = new ArrayList<>();
        resourceList.add(R.mipmap.main_icon_banner1);
        resourceList.add(R.mipmap.main_icon_banner2);
        resourceList.add(R.mipmap.main_icon_banner3);
        resourceList.add(R.mipmap.main_icon_banner4);

        resourceList.add(R.mipmap.main_icon_banner5);
        resourceList.add(R.mipmap.main_icon_banner6);
        resourceList.add(R.mipmap.main_icon_banner7);
        resourceList.add(R.mipmap.main_icon_banner8);
        mBannerAdapter = new MainBannerAdapter(resourceList);
        binding.banner.setAdapter(mBannerAdapter);
        binding.banner.isAutoLoop(true);
        // Advances one slide every 5000 ms, that is every five seconds.
        binding.banner.setLoopTime(5000);
    }
}
