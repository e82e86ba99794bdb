/*
 * A form that creates a personnel account. The user picks a role from a two-entry popup, enters a
 * name, an email or a phone number, a verification code and a password twice, then saves from the
 * title bar. MyContants.HOST.isOverseas decides which contact field is shown, which one is
 * validated and which request is sent, so all three must change together. getCode validates the
 * contact field and requests a code only while the 60-second countdown is paused, then restarts
 * the countdown on success. save checks the fields in a fixed order and submits a Personnel
 * through APIUser; on success it posts PersonnelRefreshEvent and closes.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.UserPersonnelEditActivityBinding;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.event.PersonnelRefreshEvent;
import com.lornetro.common.utils.MyEyeUtils;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

//Personnel 编辑人员
public class UserPersonnelEditActivity extends BaseActivity<UserPersonnelEditActivityBinding> {

    /**
     * Visibility state of each password field's eye toggle. It starts false, is passed to
     * MyEyeUtils.changeEye as the current state, and is flipped after each tap so the next tap
     * reverses it.
     */
    private boolean isEye1;
    private boolean isEye2;

    /**
     * Countdown built in initTimer. Its paused state gates the request in getCode, so a new code
     * can be asked for only when no countdown is running.
     */
    private MyTimer mTimer;

    /**
     * Role options for the type popup. They are built on first open and reused afterwards.
     */
    private List<PopSelected> mSelecteds;

    /**
     * Role id chosen in the popup (4 or 5) and sent as roleId. It stays 0 until a choice is made,
     * but save checks the typeTv label rather than this field.
     */
    private int type;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(binding.password1Et);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initFilter();
        initTimer();

        // Only one contact field is visible. The hidden field stays empty, and getCode and save
        // branch on the same flag, so its checks are skipped.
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
        binding.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopForType();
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
                // changeEye receives the state before the flip; the flag is toggled afterwards.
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

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_edit_personnel));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initFilter() {
        // Caps both password fields and the name field at 20 characters. The password minimum
        // length is checked separately in save.
        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.password1Et)
                .build();

        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.password2Et)
                .build();

        new MyFilterTextWatcher.Builder()
                .setMaxLenth(20)
                .setEditText(binding.nameEt)
                .build();
    }

    private void initTimer() {
        // Builds a 60-step countdown that ticks on the main thread and is tied to this activity's
        // lifecycle. It is started only from getCode's success callback.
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
                    public void onKeep(long l) {
                        // Ignores a tick that arrives after the binding has been cleared.
                        if (binding == null)
                            return;

                        // For example, tick 42 shows the get-code label followed by "42s". At 0
                        // the plain label is restored and the timer is paused, which re-opens
                        // getCode's request branch.
                        binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get) + l + "s");
                        if (l == 0) {
                            binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get));
                            mTimer.pause();
                        }
                    }

                    @Override
                    public void onPause() {
                    }
                })
                .build();
    }

    public void showPopForType() {
        // Builds two options once: id 4 for a normal user and id 5 for a pilot.
        if (mSelecteds == null) {
            mSelecteds = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                PopSelected selected = new PopSelected();
                switch (i) {
                    case 0:
                        selected.setId(4);
                        selected.setName(StringUtils.getString(R.string.yusky_normal_user));
                        break;
                    case 1:
                        selected.setId(5);
                        selected.setName(StringUtils.getString(R.string.yusky_pilot));
                        break;
                }

                mSelecteds.add(selected);
            }
        }

        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        // Both the id and the label are kept: save validates the visible label and
                        // sends the id.
                        type = popSelected.getId();
                        binding.typeTv.setText(popSelected.getName());
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }

    private void getCode() {
        String email = binding.emailEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        // In overseas mode the email must be non-empty and pass RegexUtils.isEmail. Otherwise the
        // phone only has to be non-empty; its format is not checked.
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
            if (TextUtils.isEmpty(phone)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
                return;
            }
        }

        // While the countdown is running, a tap does nothing and shows no toast.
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
                public void onSuccess(String s) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_verification_code_send));
                    // Reset comes before start so each successful send counts down again from 60.
                    mTimer.reset();
                    mTimer.start();
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            };

            // The pending call is kept in mRequest, a field inherited from BaseActivity.
            if (MyContants.HOST.isOverseas) {
                mRequest = APIUser.getCodeForRegisterEmail(
                        email,
                        listener);
            } else {
                mRequest = APIUser.getCodeForRegister(
                        phone,
                        listener);
            }
        }
    }

    private void save() {
        String typeStr = binding.typeTv.getText().toString().trim();
        String name = binding.nameEt.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        String password1 = binding.password1Et.getText().toString().trim();
        String password2 = binding.password2Et.getText().toString().trim();

        // Checks run in this order and stop at the first failing field with a warning toast.
        if (TextUtils.isEmpty(typeStr)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_user_type_null));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }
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
            if (TextUtils.isEmpty(phone)) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_phone_null));
                return;
            }
        }
        if (TextUtils.isEmpty(code)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_verification_code_null));
            return;
        }
        // Both trimmed passwords must reach PASSWORD_MIN_NUM. Length is checked before equality,
        // so a short pair reports the length warning even when the two differ.
        if (password1.length() < MyContants.Password.PASSWORD_MIN_NUM || password2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_length_limit));
            return;
        }
        if (!password1.equals(password2)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_not_the_same));
            return;
        }

        // Email and phone are both set; the field that was hidden is normally empty.
        Personnel personnel = new Personnel();
        personnel.setRoleId(type);
        personnel.setUserName(name);
        personnel.setEmail(email);
        personnel.setPhoneNumber(phone);
        personnel.setCode(code);
        personnel.setPassword(password1);
        personnel.setConfirmPassword(password2);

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
            public void onSuccess(String s) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // The refresh event is posted before finish, so a list subscribed to
                // PersonnelRefreshEvent can reload.
                MyEventBus.post(new PersonnelRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };

        if (MyContants.HOST.isOverseas) {
            mRequest = APIUser.addPersonnelForEmail(personnel, listener);
        } else {
            mRequest = APIUser.addPersonnel(personnel, listener);
        }
    }
}
