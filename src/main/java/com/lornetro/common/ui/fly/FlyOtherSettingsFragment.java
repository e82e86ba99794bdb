/*
 * Watches the share title field and posts its full text on the event bus after each edit.
 * Listeners therefore receive the current title rather than the individual changes.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.lornetro.common.databinding.FlyOtherSettingsFragmentBinding;
import com.lornetro.common.event.ShareTitleEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;

/**
 * 飞行-其它设置: the share title of the task (ShareTitleEvent, read by the task screen's share).
 */
public class FlyOtherSettingsFragment extends BaseFragment<FlyOtherSettingsFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.shareEt.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts; the before and on-change hooks do nothing.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires once per change, so typing five characters posts five events, and clearing the
            // field posts an empty title.
            @Override
            public void afterTextChanged(Editable s) {
                MyEventBus.post(new ShareTitleEvent(s.toString()));
            }
        });
    }
}
