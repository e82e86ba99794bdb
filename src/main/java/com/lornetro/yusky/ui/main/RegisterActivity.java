/*
 * Registration screen that checks the name, phone, code and two password fields locally, sends
 * them through APIUser.register, and closes on success. A separate tap asks for a verification
 * code. A MyTimer, paused between uses, decides whether that request may go out. The timer is
 * resumed once the code is sent and writes its index into the button label until index 0 pauses it
 * again. The latest request handle and the timer are both released in onDestroy.
 */
package com.lornetro.yusky.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_activity_EditText_name)
    EditText mNameEt;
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

    /**
     * Each flag is passed to MyEyeUtils.changeEye before it is flipped, so it holds the value the
     * next call for its field will receive, and both flags start false.
     */
    private boolean isEye1;
    private boolean isEye2;
    /**
     * Handle of the most recent request from getCode or register, and since each new request
     * replaces it, onDestroy cancels only the last one.
     */
    private Object mRequest;
    /**
     * Created in initView, and its paused state decides whether getCode may send a request.
     */
    private MyTimer mTimer;

    @OnClick({R.id.register_activity_TextView_back, R.id.register_activity_Button_register,R.id.register_activity_TextView_get_code,
            R.id.register_activity_ImageView_eye1,R.id.register_activity_ImageView_eye2})
    void onViewClick(View view){
        // The two eye cases call changeEye with the old flag value and then flip the flag, so
        // swapping those steps would pass the opposite value.
        switch (view.getId()){
            case R.id.register_activity_TextView_back:
                finish();
                break;
            case R.id.register_activity_Button_register:
                register();
                break;
            case R.id.register_activity_TextView_get_code:
                getCode();
                break;
            case R.id.register_activity_ImageView_eye1:
                MyEyeUtils.changeEye(isEye1,mPassword1Et,mEye1Imv);
                isEye1 = !isEye1;
                break;
            case R.id.register_activity_ImageView_eye2:
                MyEyeUtils.changeEye(isEye2,mPassword2Et,mEye2Imv);
                isEye2 = !isEye2;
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
        // Each password field needs its own watcher because a watcher is constructed around the
        // EditText it filters.
        MyFilterTextWatcher watcher1 = new MyFilterTextWatcher(mPassword1Et,null);
        watcher1.setMaxLenth(20);
        mPassword1Et.addTextChangedListener(watcher1);

        MyFilterTextWatcher watcher2 = new MyFilterTextWatcher(mPassword2Et,null);
        watcher2.setMaxLenth(20);
        mPassword2Et.addTextChangedListener(watcher2);

        // Built with index 60 and scheduled at once, then paused just below, so it stays idle
        // until a code has been sent.
        mTimer = new MyTimer().index(60).isMainTheard(true).isDownTimer(true)
                .listener(new MyTimer.TimerListener() {
                    @Override
                    public void start(MyTimer timer) {

                    }

                    @Override
                    public void keep(MyTimer timer, long index) {
                        // For example, index 42 shows the prefix followed by "42s". At index 0 the
                        // plain label comes back and the timer pauses, which lets getCode send
                        // again.
                        String str = "获取验证码"+index+"s";
                        mGetCodeTv.setText(str);

                        if (index == 0){
                            mGetCodeTv.setText("获取验证码");
                            timer.pause();
                        }
                    }

                    @Override
                    public void pause(MyTimer timer) {

                    }

                    @Override
                    public void resume(MyTimer timer) {

                    }

                    @Override
                    public void end(MyTimer timer) {

                    }
                }).schedule();
        // Pausing right after scheduling makes isPause() true, so the first get-code tap can send
        // a request.
        mTimer.pause();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(mPhoneEt);
    }

    @Override
    protected void onDestroy() {
        // Cancels the last stored request, whose callbacks touch mTimer and the views that are
        // torn down here.
        APIBase.cancel(mRequest);
        // The null check covers a destroy that happens before initView has created the timer.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void getCode(){
        // Only an empty check is made on the phone here, and register repeats the same check.
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            MyToastHelper.warning("手机号不能为空");
            return;
        }

        // While the timer is running, isPause() is false and the tap does nothing, which blocks
        // repeat requests during the countdown.
        boolean isPause = mTimer.isPause();
        if (isPause){
            mRequest = APIUser.getCodeForRegister(phone, new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String data) {
                    MyToastHelper.success("验证码已发送");
                    // The timer resumes only on success, so a failed send leaves it paused and the
                    // user can retry at once.
                    mTimer.resume();
                }

                @Override
                public void onFailure(String failure) {
                    MyToastHelper.warning(failure);
                }
            });
        }
    }

    private void register(){
        String name = mNameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String password1 = mPassword1Et.getText().toString().trim();
        String password2 = mPassword2Et.getText().toString().trim();

        // The checks run in field order and stop at the first failure, so each tap shows at most
        // one warning.
        if (TextUtils.isEmpty(name)){
            MyToastHelper.warning("用户名不能为空");
            return;
        }

        if (TextUtils.isEmpty(phone)){
            MyToastHelper.warning("手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)){
            MyToastHelper.warning("验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(password1)){
            MyToastHelper.warning("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(password2)){
            MyToastHelper.warning("确认密码不能为空");
            return;
        }

        // Lengths are measured on trimmed text, and they are checked before equality, so a
        // matching but short pair gets the length warning.
        if (password1.length()<MyContants.Password.PASSWORD_MIN_NUM || password2.length()<MyContants.Password.PASSWORD_MIN_NUM){
            MyToastHelper.warning("密码长度不能小于6位");
            return;
        }

        if (!password1.equals(password2)){
            MyToastHelper.warning("密码不一致");
            return;
        }

        // Only password1 is sent because it already equals password2 at this point.
        mRequest = APIUser.register(name, phone, code, password1, new MyResultListener<User>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(User data) {
                    MyToastHelper.success("注册成功");
                    // The screen closes only on success, and a failure leaves the form filled in
                    // so it can be corrected.
                    finish();
            }

            @Override
            public void onFailure(String failure) {
                MyToastHelper.warning(failure);
            }
        });

    }
}
