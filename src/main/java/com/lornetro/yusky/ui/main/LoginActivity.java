/*
 * Presents the phone-and-password sign-in form and sends users on to MainActivity. init runs from
 * initView and onNewIntent and skips the form whenever MyCache already holds a user; otherwise it
 * caps the password at 20 characters and clears both fields. Pressing login sends the credentials
 * through APIUser.login and keeps the returned request handle so onDestroy can cancel it. On
 * success the user is cached, identity headers are registered with the shared HTTP helper, and
 * MainActivity opens. The other buttons toggle password visibility or open the register and
 * forgot-password screens.
 */
package com.lornetro.yusky.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.ToastEvent;
import com.lornetro.yusky.utils.MyEyeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyEasyHttpHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyFilterTextWatcher;
import com.yz.base.utils.MyToasty;
import com.zhouyou.http.model.HttpHeaders;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_activity_EditText_phone)
    EditText mPhoneEt;
    @BindView(R.id.login_activity_EditText_password)
    EditText mPasswordEt;
    @BindView(R.id.login_activity_ImageView_eye)
    ImageView mEyeImv;

    /**
     * Visibility flag passed to MyEyeUtils.changeEye; flipped after each call so the next tap
     * toggles the other way.
     */
    private boolean isEye;
    /**
     * Handle of the latest login request, used only for cancellation in onDestroy; stays null
     * until login is first pressed.
     */
    private Object mRequest;

    @OnClick({R.id.login_activity_Button_login, R.id.login_activity_Button_register, R.id.login_activity_TextView_forget, R.id.login_activity_ImageView_eye,})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_activity_ImageView_eye:
                //密码可见不可见
                MyEyeUtils.changeEye(isEye, mPasswordEt, mEyeImv);
                // Flipped after changeEye so that call always receives the state from before the
                // tap.
                isEye = !isEye;
                break;
            case R.id.login_activity_Button_login:
                login();
                break;
            case R.id.login_activity_Button_register:
                // Register and forget screens open on top without finishing this one, so back
                // returns to the form.
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_activity_TextView_forget:
                intent = new Intent(this, ForgetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.login_activity;
    }

    @Override
    public BaseDialog initLoading() {
        // Backs the showLoading and dismissLoading calls made around the login request.
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(mPhoneEt);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending login request, if any, before the base teardown.
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    private void init() {
        // A cached user means a session already exists, so the form is bypassed; LauncherActivity
        // relies on this after its own login.
        if (MyCache.getUser() != null) {
            intoMian();
        } else {
            MyFilterTextWatcher watcher = new MyFilterTextWatcher(mPasswordEt, null);
            // Limits password input to 20 characters through the filter watcher.
            watcher.setMaxLenth(20);
            mPasswordEt.addTextChangedListener(watcher);
            // Clears both fields so a reused instance shows an empty form.
            mPhoneEt.setText("");
            mPasswordEt.setText("");
        }

    }

    private void login() {

        // Both inputs are trimmed; only the phone is checked for emptiness, and the password is
        // sent as typed after trimming.
        String phone = mPhoneEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            MyToastHelper.warning("手机号不能为空");
            return;
        }

        // The request returned by APIUser.login is stored so onDestroy can cancel it.
        mRequest = APIUser.login(phone, password, new MyResultListener<User>() {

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
                MyToastHelper.success("登录成功");
                MyCache.setUser(user);

                // Adds u-uid, u-cid and u-token to MyEasyHttpHelper so later requests carry the
                // session; with a null user the header set stays empty.
                HttpHeaders headers = new HttpHeaders();
                if (user != null) {
                    headers.put("u-uid", "" + user.getUserId());
                    headers.put("u-cid", "" + user.getCompanyId());
                    headers.put("u-token", "" + user.getToken());
                }
                MyEasyHttpHelper.getInstance().addHeaders(headers);

                intoMian();
            }

            @Override
            public void onFailure(String msg) {
                // Failure only shows the server message, and the form stays open for another try.
                MyToastHelper.warning(msg);
            }
        });

    }

    private void intoMian() {
        // Starts MainActivity without finishing this screen.
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ToastEvent event) {
        MyToasty.show(this, event.text, event.type);
    }

}
