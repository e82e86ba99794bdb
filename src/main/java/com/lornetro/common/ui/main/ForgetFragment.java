/*
 * Password-reset screen that reuses the registration layout: it hides the name field, relabels the
 * title and button, and shows either an email or a phone field depending on
 * MyContants.HOST.isOverseas. getCode checks the contact field and asks the server for a
 * verification code. Once the code is sent, it starts a 60-step countdown on mTimer, and that
 * countdown also blocks repeat requests. forgot checks the contact field, code and both password
 * fields in a fixed order, stopping at the first failure with a warning toast, and pops back once
 * the server accepts. Both requests branch on the same isOverseas flag, so the value sent always
 * comes from the field that is visible.
 */
package com.lornetro.common.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.RegisterFragmentBinding;
import com.lornetro.common.entity.User;
import com.lornetro.common.utils.MyEyeUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

public class ForgetFragment extends BaseFragment<RegisterFragmentBinding> {

    /**
     * Resend countdown; getCode only sends a request while this timer reports isPause(), so its
     * paused state works as the lock against repeated code requests.
     */
    private MyTimer mTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.titleTv.setText(R.string.yusky_forget);
        binding.nameEt.setVisibility(View.GONE);
        binding.registerBtn.setText(R.string.yusky_commit);
        // Caps each password field at 20 characters; the minimum length is checked later in forgot
        // against PASSWORD_MIN_NUM.
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password1Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password2Et).build();
        // Counts down from 60 on the main thread and is bound to this fragment's lifecycle; it is
        // only built here and is started after a code request succeeds.
        mTimer = new MyTimer.Builder().setIndex(60).setDownTimer(true).setMainThread(true).setLifecycleOwner(this).setListener(new MyTimer.TimerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onKeep(long time) {
                // Ticks that arrive while binding is null are dropped rather than touching views.
                if (binding == null) {
                    return;
                }
                // Shows the label followed by the remaining seconds, for example label + 42 + "s"
                // while counting.
                binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get) + time + "s");
                // At zero the plain label comes back and the timer is paused, which is what lets
                // getCode send a new request.
                if (time == 0) {
                    binding.getCodeTv.setText(R.string.yusky_verification_code_get);
                    mTimer.pause();
                }
            }

            @Override
            public void onPause() {

            }
        }).build();
        // Overseas hosts identify the account by email and others by phone; getCode and forgot
        // branch on the same flag and read only the matching field.
        if (MyContants.HOST.isOverseas) {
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
        binding.eye1Imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeEye is given the state from before the toggle, so isEye1 is flipped only
                // after the call; swapping the two lines would invert the icon and the field.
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
        // When the fragment pauses, inputHidden is handed the first password field.
        inputHidden(binding.password1Et);
    }

    /**
     * Email must be non-empty and pass RegexUtils.isEmail, while a phone number only has to be
     * non-empty. While mTimer is still counting, the click does nothing and gives no message.
     */
    private void getCode() {
        String email = binding.emailEt.getText().toString().trim();
        String phoneNumber = binding.phoneEt.getText().toString().trim();
        if (MyContants.HOST.isOverseas) {
            if (TextUtils.isEmpty(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_null));
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_error));
                return;
            }
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
                return;
            }
        }
        if (mTimer.isPause()) {
            MyResultListener listener = new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String response) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_verification_code_send));
                    // reset before start so each successful send restarts the countdown for a
                    // fresh resend window.
                    mTimer.reset();
                    mTimer.start();
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(error);
                }
            };
            if (MyContants.HOST.isOverseas) {
                // The pending call is kept in the inherited mRequest field.
                mRequest = APIUser.getCodeForForgetEmail(email, listener);
            } else {
                mRequest = APIUser.getCodeForForget(phoneNumber, listener);
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: contact field, code, password,
     * confirm password, minimum length of both, then equality. All inputs are trimmed, so
     * surrounding spaces in a password are not sent.
     */
    private void forgot() {
        String email = binding.emailEt.getText().toString().trim();
        String phoneNumber = binding.phoneEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        String password1 = binding.password1Et.getText().toString().trim();
        String password2 = binding.password2Et.getText().toString().trim();
        if (MyContants.HOST.isOverseas) {
            if (TextUtils.isEmpty(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_null));
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_email_error));
                return;
            }
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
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
        // Both entries are checked against PASSWORD_MIN_NUM, while the 20-character limit from the
        // text watchers bounds the upper end.
        if (password1.length() < MyContants.Password.PASSWORD_MIN_NUM || password2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_length_limit));
            return;
        }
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
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(User response) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_modify_success));
                // The returned User is not stored here; the screen simply closes after the success
                // toast.
                popBackStack(true);
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
            }
        };
        if (MyContants.HOST.isOverseas) {
            // Only password1 is sent, because by this point it equals password2.
            mRequest = APIUser.forgotForEmail(email, code, password1, listener);
        } else {
            mRequest = APIUser.forgot(phoneNumber, code, password1, listener);
        }
    }

    /**
     * Visibility state of each password field as passed to MyEyeUtils.changeEye; both start false
     * and are toggled independently.
     */
    private boolean isEye1;
    private boolean isEye2;

}
