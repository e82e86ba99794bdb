/*
 * Hosts the login flow: it shows a looping image banner, places LoginFragment into contentLayout,
 * and offers links to the user agreement and privacy pages. The banner runs only while the
 * activity is resumed and is released on destroy. A long press on the logo opens debug settings
 * when cached debug settings exist.
 */
package com.lornetro.common.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.LoginActivityBinding;
import com.lornetro.common.ui.user.UserDebugSettingsActivity;
import com.lornetro.common.ui.user.UserProtocolActivity;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页，用于存放登录相关的fragment
 */
public class LoginActivity extends BaseActivity<LoginActivityBinding> {

    /**
     * Non-null only after initBanner; the resume and pause hooks use it to tell whether the banner
     * has been set up.
     */
    private LoginBannerAdapter mBannerAdapter;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    /**
     * Back closes every tracked activity and ends the process instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressed() {
        MyActivityManager.getInstance().finishAllActivity();
        System.exit(0);
    }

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

    /**
     * Releases the banner after the base class teardown, whether or not the adapter was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.banner.destroy();
        }
    }

    /**
     * The banner is built before the login fragment is added, so it is ready by the first
     * onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initBanner();

        //登录
        replace(R.id.contentLayout, new LoginFragment(), "LoginFragment");

        if (!CommonApplication.config.otherConfig.isProtocol()) {
            // INVISIBLE hides the protocol row but keeps its space in the layout.
            binding.userProtocol.getRoot().setVisibility(View.INVISIBLE);
        }

        //使用大分辨率logo
        if (CommonApplication.config.isWXGA()) {
            binding.logoImv.setImageResource(R.mipmap.app_logo_wxga);
        }
    }

    @Override
    public void onViewClick() {
        binding.userProtocol.userProtocolProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // protocol_type 0 opens the user agreement, and the privacy link below passes 1.
                startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class).putExtra("protocol_type", 0).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.userProtocol.userProtocolPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class).putExtra("protocol_type", 1).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        // Returning true consumes the long press, so it never triggers a normal click as well.
        binding.logoImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //调试 提供的接口不为空才进入
                if (CommonCache.getDebugSettings() != null) {
                    startActivity(new Intent(LoginActivity.this, UserDebugSettingsActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
                return true;
            }
        });
    }

    /**
     * 轮播图
     */
    private void initBanner() {
        // The banner items are drawable resource ids, which LoginBannerAdapter binds straight to
        // image views.
        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.login_icon_banner1);
        bannerList.add(R.mipmap.login_icon_banner2);
        bannerList.add(R.mipmap.login_icon_banner3);
        bannerList.add(R.mipmap.login_icon_banner4);
        mBannerAdapter = new LoginBannerAdapter(bannerList);
        binding.banner.setAdapter(mBannerAdapter);
        binding.banner.isAutoLoop(true);
        // Auto-loop advances the banner every 5000 ms, that is, every 5 seconds.
        binding.banner.setLoopTime(5000L);
    }
}
