/*
 * Pays an order with the Alipay SDK: the OrderSign passed as the "OrderSign" extra gives the
 * signed string for payV2, run on a new thread. A resultStatus of 9000 counts as paid and posts a
 * PaySucceedEvent; any other status only shows a warning. The screen closes itself in both cases.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.lornetro.common.databinding.UserAlipayActivityBinding;
import com.lornetro.common.entity.OrderSign;
import com.lornetro.common.event.PaySucceedEvent;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.Map;

public class UserAliPayActivity extends BaseActivity<UserAlipayActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        //支付宝支付须在子线程中调用
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                OrderSign sign = (OrderSign) getIntent().getSerializableExtra("OrderSign");
                PayTask alipay = new PayTask(UserAliPayActivity.this);
                // The second argument, true, asks the SDK to show its own loading view while it
                // pays.
                Map<String, String> result = alipay.payV2(sign.getSign(), true);
                String state = result.get("resultStatus");
                // Integer.parseInt throws if resultStatus is missing or not a number.
                boolean paySucceed = Integer.parseInt(state) == 9000; //付款成功
                if (paySucceed) {
                    MyToastHelper.success("支付完成");
                    //支付成功后，发送消息
                    MyEventBus.post(new PaySucceedEvent());
                    finish();
                } else {
                    MyToastHelper.warning("支付失败");
                    finish();
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    public BaseDialog initLoading() {
        // This screen has no loading dialog of its own.
        return null;
    }

    @Override
    public void onViewClick() {

    }
}
