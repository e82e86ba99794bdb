/*
 * Collects a name and an 18-digit ID-card number, runs Alibaba Cloud ZIM face verification and
 * reports the outcome to the server. The AuthInfo from the intent supplies the title and is filled
 * with the entered values and the device meta info. The chain runs in order: the certifyId
 * request, then ZIMFacadeBuilder verify with the returned certifyId, then certifyIdAuth. Only
 * certifyIdAuth's success shows a toast, posts AuthInfoRefreshEvent and closes the screen. Both
 * requests are stored in the inherited mRequest field, so the second replaces the first.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.UserAuthInfoActivityBinding;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.event.AuthInfoRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserRealAuthActivity extends BaseActivity<UserAuthInfoActivityBinding> {

    /**
     * Comes in as the auth_info extra; initTitle reads its title, so a missing extra fails there.
     */
    private AuthInfo mAuthInfo;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        inputHidden(binding.nameEt);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The face SDK is installed here, before next() can call getMetaInfos or verify.
        ZIMFacade.install(this);

        mAuthInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");

        // Only name and number are used on this screen, so the expiry and picture sections are
        // hidden.
        binding.expireLayout.setVisibility(View.GONE);
        binding.picLayout.setVisibility(View.GONE);
        binding.numEt.setHint("身份证号码");

        initTitle();

    }

    private void initTitle(){
        binding.titleLayout.setName(mAuthInfo.getTitle());
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_next));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRealAuthActivity.this.finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    /**
     * Checks in order: empty name, empty number, then the 18-digit ID format. The first failing
     * check shows a warning and returns, so no request is sent.
     */
    private void next(){
        String certName = binding.nameEt.getText().toString().trim();
        String certNo = binding.numEt.getText().toString().trim();

        if (TextUtils.isEmpty(certName)){
            MyToastHelper.warning("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(certNo)){
            MyToastHelper.warning("身份证号码不能为空");
            return;
        }

        // Only the 18-character format passes; a 15-digit number, for example, is rejected here.
        if (!RegexUtils.isIDCard18(certNo)){
            MyToastHelper.warning("身份证号码验证错误");
            return;
        }

        mAuthInfo.setCertName(certName);
        mAuthInfo.setCertNo(certNo);
        // The device meta info from the face SDK goes to the server together with the name and
        // number in certifyId.
        mAuthInfo.setMetaInfo(ZIMFacade.getMetaInfos(this));

        // The loading dialog is shown and dismissed only around this first request; the follow-up
        // certifyIdAuth call has empty start and finish callbacks.
        mRequest = APIUser.certifyId(mAuthInfo, new MyResultListener<AuthInfo>() {
            @Override
            public void onStart() {
                UserRealAuthActivity.this.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {
                UserRealAuthActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(AuthInfo info) {
                // Starts face verification with the certifyId the server returned. The callback
                // sends certifyIdAuth whatever the ZIM response is, without inspecting it.
                ZIMFacadeBuilder.create(UserRealAuthActivity.this)
                        .verify(info.getCertifyId(), true, new ZIMCallback() {
                            @Override
                            public boolean response(ZIMResponse zimResponse) {
                                mRequest = APIUser.certifyIdAuth(info, new MyResultListener<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        MyToastHelper.warning(msg);
                                    }

                                    @Override
                                    public void onFinished() {

                                    }

                                    @Override
                                    public void onSuccess(String msg) {
                                        // Success toasts, tells listeners to reload auth info
                                        // through the event bus, and closes this screen.
                                        MyToastHelper.success("认证成功");
                                        MyEventBus.post(new AuthInfoRefreshEvent());
                                        UserRealAuthActivity.this.finish();
                                    }
                                });
                                return true;
                            }
                        });
            }
        });
    }

    @Override
    public void onViewClick() {

    }
}
