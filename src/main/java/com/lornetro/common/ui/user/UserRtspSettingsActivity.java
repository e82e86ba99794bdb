/*
 * Edits the RTSP push settings: push URL, user name, password and an enabled flag. Every change is
 * written to CommonCache right away, with no separate save step. One RtspParams object is loaded,
 * or created when nothing is cached. That object is shared by the three text watchers and the
 * enable popup, and each of them changes it and writes the whole object back.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.UserRtspSettingsActivityBinding;
import com.lornetro.common.entity.RtspParams;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserRtspSettingsActivity extends BaseActivity<UserRtspSettingsActivityBinding> {

    /**
     * Never null after initView; every listener changes this same instance.
     */
    private RtspParams params;

    @Override
    public void initView(Bundle savedInstanceState) {
        params = CommonCache.getRtspParams();
        // Nothing cached yet: start from a fresh object, which the first edit stores.
        if (params == null){
            params = new RtspParams();
        }

        initTitle();

        binding.pushUrlEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke stores the full params object, not just this field.
                params.setPushUrl(s.toString());
                CommonCache.setRtspParams(params);
            }
        });

        binding.nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setUserName(s.toString());
                CommonCache.setRtspParams(params);
            }
        });

        binding.passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setPassword(s.toString());
                CommonCache.setRtspParams(params);
            }
        });

        // The fields are filled after the watchers are attached, so these calls also fire
        // afterTextChanged and write the loaded values back to the cache once. initTitle has
        // already read params for the enable label.
        binding.pushUrlEt.setText(params.getPushUrl());
        binding.nameEt.setText(params.getUserName());
        binding.passwordEt.setText(params.getPassword());
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    private void initTitle(){
        binding.titleLayout.setName("RTSP设置");
        // The right-hand button shows the current state, using the enabled label when the flag is
        // set and the disabled label otherwise.
        binding.titleLayout.setRight(params.isEnable()?"启用":"禁用");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserRtspSettingsActivity.this.finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnable();
            }
        });
    }

    /**
     * Offers two choices whose id doubles as the flag: id 0 is the disable entry and id 1 the
     * enable entry.
     */
    public void popEnable(){
        List<SelectedItem> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName(i==0?"禁用":"启用");
            list.add(item);
        }

        // 显示PopupWindow
        new MyListPopupWindow.Builder(this)
                .setItems(list).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Enabling needs a push URL; with an empty URL the choice is refused and
                        // nothing changes, while disabling is never blocked.
                        if (item.getId() == 1){
                            if (TextUtils.isEmpty(params.getPushUrl())){
                                MyToastHelper.warning("推流地址不能为空");
                                return;
                            }
                        }
                        // Id 1 sets the flag to true and id 0 to false; the result is then stored
                        // and the title label updated to match.
                        params.setEnable(item.getId()==1);
                        CommonCache.setRtspParams(params);
                        binding.titleLayout.setRight(params.isEnable()?"启用":"禁用");
                    }
                }).build().show(getWindow().getDecorView());
    }

    @Override
    public void onViewClick() {

    }
}
