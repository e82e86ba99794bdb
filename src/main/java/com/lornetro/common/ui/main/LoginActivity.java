/*
 * Login host screen that places LoginFragment in contentLayout under an auto-looping banner of
 * four images and offers links to the protocol and privacy pages. The banner is started in
 * onResume, stopped in onPause and destroyed with the activity. Back closes every activity tracked
 * by MyActivityManager and then exits the process.
 */
package com.lornetro.common.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.lornetro.common.R;
import com.lornetro.common.config.Host;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.LoginActivityBinding;
import com.lornetro.common.ui.user.UserProtocolActivity;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyActivityManager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<LoginActivityBinding> {

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onBackPressed() {
        MyActivityManager.getInstance().finishAllActivity();
        System.exit(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBannerAdapter is set by initBanner from initView, so a null adapter means the banner
        // has not been set up and must not be started.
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
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.banner.destroy();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initBanner();
        replace(R.id.contentLayout, new LoginFragment(), "LoginFragment");
        // INVISIBLE rather than GONE keeps the protocol links' space in the layout when the host
        // has no protocol.
        if (!MyContants.HOST.isProtocol) {
            binding.userProtocol.getRoot().setVisibility(View.INVISIBLE);
        }
        // Only the SMKJ host replaces the default logo.
        if (MyContants.HOST == Host.SMKJ) {
            binding.logoImv.setImageResource(R.mipmap.app_icon_smkj_256);
        }
    }

    @Override
    public void onViewClick() {
        binding.userProtocol.userProtocolProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocol link sends protocol_type 0 and the privacy link sends 1, both
                // opening UserProtocolActivity in portrait.
                startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class).putExtra("protocol_type", 0).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        binding.userProtocol.userProtocolPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class).putExtra("protocol_type", 1).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    private void initBanner() {
        List<Integer> mDatas = new ArrayList<>();
        mDatas.add(R.mipmap.login_icon_banner1);
        mDatas.add(R.mipmap.login_icon_banner2);
        mDatas.add(R.mipmap.login_icon_banner3);
        mDatas.add(R.mipmap.login_icon_banner4);
        mBannerAdapter = new LoginBannerAdapter(mDatas);
        binding.banner.setAdapter(mBannerAdapter);
        // Advances every 5000 ms, so the four images cycle once every 20 seconds.
        binding.banner.isAutoLoop(true);
        binding.banner.setLoopTime(5000L);
    }

    private LoginBannerAdapter mBannerAdapter;

}
