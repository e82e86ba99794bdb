/*
 * Lets a user reset a forgotten password, using email when the app config marks the build as
 * overseas and a phone number otherwise; the same isOverseas check picks the visible field, the
 * field validated and the API called, so they always agree. getCode validates the account and asks
 * the server for a verification code, then starts a 60-tick countdown on success. The countdown's
 * onKeep relabels the code button and pauses itself at zero. forgot validates every field and
 * submits, returning to the previous screen on success.
 */
package com.lornetro.common.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.RegisterFragmentBinding;
import com.lornetro.common.entity.User;
import com.lornetro.common.utils.MyEyeUtils;
import com.lornetro.common.config.MyContants;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

/**
 * 忘记密码界面
 */
public class ForgetFragment extends BaseFragment<RegisterFragmentBinding> {

	/**
	 * Visibility state of each password field, passed to MyEyeUtils.changeEye as the state before
	 * a toggle and flipped right after, so the two fields switch independently.
	 */
	private boolean isEye1;
	private boolean isEye2;

	/**
	 * Countdown that gates code requests: getCode sends a request only while this reports paused,
	 * and onKeep pauses it again when it reaches zero.
	 */
	private MyTimer mTimer;

	/**
	 * Reuses the registration layout, hiding the name field and relabelling the title and submit
	 * button for password reset.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		binding.titleTv.setText(com.lornetro.common.R.string.yusky_forget);
		binding.nameEt.setVisibility(View.GONE);
		binding.registerBtn.setText(com.lornetro.common.R.string.yusky_commit);

		// Both password fields are capped at 20 characters through the shared filter watcher.
		new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password1Et).build();
		new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password2Et).build();

		mTimer = new MyTimer.Builder()
				.setIndex(60L)
				.setDownTimer(true)
				.setMainThread(true)
				.setLifecycleOwner(this)
				.setListener(new MyTimer.TimerListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onKeep(long time) {
						// Ticks can still arrive after the fragment's view is gone, so a missing
						// binding skips the update.
						if (binding == null) {
							return;
						}
						// Shows the code label followed by the remaining seconds, for example the
						// label plus "45s" with 45 ticks left.
						binding.getCodeTv.setText(StringUtils.getString(com.lornetro.common.R.string.yusky_verification_code_get) + time + "s");
						// At zero the plain label returns and the timer is paused, which lets the
						// next click in getCode send a new request.
						if (time == 0) {
							binding.getCodeTv.setText(com.lornetro.common.R.string.yusky_verification_code_get);
							mTimer.pause();
						}
					}

					@Override
					public void onPause() {
					}
				})
				.build();

		//海外，邮箱
		if (CommonApplication.config.otherConfig.isOverseas()) {
			// Email mode hides the phone field and phone mode hides the email field, matching the
			// field that getCode and forgot read.
			binding.emailEt.setVisibility(View.VISIBLE);
			binding.phoneEt.setVisibility(View.GONE);
		} else {
			binding.emailEt.setVisibility(View.GONE);
			binding.phoneEt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onViewClick() {
		binding.backImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popBackStack(true);
			}
		});

		binding.registerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forgot();
			}
		});

		binding.getCodeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCode();

			}
		});

		// Each eye icon toggles only its own password field.
		binding.eye1Imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyEyeUtils.changeEye(isEye1, binding.password1Et, binding.eye1Imv);
				isEye1 = !isEye1;
			}
		});

		binding.eye2Imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyEyeUtils.changeEye(isEye2, binding.password2Et, binding.eye2Imv);
				isEye2 = !isEye2;
			}
		});
	}

	/**
	 * Hides the soft keyboard via the first password field when the fragment leaves the
	 * foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		inputHidden(binding.password1Et);
	}

	/**
	 * Checks the account in the active mode first; empty input or a malformed email shows a
	 * warning and sends nothing.
	 */
	private void getCode() {
		String email = binding.emailEt.getText().toString().trim();
		String phone = binding.phoneEt.getText().toString().trim();

		//海外，邮箱
		if (CommonApplication.config.otherConfig.isOverseas()) {
			if (TextUtils.isEmpty(email)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_email_null));
				return;
			}
			if (!RegexUtils.isEmail(email)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_email_error));
				return;
			}
		} else {
			if (TextUtils.isEmpty(phone)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_phone_null));
				return;
			}
		}

		// While a countdown runs the click does nothing, which limits requests to one per
		// countdown.
		if (mTimer.isPause()) {
			MyResultListener<String> codeListener = new MyResultListener<String>() {

				@Override
				public void onStart() {
					showLoading();
				}

				@Override
				public void onFinished() {
					dismissLoading();
				}

				@Override
				public void onSuccess(String result) {
					MyToastHelper.success(StringUtils.getString(com.lornetro.common.R.string.yusky_verification_code_send));
					// Reset before start so each successful send begins a fresh countdown instead
					// of resuming the old one.
					mTimer.reset();
					mTimer.start();
				}

				@Override
				public void onFailure(String msg) {
					MyToastHelper.warning(msg);
				}
			};

			//海外，邮箱
			if (CommonApplication.config.otherConfig.isOverseas()) {
				// The pending request is kept in the base class field mRequest.
				mRequest = APIUser.getCodeForForgetEmail(email, codeListener);
			} else {
				mRequest = APIUser.getCodeForForget(phone, codeListener);
			}
		}
	}

	/**
	 * Validates in a fixed order (account, code, password, confirmation, length, match) and stops
	 * at the first failure with its own warning; all values are trimmed, so surrounding spaces
	 * count neither for the checks nor in what is sent.
	 */
	private void forgot() {
		String email = binding.emailEt.getText().toString().trim();
		String phone = binding.phoneEt.getText().toString().trim();
		String code = binding.codeEt.getText().toString().trim();
		String passwrod1 = binding.password1Et.getText().toString().trim();
		String passwrod2 = binding.password2Et.getText().toString().trim();

		//海外，邮箱
		if (CommonApplication.config.otherConfig.isOverseas()) {
			if (TextUtils.isEmpty(email)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_email_null));
				return;
			}
			if (!RegexUtils.isEmail(email)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_email_error));
				return;
			}
		} else {
			if (TextUtils.isEmpty(phone)) {
				MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_phone_null));
				return;
			}
		}

		if (TextUtils.isEmpty(code)) {
			MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_verification_code_null));
			return;
		}

		if (TextUtils.isEmpty(passwrod1)) {
			MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_password_null));
			return;
		}

		if (TextUtils.isEmpty(passwrod2)) {
			MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_verify_password_null));
			return;
		}

		// Both entries must reach PASSWORD_MIN_NUM; if that minimum is 6, a five-character pair
		// fails here even when the two match.
		if (passwrod1.length() < MyContants.Password.PASSWORD_MIN_NUM || passwrod2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
			MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_password_length_limit));
			return;
		}

		if (!passwrod1.equals(passwrod2)) {
			MyToastHelper.warning(StringUtils.getString(com.lornetro.common.R.string.yusky_password_not_the_same));
			return;
		}

		MyResultListener<User> forgotListener = new MyResultListener<User>() {
			@Override
			public void onStart() {
				showLoading();
			}

			@Override
			public void onFinished() {
				dismissLoading();
			}

			@Override
			public void onSuccess(User result) {
				MyToastHelper.success(StringUtils.getString(com.lornetro.common.R.string.yusky_modify_success));
				popBackStack(true);
			}

			@Override
			public void onFailure(String msg) {
				MyToastHelper.warning(msg);
			}
		};

		//海外，邮箱
		if (CommonApplication.config.otherConfig.isOverseas()) {
			// Only the first password is sent, since the check above has already made it equal to
			// the confirmation.
			mRequest = APIUser.forgotForEmail(email, code, passwrod1, forgotListener);
		} else {
			mRequest = APIUser.forgot(phone, code, passwrod1, forgotListener);
		}
	}
}
