package com.lornetro.msdkv4.ui.fly;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornetro.msdkv4.databinding.FlyDjiVideoFragmentBinding;
import com.yz.base.ui.base.BaseFragment;

/**
 * 遥控器视频
 * The aircraft's video through the remote controller, shown by the box screens
 * (ChangeVideoFragment) in place of the box video.
 */
@Route(path = "/msdkv4/FlyDjiVideoFragment")
public class FlyDjiVideoFragment extends BaseFragment<FlyDjiVideoFragmentBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onViewClick() {

    }
}
