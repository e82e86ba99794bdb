/*
 * Receives callbacks from the WeChat SDK. Each incoming intent, whether at launch or on reuse, is
 * passed to the shared IWXAPI instance in WxShareUtils with this activity as the handler. The
 * activity closes itself once a response to a sent message arrives.
 */
package com.lornetro.common.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lornetro.common.databinding.LauncherActivityBinding;
import com.lornetro.common.utils.WxShareUtils;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

public class WXEntryActivity extends BaseActivity<LauncherActivityBinding> implements IWXAPIEventHandler {

    @Override
    protected void initView(Bundle savedInstanceState) {
        WxShareUtils.mIWXAPI.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this delivery rather
        // than the one that first launched the activity.
        setIntent(intent);
        WxShareUtils.mIWXAPI.handleIntent(intent,this);
    }

    @Override
    public void onViewClick() {

    }

    @Override
    protected BaseDialog initLoading() {
        return null;
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    //微信向第三方发送响应时，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Response to a message sent to WeChat
        if(resp.getType()== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only responses to messages sent to WeChat close the screen; other response types
            // leave it open.
            finish();
        }
    }
}
