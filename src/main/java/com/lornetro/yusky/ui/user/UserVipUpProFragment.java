/*
 * Pro-plan page of the VIP upgrade pager; it shows its layout, and when its tab is picked it posts
 * a fixed Pro feature description for the activity's info text.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.view.View;

import com.lornetro.yusky.R;
import com.lornetro.yusky.event.GoodsInfoEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

public class UserVipUpProFragment extends BaseFragment {

    @Override
    public int getContentViewId() {
        return R.layout.user_vip_up_pro_fragment;
    }

    public void onSelected() {
        MyEventBus.post(new GoodsInfoEvent("支持6架飞机直播；直播时长、航点数无限制；500GB云存储空间；支持大疆全系列机型(除晓、御Air2、精灵4RTK带屏遥控器)；支持APP打点模式；支持WEB行业版后台管理系统；支持更多定制选项，详情请联系客服；"));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
}
