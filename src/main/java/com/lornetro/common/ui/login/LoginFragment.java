/*
 * Drives the login screen: it clears the form, shows or hides fields according to the shared app
 * config (SMS support, overseas), and then either goes straight to the main screen when a user is
 * cached or loads a picture captcha. Login first checks the email or phone field. It then sends
 * one of three requests: email with password when overseas, phone with SMS code in code mode, or
 * phone with password otherwise. Asking for an SMS code needs the phone number and the picture
 * code, and a 60-step countdown timer held in a field gates it. A successful login caches the
 * user, sets identity headers on the shared API header builder and opens the main activity.
 */
package com.lornetro.common.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.LoginFragmentBinding;
import com.lornetro.common.entity.User;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.common.ui.wxga.WxgaActivity;
import com.lornetro.common.utils.MyEyeUtils;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

public class LoginFragment extends BaseFragment<LoginFragmentBinding> {

    /**
     * Tracks whether the password is currently shown; it is flipped after each eye-icon click.
     */
    private boolean isEye;

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void onViewClick() {
        binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register and forget-password screens replace this fragment inside
                // contentLayout, each tagged with its class name.
                replace(R.id.contentLayout, new RegisterFragment(), "RegisterFragment", false, true);
            }
        });
        binding.forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace(R.id.contentLayout, new ForgetFragment(), "ForgetFragment", false, true);
            }
        });
        binding.eyeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeEye receives the state from before the click, so the flag is toggled only
                // afterwards to keep it matching what the field now shows.
                MyEyeUtils.changeEye(isEye, binding.passwordEt, binding.eyeImv);
                isEye = !isEye;
            }
        });
        binding.picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodePic();
            }
        });
        binding.switchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code mode swaps the password block for the code block, and the switch label
                // names the other mode: in code mode it offers password login.
                isCode = !isCode;
                binding.switchTv.setText(isCode ? R.string.yusky_password_login : R.string.yusky_verification_code_login);
                binding.passwordLayout.setVisibility(isCode ? View.GONE : View.VISIBLE);
                binding.codeLayout.setVisibility(isCode ? View.VISIBLE : View.GONE);
            }
        });
        binding.getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        inputHidden(binding.passwordEt);
    }

    private void init() {
        // The timer is built once per fragment instance; because it is a field, a later initView
        // on a new view reuses it.
        if (null == mTimer) {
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
                            // A tick can arrive after the view is gone, so ticks without a binding
                            // are dropped.
                            if (binding == null) return;

                            // Each tick appends the remaining count to the label; for example,
                            // index 42 gives the get-code text followed by 42s.
                            binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get) + index + "s");
                            // At 0 the plain label returns and the timer is paused, which is the
                            // state getCode checks before it allows another request.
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
        }
        // Attaches a filter watcher with a maximum length of 20 to the password field.
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.passwordEt).build();
        // Fields and mode are cleared so a recreated view does not start with old input.
        binding.emailEt.setText("");
        binding.phoneEt.setText("");
        binding.passwordEt.setText("");
        binding.picEt.setText("");
        binding.codeEt.setText("");
        isCode = false;
        binding.getCodeTv.setText(R.string.yusky_verification_code_get);
        // Without SMS support, the mode switch, register button and forgot link are hidden but
        // still take layout space, because they are INVISIBLE rather than GONE.
        if (!CommonApplication.config.otherConfig.isSms()) {
            binding.switchTv.setVisibility(View.INVISIBLE);
            binding.registerBtn.setVisibility(View.INVISIBLE);
            binding.forgetTv.setVisibility(View.INVISIBLE);
        }
        // Overseas builds identify users by email, so the switch is hidden and only password login
        // is reachable; other builds use the phone field.
        if (CommonApplication.config.otherConfig.isOverseas()) {
            binding.switchTv.setVisibility(View.INVISIBLE);
            binding.emailEt.setVisibility(View.VISIBLE);
            binding.phoneEt.setVisibility(View.GONE);
        } else {
            binding.emailEt.setVisibility(View.GONE);
            binding.phoneEt.setVisibility(View.VISIBLE);
        }
        // A cached user skips the form entirely; only a start with no cached user fetches a
        // captcha.
        User user = CommonCache.getUser();
        if (null == user) {
            getCodePic();
        } else {
            intoMian();
        }
    }

    /**
     * The identifier is validated before the listener is built and the mode-specific check runs
     * after it, so an empty identifier is reported before an empty password or code. For a phone,
     * only emptiness is checked, not format.
     */
    private void login() {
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
        String password = binding.passwordEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        MyResultListener listener = new MyResultListener<User>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(User user) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_login_success));
                // The user is cached before the null check, so a null result also replaces the
                // cached user.
                CommonCache.setUser(user);
                if (null != user) {
                    // The header builder on APIBase is shared, so later requests carry the user
                    // id, company id and token, each turned into text.
                    APIBase.headersBuilder.set("u-uid", "" + user.getUserId())
                            .set("u-cid", "" + user.getCompanyId())
                            .set("u-token", "" + user.getToken());
                }
                intoMian();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };
        // Overseas logins always use email plus password and ignore isCode; phone logins choose
        // code or password by isCode.
        if (CommonApplication.config.otherConfig.isOverseas()) {
            if (TextUtils.isEmpty(password)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_null));
                return;
            } else {
                // The request handle is kept in mRequest and replaces any earlier one.
                mRequest = APIUser.loginForEmail(email, password, listener);
            }
        } else {
            if (isCode) {
                if (TextUtils.isEmpty(code)) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_verification_code_null));
                    return;
                } else {
                    mRequest = APIUser.loginForCode(phone, code, listener);
                }
            } else {
                if (TextUtils.isEmpty(password)) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_null));
                    return;
                } else {
                    mRequest = APIUser.login(phone, password, listener);
                }
            }
        }
    }

    // 获取验证码图片
    private void getCodePic() {
        // Fetches the captcha as a Base64 string and shows it as a bitmap in picImv; start, finish
        // and failure do nothing, so a failed fetch leaves the previous image in place.
        mRequest = APIUser.getCodePic(new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // A response that arrives after the view is destroyed is ignored.
                if (binding == null) return;

                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                binding.picImv.setImageBitmap(ImageUtils.bytes2Bitmap(bytes));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    // 获取验证码
    private void getCode() {
        // Only the phone field is read, so login codes go by SMS only; both the phone and the
        // typed picture code must be non-empty.
        String phone = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
            return;
        }
        String picCode = binding.picEt.getText().toString().trim();
        if (TextUtils.isEmpty(picCode)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_image_code_null));
            return;
        }
        // While the countdown runs the timer is not paused, so extra clicks send nothing and show
        // no message.
        if (mTimer.isPause()) {
            mRequest = APIUser.getCodeForLogin(phone, picCode, new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(String data) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_verification_code_send));
                    // Reset comes before start so each successful send counts down from the full
                    // 60.
                    mTimer.reset();
                    mTimer.start();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                    // After a failed send, a new captcha is loaded so the user can enter a fresh
                    // picture code.
                    getCodePic();
                }
            });
        }
    }

    /**
     * Stops the countdown, opens the WXGA or standard main activity with a portrait orientation
     * extra, then clears the form for when the user comes back.
     */
    private void intoMian() {
        if (null != mTimer) {
            // Reset followed by pause leaves the timer idle, so isPause holds and a later getCode
            // can send again.
            mTimer.reset();
            mTimer.pause();
        }
        startActivity(new Intent(mActivity, CommonApplication.config.isWXGA() ? WxgaActivity.class : MainActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        reset();
    }

    /**
     * This can run from a network callback after the view is gone, hence the binding check.
     */
    private void reset() {
        if (binding == null) return;

        binding.emailEt.setText("");
        binding.phoneEt.setText("");
        binding.passwordEt.setText("");
        binding.codeEt.setText("");
        binding.picEt.setText("");
    }
    /************************************************ 倒计时 **********************************************/
    private MyTimer mTimer;
    // 登录方式
    private boolean isCode;
}
