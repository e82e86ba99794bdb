/*
 * Shows either the user agreement or the privacy policy as scrollable text, chosen by the
 * "protocol_type" intent extra. initView reads that extra before calling initTitle, because both
 * the title and the body text depend on the same type value. The back icon's click handler
 * finishes the activity.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

public class UserProtocolActivity extends BaseActivity {
	@BindView(R.id.common_title_Layout)
	RelativeLayout mTitleLayout;
	@BindView(R.id.common_title_TextView_name)
	TextView mTitleNameTv;
	@BindView(R.id.common_title_ImageView_left)
	ImageView mTitleLeftImv;
	@BindView(R.id.user_protocol_activity_TextView)
	TextView mTextView;

	@OnClick({R.id.common_title_ImageView_left})
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.common_title_ImageView_left:
				finish();
				break;
		}
	}

	private int type = 0;

	@Override
	public int getContentViewId() {
		return R.layout.user_protocol_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// A missing extra defaults to 0, the user agreement; any other value selects the privacy
		// policy.
		type = getIntent().getIntExtra("protocol_type",0);
		initTitle();
		// The movement method lets the TextView scroll its own long text without an enclosing
		// ScrollView.
		mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mTextView.setText(type == 0 ? R.string.tyjw_user_protocol : R.string.tyjw_user_privacy);

	}

	@Override
	public BaseDialog initLoading() {
		// Returns null, so this screen supplies no loading dialog.
		return null;
	}

	private void initTitle() {
		mTitleLayout.setBackgroundResource(R.color.white);
		mTitleNameTv.setText(type == 0 ? "用户协议" : "隐私政策");
		mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
		mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
	}
}
