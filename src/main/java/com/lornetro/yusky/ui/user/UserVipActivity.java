/*
 * Shows the logged-in account's VIP details and offers actions that depend on its tier. initView
 * sets up the title and then fills every field from MyApplication.mAccount in updateData, or shows
 * a warning toast if no account is loaded. Closing the account first asks for confirmation in a
 * dialog, then sends the request and keeps its handle in mRequest. On success it posts a
 * LogoutEvent, and onDestroy passes mRequest to APIBase.cancel before the activity is torn down.
 */
package com.lornetro.yusky.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.event.LogoutEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;

public class UserVipActivity extends BaseActivity {
	@BindView(R.id.common_title_Layout)
	RelativeLayout mTitleLayout;
	@BindView(R.id.common_title_TextView_name)
	TextView mTitleNameTv;
	@BindView(R.id.common_title_ImageView_left)
	ImageView mTitleLeftImv;
	@BindView(R.id.user_vip_activity_TextView_date)
	TextView mDateTv;
	@BindView(R.id.user_vip_activity_TextView_storage)
	TextView mStorageTv;
	@BindView(R.id.user_vip_activity_TextView_polit)
	TextView mPolitTv;
	@BindView(R.id.user_vip_activity_TextView_user)
	TextView mUserTv;
	@BindView(R.id.user_vip_activity_TextView_point)
	TextView mPointTv;
	@BindView(R.id.user_vip_activity_TextView_live)
	TextView mLiveTv;
	@BindView(R.id.user_vip_activity_TextView_level)
	TextView mLevelTv;
	@BindView(R.id.user_vip_activity_TextView_pro_apply)
	TextView mProApplyTv;
	@BindView(R.id.user_vip_activity_LinearLayout_standard)
	LinearLayout mStandardLayout;

	@BindView(R.id.user_vip_activity_LinearLayout_pro)
	LinearLayout mProLayout;
	@BindView(R.id.user_vip_activity_TextView_invoice)
	TextView mInvoiceTv;
	@BindView(R.id.user_vip_activity_TextView_destroy)
	TextView mDestroyTv;

	/**
	 * Handle of the latest account-closing request, null until one is sent; onDestroy passes it to
	 * APIBase.cancel.
	 */
	private Object mRequest;

	@OnClick({2131296508, R.id.common_title_ImageView_left, R.id.user_vip_activity_TextView_destroy, R.id.user_vip_activity_TextView_invoice,
			R.id.user_vip_activity_TextView_pro_apply})
	void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.common_title_ImageView_left:
				finish();
				break;
			case R.id.user_vip_activity_TextView_destroy:
				// Opens a confirmation dialog first; the account is closed only from that dialog's
				// right button.
				destroy_2();
				break;
			case R.id.user_vip_activity_TextView_invoice:
				startActivity(new Intent(this, UserOrderActivity.class));
				break;
			case R.id.user_vip_activity_TextView_pro_apply:
				startActivity(new Intent(this, UserProApplyActivity.class));
				break;
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.user_vip_activity;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		initTitle();
		updateData();
	}

	@Override
	public void onDestroy() {
		// Cancels any pending account-closing request before the base class tears down the
		// activity.
		APIBase.cancel(mRequest);
		super.onDestroy();
	}

	@Override
	public BaseDialog initLoading() {
		return null;
	}

	private void initTitle() {
		mTitleLayout.setBackgroundResource(R.color.white);
		mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
		mTitleNameTv.setText("VIP账户信息");
		mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
	}

	private void updateData() {
		if (MyApplication.mAccount != null) {
			mLevelTv.setText(MyApplication.mAccount.getVipSysName());
			// Shows only the text before the first space; a value without a space is shown whole.
			mDateTv.setText(MyApplication.mAccount.getVipDeadlineTime().split(" ")[0]);
			// The raw sizes are divided by 1024 and labelled GB, so 1536 becomes 1.5.
			double used = MyApplication.mAccount.getTotalStorage() / 1024.0;
			double max = MyApplication.mAccount.getVipStorageSize() / 1024.0;

			// Applies the two-decimal pattern, but because the result stays a double,
			// concatenation drops trailing zeros, so 1.50 prints as 1.5.
			used = MyFormatUtils.doubleAfter(used, "######0.00");
			max = MyFormatUtils.doubleAfter(max, "######0.00");
			String storageStr = used + "/" + max + "GB";
			mStorageTv.setText(storageStr);

			// Appending "" turns the count into a String, so setText shows the number instead of
			// treating an int as a string resource ID.
			mPolitTv.setText(MyApplication.mAccount.getVipPilotNum() + "");
			mUserTv.setText(MyApplication.mAccount.getVipUserNum() + "");

			// Non-free tiers show the unlimited text; free accounts show the daily allowance
			// divided by 60 and labelled minutes, so 1800 gives 30.
			String liveStr = "无限制";
			if (MyApplication.mAccount.isFree()) {
				liveStr = "每日" + MyApplication.mAccount.getVipDayLiveTime() / 60 + "分钟";
			}
			mLiveTv.setText(liveStr);

			// Only free accounts show their own track point limit; every other tier shows the
			// fixed 99.
			String pointStr = "99";
			if (MyApplication.mAccount.isFree()) {
				pointStr = MyApplication.mAccount.getVipTrackPointNum() + "";
			}
			mPointTv.setText(pointStr);

			// Free accounts see both upgrade sections, plus the pro apply entry unless they are on
			// a pro trial. Standard accounts see only the pro section, and any other tier sees
			// none of them.
			if (MyApplication.mAccount.isFree()) {
				mStandardLayout.setVisibility(View.VISIBLE);
				mProLayout.setVisibility(View.VISIBLE);
				mProApplyTv.setVisibility(MyApplication.mAccount.isProTry() ? View.GONE : View.VISIBLE);
			} else if (MyApplication.mAccount.isStandard()) {
				mStandardLayout.setVisibility(View.GONE);
				mProLayout.setVisibility(View.VISIBLE);
				mProApplyTv.setVisibility(View.GONE);
			} else {
				mStandardLayout.setVisibility(View.GONE);
				mProLayout.setVisibility(View.GONE);
				mProApplyTv.setVisibility(View.GONE);
			}
			mDestroyTv.setVisibility(MyApplication.mAccount.isFree() ? View.VISIBLE : View.GONE);
			// The invoice entry needs both a standard tier and a cached user for which isSys is
			// true; only free accounts see the close-account entry.
			mInvoiceTv.setVisibility(MyApplication.mAccount.isStandard() && MyCache.getUser().isSys() ? View.VISIBLE : View.GONE);
		} else {
			MyToastHelper.warning("VIP数据获取失败");
		}
	}

	private void destroy_2() {
		MyMsgDialog.Builder builder = new MyMsgDialog.Builder(this);
		builder.setMessgae("注销账户，将清除所有相关数据，请谨慎操作");
		builder.setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
			@Override
			public void left(BaseAlertDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void right(BaseAlertDialog dialog) {
				// mRequest is overwritten each time the right button is pressed, so onDestroy
				// cancels only the most recent request.
				mRequest = APIUser.closeAccount(new MyResultListener<String>() {
					@Override
					public void onSuccess(String value) {
						MyToastHelper.success("注销成功");
						// The dialog is dismissed only on success; on failure only a toast is
						// shown, and the dialog remains open.
						dialog.dismiss();
						// Posts a LogoutEvent on the event bus; this screen does nothing more
						// itself after a successful close.
						MyEventBus.post(new LogoutEvent(false));
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String error) {
						MyToastHelper.warning(error);
					}

					@Override
					public void onFinished() {

					}
				});
			}
		});
		builder.build().show();
	}
}
