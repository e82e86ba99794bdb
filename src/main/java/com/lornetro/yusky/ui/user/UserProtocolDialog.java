/*
 * A dialog that shows the privacy policy page in a WebView of fixed height. It can only be created
 * through its Builder, since the constructor is private. build creates the dialog and hands it to
 * the base builder's construct, and getFrameLayoutView supplies the WebView as the frame's
 * content.
 */
package com.lornetro.yusky.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseAlertDialog;

/**
 * 用户协议Dialog
 */
public class UserProtocolDialog extends BaseAlertDialog {
	private UserProtocolDialog(@NonNull Context context) {
		super(context);
	}

	/**
	 * 用户协议对话框构造器
	 */
	public static class Builder extends BaseAlertDialog.Builder {
		public Builder(Context context) {
			super(context);
		}

		/**
		 * Narrows the base construct to this dialog type and adds nothing beyond the base setup.
		 */
		private void construct(UserProtocolDialog dialog) {
			super.construct(dialog);
		}

		/**
		 * 创建一个用户协议对话框
		 *
		 * @return 返回用户协议对话框
		 */
		@Override
		public UserProtocolDialog build() {
			UserProtocolDialog dialog = new UserProtocolDialog(context);
			construct(dialog);
			return dialog;
		}
	}

	/**
	 * 获得FrameLayout中要显示的View对象
	 *
	 * @return 返回对象
	 */
	@Override
	public View getFrameLayoutView() {
		// getDimension returns pixels for the current screen density, and the cast below truncates
		// any fraction.
		float height = mContext.getResources().getDimension(R.dimen.d1000);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
		WebView webView = new WebView(getContext());
		// Loading starts as soon as the view is created, before the dialog attaches it.
		webView.loadUrl("https://app.example/privacypolicy.html");
		webView.setLayoutParams(lp);
		return webView;
	}
}
