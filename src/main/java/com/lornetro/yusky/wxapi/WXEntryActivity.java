/*
 * Receives callbacks from the WeChat SDK. The launching intent and any later intent delivered to
 * this activity go to the shared IWXAPI, which calls onReq or onResp on this instance. Incoming
 * requests are ignored, and a share response is logged with its error code before the activity
 * closes.
 */
package com.lornetro.yusky.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyLogger;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected int getContentViewId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MyApplication.mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the existing activity is
        // reused.
        setIntent(intent);
        MyApplication.mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 2：分享消息到微信的回调
        if (baseResp.getType() == 2) {
            MyLogger.d("=====errCode : " + baseResp.errCode);
            int errCode = baseResp.errCode;
            finish();
        }
    }

    @Override
    protected BaseDialog initLoading() {
        return null;
    }
}
