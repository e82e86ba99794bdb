/*
 * An About screen with a white title bar whose back arrow closes it. Two text links open
 * UserProtocolActivity with a protocol_type extra of 0 for the protocol entry and 1 for the
 * privacy entry.
 */
package com.lornetro.yusky.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;


public class UserAboutActivity extends BaseActivity {
    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;

    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;

    @Override
    public int getContentViewId() {
        return R.layout.user_about_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
    }


    @OnClick({R.id.common_title_ImageView_left, R.id.user_about_activity_TextView_protocol, R.id.user_about_activity_TextView_privacy})
    void onViewClick(View view) {
        // Both link cases share one Intent variable; only the protocol_type value differs.
        Intent intent;
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;

            case R.id.user_about_activity_TextView_protocol:
                intent = new Intent(this, UserProtocolActivity.class);
                intent.putExtra("protocol_type", 0);
                startActivity(intent);
                break;

            case R.id.user_about_activity_TextView_privacy:
                intent = new Intent(this, UserProtocolActivity.class);
                intent.putExtra("protocol_type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Relies on the three bound title fields, so it must not run before they are bound. It sets a
     * white bar, black title text and a black back icon.
     */
    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleNameTv.setText("关于我们");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
    }
}
