/*
 * A form that creates a new user account. The user picks a role, enters a name, an email or phone,
 * a verification code and the password twice, then saves. The overseas flag in
 * CommonApplication.config decides which contact field is shown and validated. It also picks the
 * API variant for both the code request and the save. A 60-step countdown limits code requests:
 * getCode sends only while the timer reports paused, and a successful send restarts it. A
 * successful save posts PersonnelRefreshEvent so the list screen reloads, then closes the screen.
 */
package com.lornetro.common.ui.personnel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIPersonnel;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.PersonnelEditActivityBinding;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.event.PersonnelRefreshEvent;
import com.lornetro.common.utils.MyEyeUtils;
import com.lornetro.common.config.MyContants;
import com.yz.base.entity.SelectedItem;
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

/**
 * <pre>
 *     desc   : 人员管理编辑界面
 * </pre>
 */
public class PersonnelEditActivity extends BaseActivity<PersonnelEditActivityBinding> {

    /**
     * Role id picked in popType, 4 for normal user or 5 for pilot, and copied into roleId on save.
     * It is 0 until a choice is made.
     */
    private int type;                   //用户类型
    /**
     * Visibility state of each password field. It starts false, is passed to MyEyeUtils, then
     * flipped, so the next tap toggles back.
     */
    private boolean isEye1;
    private boolean isEye2;

    /**
     * Built in initTimer. Its paused state also means a new code may be requested.
     */
    private MyTimer mTimer;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls inputHidden on the first password field whenever the screen goes to the
        // background.
        inputHidden(binding.password1Et);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initFilter();
        initTimer();

        // The same flag is checked again in getCode and save, so only the visible contact field is
        // validated and used to choose the API.
        if (CommonApplication.config.otherConfig.isOverseas()) {
            //邮箱
            binding.emailEt.setVisibility(View.VISIBLE);
            binding.phoneEt.setVisibility(View.GONE);
        } else {
            //手机号
            binding.emailEt.setVisibility(View.GONE);
            binding.phoneEt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick() {
        binding.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popType();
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
            public void onClick(View view) {
                MyEyeUtils.changeEye(isEye1, binding.password1Et, binding.eye1Imv);
                isEye1 = !isEye1;
            }
        });

        binding.eye2Imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                save();
            }
        });
    }

    private void initFilter() {
        // Caps both password fields and the name at 20 characters. The email, phone and code
        // fields get no filter.
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password1Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password2Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.nameEt).build();
    }

    private void initTimer() {
        // Counts down from 60, delivers ticks on the main thread and is tied to this activity's
        // lifecycle.
        mTimer = new MyTimer.Builder().setIndex(60).setDownTimer(true).setMainThread(true).setLifecycleOwner(this).setListener(new MyTimer.TimerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onKeep(long progress) {
                // Ignores ticks that arrive after the view binding is gone.
                if (binding == null) return;
                // The unary plus just appends the number. For example, progress 42 shows the
                // get-code text followed by "42s".
                binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get) + +progress + "s");
                // At zero the plain label comes back and the timer is paused. That paused state is
                // what lets getCode send again.
                if (progress == 0) {
                    binding.getCodeTv.setText(StringUtils.getString(R.string.yusky_verification_code_get));
                    mTimer.pause();
                }
            }

            @Override
            public void onPause() {
            }
        }).build();
    }

    public void popType() {
        List<SelectedItem> items = new ArrayList<>();
        // Builds the only two choices in order: normal user (id 4) and pilot (id 5). Administrator
        // is not offered.
        for (int i = 0; i < 2; i++) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 0:
                    item.setId(4);
                    item.setName(StringUtils.getString(R.string.yusky_normal_user));
                    break;
                case 1:
                    item.setId(5);
                    item.setName(StringUtils.getString(R.string.yusky_pilot));
                    break;
                default:
            }
            items.add(item);
        }
        MyListPopupWindow listPopup = new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Sets both the role id and the visible label. save checks the label text,
                        // not the id.
                        type = item.getId();
                        binding.typeTv.setText(item.getName());
                    }
                }).build();
        listPopup.show(getWindow().getDecorView());
    }

    private void getCode() {
        final String email = binding.emailEt.getText().toString().trim();
        final String phone = binding.phoneEt.getText().toString().trim();
        // The checks match save: overseas needs a non-empty email that passes RegexUtils.isEmail.
        // Otherwise the phone only has to be non-empty and has no format check.
        if (CommonApplication.config.otherConfig.isOverseas()) {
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

        // While the countdown runs, a tap is ignored without any message.
        if (mTimer.isPause()) {
            MyResultListener<String> listener = new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String entity) {
                    MyToastHelper.success(StringUtils.getString(R.string.yusky_verification_code_send));
                    // The countdown restarts only after a successful send. A failed send leaves
                    // the timer paused, so the user can retry at once.
                    mTimer.reset();
                    mTimer.start();
                }

                @Override
                public void onFailure(String message) {
                    MyToastHelper.warning(message);
                }
            };
            if (CommonApplication.config.otherConfig.isOverseas()) {
                // The pending request is kept in mRequest, the same field save uses.
                mRequest = APIUser.getCodeForRegisterEmail(email, listener);
            } else {
                mRequest = APIUser.getCodeForRegister(phone, listener);
            }
        }
    }

    /**
     * Checks run in order: type label, name, email or phone, code, password length, password
     * match. The first failure shows a warning and returns without sending.
     */
    private void save() {
        String typeText = binding.typeTv.getText().toString().trim();
        final String name = binding.nameEt.getText().toString().trim();
        final String email = binding.emailEt.getText().toString().trim();
        final String phone = binding.phoneEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        String password1 = binding.password1Et.getText().toString().trim();
        String password2 = binding.password2Et.getText().toString().trim();

        if (TextUtils.isEmpty(typeText)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_user_type_null));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
            return;
        }
        if (CommonApplication.config.otherConfig.isOverseas()) {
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
        // so a short mismatched pair gets the length message.
        if (password1.length() < MyContants.Password.PASSWORD_MIN_NUM || password2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_length_limit));
            return;
        }
        if (!password1.equals(password2)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_not_the_same));
            return;
        }

        // Both email and phone are set. The hidden field adds whatever it holds, which stays empty
        // unless it was filled earlier.
        Personnel personnel = new Personnel();
        personnel.setRoleId(type);
        personnel.setUserName(name);
        personnel.setEmail(email);
        personnel.setPhoneNumber(phone);
        personnel.setCode(code);
        personnel.setPassword(password1);
        personnel.setConfirmPassword(password2);
        MyResultListener<String> listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String entity) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // Posted before finish so the list screen reloads its data while this screen
                // closes.
                MyEventBus.post(new PersonnelRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        };
        if (CommonApplication.config.otherConfig.isOverseas()) {
            mRequest = APIPersonnel.addPersonnelForEmail(personnel, listener);
        } else {
            mRequest = APIPersonnel.addPersonnel(personnel, listener);
        }
    }

}
