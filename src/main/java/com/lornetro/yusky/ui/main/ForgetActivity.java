/*
 * Resets a forgotten password using the register_activity layout, with the name row hidden and the
 * title changed. The get-code label asks for a verification code for the phone number and, on
 * success, resumes a countdown that starts at 60; while it runs, further code requests are
 * ignored. The submit button checks phone, code and both passwords in order, sends them through
 * APIUser.updatePasswordForCode and closes the screen on success. The pending request is kept in
 * mRequest so onDestroy can cancel it.
 */
package com.lornetro.yusky.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.utils.MyEyeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyTimer;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.register_activity_TextView_title)
    TextView mTitleTv;

    @BindView(R.id.register_activity_LinearLayout_name)
    LinearLayout mNameLayout;
    @BindView(R.id.register_activity_EditText_phone)
    EditText mPhoneEt;
    @BindView(R.id.register_activity_EditText_code)
    EditText mCodeEt;
    @BindView(R.id.register_activity_TextView_get_code)
    TextView mGetCodeTv;
    @BindView(R.id.register_activity_EditText_password1)
    EditText mPassword1Et;
    @BindView(R.id.register_activity_ImageView_eye1)
    ImageView mEye1Imv;
    @BindView(R.id.register_activity_EditText_password2)
    EditText mPassword2Et;
    @BindView(R.id.register_activity_ImageView_eye2)
    ImageView mEye2Imv;

    private boolean isEye1;
    private boolean isEye2;

    private MyTimer mTimer;

    @OnClick({R.id.register_activity_TextView_back,R.id.register_activity_Button_register,
            R.id.register_activity_ImageView_eye1,R.id.register_activity_ImageView_eye2,
            R.id.register_activity_TextView_get_code})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.register_activity_TextView_back:
                finish();
                break;
            case R.id.register_activity_Button_register:
                register();
                break;
            case R.id.register_activity_ImageView_eye1:
                // changeEye receives the state from before the click; the flag is flipped
                // afterwards so it matches the new state.
                MyEyeUtils.changeEye(isEye1,mPassword1Et,mEye1Imv);
                isEye1 = !isEye1;
                break;
            case R.id.register_activity_ImageView_eye2:
                MyEyeUtils.changeEye(isEye2,mPassword2Et,mEye2Imv);
                isEye2 = !isEye2;
                break;
            case R.id.register_activity_TextView_get_code:
                getCode();
                break;
                default:
                    break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.register_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mNameLayout.setVisibility(View.GONE);
        mTitleTv.setText("忘记密码");

        MyFilterTextWatcher watcher1 = new MyFilterTextWatcher(mPassword1Et,null);
        watcher1.setMaxLenth(20);
        mPassword1Et.addTextChangedListener(watcher1);

        MyFilterTextWatcher watcher2 = new MyFilterTextWatcher(mPassword2Et,null);
        watcher2.setMaxLenth(20);
        mPassword2Et.addTextChangedListener(watcher2);

        mTimer = new MyTimer()
                .index(60)
                .isMainTheard(true)
                .isDownTimer(true)
                .listener(new MyTimer.TimerListener() {
                    @Override
                    public void start(MyTimer timer) {

                    }

                    @Override
                    public void pause(MyTimer timer) {

                    }

                    @Override
                    public void resume(MyTimer timer) {

                    }

                    @Override
                    public void keep(MyTimer timer, long index) {
                        // The label shows the remaining count with an s suffix, e.g. 42 gives the
                        // label followed by 42s. At 0 the plain label returns and the timer
                        // pauses, which lets getCode request again.
                        mGetCodeTv.setText("获取验证码" + index + "s");
                        if(index == 0){
                            mGetCodeTv.setText("获取验证码");
                            timer.pause();
                        }
                    }

                    @Override
                    public void end(MyTimer timer) {

                    }
                }).schedule();

        // Pausing right after schedule keeps the countdown idle until a code has been sent;
        // getCode relies on isPause being true to allow a request.
        mTimer.pause();

    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(mPhoneEt);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request last stored in mRequest, from getCode or register. The timer is then
        // cancelled and cleared before super.onDestroy runs.
        APIBase.cancel(mRequest);
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void getCode(){

        String mobile = mPhoneEt.getText().toString().trim();

        if(TextUtils.isEmpty(mobile)){
            MyToastHelper.warning("手机号不能为空");
            return;
        }

        // A running countdown means a code was sent, so another tap does nothing and shows no
        // message. The empty-phone check comes first, so it still warns during the countdown.
        if(mTimer.isPause() == false){
            return;
        }

        mRequest = APIUser.getCodeForForget(mobile, new MyResultListener<String>() {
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
                MyToastHelper.success("验证码已发送");
                // The countdown resumes only after the server accepts the request; on failure the
                // timer stays paused so the user can retry at once.
                mTimer.resume();
            }

            @Override
            public void onFailure(String reason) {
                MyToastHelper.warning(reason);
            }
        });

    }

    /**
     * Holds the handle of the most recent getCode or register request.
     */
    private Object mRequest;

    /**
     * Checks run in order and stop at the first failure, so only one warning shows; for example,
     * an empty phone and an empty code warn only about the phone. Values are trimmed first, so
     * surrounding spaces don't count toward length.
     */
    private void register(){

        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String password1 = mPassword1Et.getText().toString().trim();
        String password2 = mPassword2Et.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){
            MyToastHelper.warning("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(code)){
            MyToastHelper.warning("验证码不能为空");
            return;
        }
        if(TextUtils.isEmpty(password1)){
            MyToastHelper.warning("密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(password2)){
            MyToastHelper.warning("确认密码不能为空");
            return;
        }

        // Both entries must reach PASSWORD_MIN_NUM characters. This runs before the equality
        // check, so two matching but short passwords get the length warning.
        if(password1.length() < MyContants.Password.PASSWORD_MIN_NUM || password2.length() < MyContants.Password.PASSWORD_MIN_NUM){
            MyToastHelper.warning("密码长度不能小于6位");
            return;
        }

        if(password1.equals(password2) == false){
            MyToastHelper.warning("密码不一致");
            return;
        }

        // Only password1 is sent; the equality check above is what ties password2 to it. The
        // returned User only signals success.
        mRequest = APIUser.updatePasswordForCode(phone, code, password1, new MyResultListener<User>() {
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
                MyToastHelper.success("修改成功");
                finish();
            }

            @Override
            public void onFailure(String reason) {
                MyToastHelper.warning(reason);
            }
        });

    }

}
