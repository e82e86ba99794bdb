/*
 * Builds an about screen with a title bar whose back button closes it, a text view that opens a
 * fixed web page in an external app, and two agreement links. initView sets the title and hides
 * that web text when CommonApplication.isMsdkV4() returns true. onViewClick wires the click
 * listeners, and both agreement links open UserProtocolActivity with a portrait orientation extra.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserAboutActivityBinding;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

public class UserAboutActivity extends BaseActivity<UserAboutActivityBinding> {
    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // The web text is GONE rather than INVISIBLE, so it takes no layout space when hidden.
        binding.ipcTv.setVisibility(CommonApplication.isMsdkV4() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewClick() {
        //web
        binding.ipcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://beian.miit.gov.cn");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This checks that an app can handle the view intent first, because startActivity
                // would throw ActivityNotFoundException if none could.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        //用户协议
        binding.userProtocol.userProtocolProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here protocol_type 0 is sent for the protocol text view and 1 for the privacy
                // text view below.
                startActivity(new Intent(UserAboutActivity.this, UserProtocolActivity.class)
                        .putExtra("protocol_type", 0)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });

        //隐私权
        binding.userProtocol.userProtocolPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserAboutActivity.this, UserProtocolActivity.class)
                        .putExtra("protocol_type", 1)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    @Override
    public BaseDialog initLoading() {
        // No loading dialog is given because this screen sends no requests.
        return null;
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_about_us));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
