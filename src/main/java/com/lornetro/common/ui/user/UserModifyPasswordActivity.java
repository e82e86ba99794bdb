/*
 * Lets the user change the password with three fields: old password, new password and
 * confirmation. Each field has an eye icon that toggles visibility and a 20-character input limit.
 * The title bar's right button runs save(), which checks lengths and that the two new entries
 * match. It then calls APIUser.updatePassword, shows a success toast and closes the screen.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.UserModifyPasswordActivityBinding;
import com.lornetro.common.utils.MyEyeUtils;
import com.lornetro.common.config.MyContants;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyToastHelper;

public class UserModifyPasswordActivity extends BaseActivity<UserModifyPasswordActivityBinding> {

    /**
     * Each flag starts false and is passed to MyEyeUtils.changeEye before it is flipped, so
     * changeEye receives the state from before the click.
     */
    private boolean isEye1;
    private boolean isEye2;
    private boolean isEye3;

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs inputHidden on the first password field each time the screen pauses.
        inputHidden(binding.password1Et);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initFilter();
    }

    @Override
    public void onViewClick() {
        binding.eye1Imv.setOnClickListener(view -> {
            MyEyeUtils.changeEye(isEye1, binding.password1Et, binding.eye1Imv);
            isEye1 = !isEye1;
        });
        binding.eye2Imv.setOnClickListener(view -> {
            MyEyeUtils.changeEye(isEye2, binding.password2Et, binding.eye2Imv);
            isEye2 = !isEye2;
        });
        binding.eye3Imv.setOnClickListener(view -> {
            MyEyeUtils.changeEye(isEye3, binding.password3Et, binding.eye3Imv);
            isEye3 = !isEye3;
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_modify_password));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(view -> finish());
        binding.titleLayout.setRightOnClickListener(view -> save());
    }

    private void initFilter() {
        // The upper bound of 20 characters per field pairs with the lower bound PASSWORD_MIN_NUM
        // that save() checks.
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password1Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password2Et).build();
        new MyFilterTextWatcher.Builder().setMaxLenth(20).setEditText(binding.password3Et).build();
    }

    private void save() {
        String oldPassword = binding.password1Et.getText().toString().trim();
        String newPassword = binding.password2Et.getText().toString().trim();
        String newPassword2 = binding.password3Et.getText().toString().trim();

        // Lengths are measured after trimming, so "  abc  " counts as 3 characters. If any one of
        // the three fields is short, nothing is sent.
        if (oldPassword.length() < MyContants.Password.PASSWORD_MIN_NUM || newPassword.length() < MyContants.Password.PASSWORD_MIN_NUM || newPassword2.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_length_limit));
            return;
        }

        // The comparison also uses the trimmed text, so "abc123 " and "abc123" count as the same
        // password.
        if (!newPassword.equals(newPassword2)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_password_not_the_same));
            return;
        }

        mRequest = APIUser.updatePassword(oldPassword, newPassword, new MyResultListener<String>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String msg) {
                // The server's success message is ignored, and a local string is shown instead.
                MyToastHelper.success(StringUtils.getString(R.string.yusky_modify_success));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }
}
