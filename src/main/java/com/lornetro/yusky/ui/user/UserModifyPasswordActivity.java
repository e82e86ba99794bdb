/*
 * Lets the user change the account password. Three text fields take the old password, the new one
 * and its confirmation, each capped at 20 characters, and three eye icons toggle how each field
 * shows its text. Saving from the title's right-hand label checks length and match locally, then
 * sends the old and new password through APIUser.updatePassword. On success a toast is shown and
 * the screen closes; on failure the returned error text is shown. The pending request handle is
 * kept so it can be cancelled when the activity is destroyed.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.utils.MyEyeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyFilterTextWatcher;

public class UserModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    @BindView(R.id.common_title_TextView_right)
    TextView mTitleRightTv;
    @BindView(R.id.user_modify_password_activity_EditText_password1)
    EditText mPassword1Et;
    @BindView(R.id.user_modify_password_activity_EditText_password2)
    EditText mPassword2Et;
    @BindView(R.id.user_modify_password_activity_EditText_password3)
    EditText mPassword3Et;
    @BindView(R.id.user_modify_password_activity_ImageView_eye1)
    ImageView mEye1Imv;
    @BindView(R.id.user_modify_password_activity_ImageView_eye2)
    ImageView mEye2Imv;
    @BindView(R.id.user_modify_password_activity_ImageView_eye3)
    ImageView mEye3Imv;

    /**
     * Handle returned by the last updatePassword call. It stays null until save first reaches the
     * request, and each later save replaces it.
     */
    private Object mRequest;

    /**
     * Per-field visibility flags, all false at start. Each is passed to MyEyeUtils.changeEye
     * before being flipped, so changeEye always sees the state from before the click.
     */
    private boolean isEye1;
    private boolean isEye2;
    private boolean isEye3;

    /**
     * One handler for all five clickable views, dispatched by id; views of the layout not listed
     * here never reach it.
     */
    @OnClick({R.id.common_title_ImageView_left,
            R.id.common_title_TextView_right,
            R.id.user_modify_password_activity_ImageView_eye1,
            R.id.user_modify_password_activity_ImageView_eye2,
            R.id.user_modify_password_activity_ImageView_eye3})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_title_TextView_right:
                save();
                break;
            case R.id.user_modify_password_activity_ImageView_eye1:
                // Example: the first tap passes false and leaves isEye1 true, and a second tap
                // passes true and leaves it false again.
                MyEyeUtils.changeEye(isEye1, mPassword1Et, mEye1Imv);
                isEye1 = !isEye1;
                break;
            case R.id.user_modify_password_activity_ImageView_eye2:
                MyEyeUtils.changeEye(isEye2, mPassword2Et, mEye2Imv);
                isEye2 = !isEye2;
                break;
            case R.id.user_modify_password_activity_ImageView_eye3:
                MyEyeUtils.changeEye(isEye3, mPassword3Et, mEye3Imv);
                isEye3 = !isEye3;
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause with the first password field, each time the screen leaves the
        // foreground.
        inputHidden(mPassword1Et);
    }

    @Override
    protected void onDestroy() {
        // The request handle goes to APIBase.cancel before super.onDestroy. mRequest is still null
        // here if save never sent a request.
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_modify_password_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initFilter();
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleNameTv.setText("修改密码");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
        mTitleRightTv.setText("保存");
        mTitleRightTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
    }

    private void initFilter() {
        MyFilterTextWatcher textWatcher1 = new MyFilterTextWatcher(mPassword1Et);
        // Each field gets its own watcher bound to that field, so the 20 character cap applies to
        // each of the three fields separately.
        textWatcher1.setMaxLenth(20);
        mPassword1Et.addTextChangedListener(textWatcher1);
        MyFilterTextWatcher textWatcher2 = new MyFilterTextWatcher(mPassword2Et);
        textWatcher2.setMaxLenth(20);
        mPassword2Et.addTextChangedListener(textWatcher2);
        MyFilterTextWatcher textWatcher3 = new MyFilterTextWatcher(mPassword3Et);
        textWatcher3.setMaxLenth(20);
        mPassword3Et.addTextChangedListener(textWatcher3);
    }

    private void save() {
        // All three values are trimmed, so leading or trailing spaces neither count toward the
        // length nor get sent.
        String oldPassword = mPassword1Et.getText().toString().trim();
        String password = mPassword2Et.getText().toString().trim();
        String confirmPassword = mPassword3Et.getText().toString().trim();

        // Length is checked before matching, so "abc" against "abcd" reports the length warning
        // rather than the mismatch. An empty field has length 0 and fails whenever the minimum is
        // positive.
        if (oldPassword.length() < MyContants.Password.PASSWORD_MIN_NUM || password.length() < MyContants.Password.PASSWORD_MIN_NUM || confirmPassword.length() < MyContants.Password.PASSWORD_MIN_NUM) {
            MyToastHelper.warning("密码长度不能小于6位");
            return;
        }
        // Only the new password and its confirmation are compared; the old password is never
        // compared with the new one, so reusing it passes this step.
        if (!password.equals(confirmPassword)) {
            MyToastHelper.warning("密码不一致");
            return;
        }

        // onStart and onFinished bracket the request with the loading indicator. On success the
        // screen closes; on failure it stays open with the fields as typed, ready for another
        // save.
        mRequest = APIUser.updatePassword(oldPassword, password, new MyResultListener<String>() {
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
                MyToastHelper.success("修改成功");
                finish();
            }

            @Override
            public void onFailure(String errorStr) {
                MyToastHelper.warning(errorStr);
            }
        });
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }
}
