/*
 * Runs the sign-up form opened from the login screen. It sets up 20-character password filters, a
 * 60-step countdown for the code button, and the email or phone field according to the overseas
 * flag. Asking for a code first validates the identifier; only while the timer is paused does it
 * request an email or SMS code and restart the countdown. Register checks the name, identifier,
 * code and both passwords, then sends the email or phone registration with the first password and
 * returns to the previous screen on success.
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

public class RegisterFragment extends BaseFragment<RegisterFragmentBinding> {

    /**
     * Each flag tracks whether its password field is shown and is flipped after each click on its
     * eye icon.
     */
    private boolean isEye1;
    private boolean isEye2;

    @Override
    public void initView(Bundle savedInstanceState) {
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password1Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password2Et).build();
        // Unlike the login screen, a new timer is built on every initView call and replaces the
        // old one.
        mTimer = new MyTimer.Builder()
                .setIndex(60)
                .setDownTimer(true)
                .setMainThread(true)
                .setLifecycleOwner(this)
                .setListener(new MyTimer.TimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onKeep(long index) {
                        // Ticks that arrive after the view is destroyed are ignored.
                        if (binding == null) return;

                        // For example, index 15 shows the get-code label followed by 15s; at 0 the
                        // plain label returns and the pause lets getCode send again.
                        binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get) + index + "s");
                        if (index == 0) {
                            binding.getCodeTv.setText(R.string.yusky_verification_code_get);
                            mTimer.pause();
                        }
                    }

                    @Override
                    public void onPause() {

                    }
                })
                .build();
        // Only one identifier field is visible: email for overseas builds, phone otherwise.
        if (CommonApplication.config.otherConfig.isOverseas()) {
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
                // The back icon leaves this screen through popBackStack.
                popBackStack(true);
            }
        });
        binding.registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        binding.getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        binding.eye1Imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is passed first and flipped afterwards, so the flag follows the
                // field's current visibility.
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


    @Override
    public void onPause() {
        super.onPause();
        // Passes the first password field to inputHidden from the base class when the fragment
        // pauses.
        inputHidden(binding.password1Et);
    }


    /**
     * Overseas builds require a non-empty, well-formed email; other builds require only a
     * non-empty phone, and no picture code is involved.
     */
    private void getCode() {
        String email = binding.emailEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        if (CommonApplication.config.otherConfig.isOverseas()) {
            if (TextUtils.isEmpty(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_null));
                return;
            } else if (!RegexUtils.isEmail(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_error));
                return;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
                return;
            }
        }
        // While the countdown runs the timer is not paused, so the click sends nothing and shows
        // no message.
        if (mTimer.isPause()) {
            MyResultListener listener = new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(String data) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_verification_code_send));
                    // Reset then start restarts the count at 60 after each successful send.
                    mTimer.reset();
                    mTimer.start();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onFailure(String msg) {
                    // A failure only shows the server message; the countdown stays idle, so the
                    // user can retry at once.
                    MyToastHelper.warning(msg);
                }
            };
            // The same listener serves whichever request matches the overseas flag.
            if (CommonApplication.config.otherConfig.isOverseas()) {
                mRequest = APIUser.getCodeForRegisterEmail(email, listener);
            } else {
                mRequest = APIUser.getCodeForRegister(phone, listener);
            }

        }
    }

    /**
     * Checks run in order: name, identifier, code, password, confirmation, minimum length,
     * equality. Each one stops at the first failure with its own warning. Here the email is only
     * checked for emptiness, not for format.
     */
    private void register() {
        String name = binding.nameEt.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        String password1 = binding.password1Et.getText().toString().trim();
        String password2 = binding.password2Et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }
        if (CommonApplication.config.otherConfig.isOverseas()) {
            if (TextUtils.isEmpty(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_null));
                return;
            }
        } else {
            if (TextUtils.isEmpty(phone)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
                return;
            }
        }
        if (TextUtils.isEmpty(code)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_verification_code_null));
            return;
        }
        if (TextUtils.isEmpty(password1)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_null));
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_verify_password_null));
            return;
        }
        // Either entry being shorter than MyContants.Password.PASSWORD_MIN_NUM fails; the
        // 20-character filter bounds the other end.
        if (password1.length() < MyContants.Password.PASSWORD_MIN_NUM || password2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_length_limit));
            return;
        }
        // Only password1 is sent, so this equality check is what ties the confirmation to the
        // value registered.
        if (!password1.equals(password2)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_not_the_same));
            return;
        }
        MyResultListener listener = new MyResultListener<User>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(User user) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_register_success));
                // Success returns to the previous screen without logging in; no user is cached
                // here.
                popBackStack(true);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };
        // The overseas flag picks email or phone registration, and both requests send the same
        // name, code and first password.
        if (CommonApplication.config.otherConfig.isOverseas()) {
            mRequest = APIUser.registerForEmail(name, email, code, password1, listener);
        } else {
            mRequest = APIUser.register(name, phone, code, password1, listener);
        }

    }


    /************************************************ 倒计时 **********************************************/
    private MyTimer mTimer;
}
