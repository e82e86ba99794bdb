/*
 * Edits the GB28181 connection parameters in a settings screen and keeps them in CommonCache. One
 * params object is shared by every text watcher and popup, and each change writes the whole object
 * back to the cache straight away. The protocol popup chooses udp or tcp. The enable popup in the
 * title bar checks that all the text fields are filled before it lets the feature be turned on.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.UserGb28181SettingsActivityBinding;
import com.lornetro.common.entity.GB28181Params;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserGB28181SettingsActivity extends BaseActivity<UserGb28181SettingsActivityBinding> {

    /**
     * Holds the working copy of the settings; every listener changes this same instance before
     * saving it.
     */
    private GB28181Params params;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to a new default object when nothing is cached yet, so every later access can
        // use params without a null check.
        params = CommonCache.getGB28181Params();
        if(params == null){
            params = new GB28181Params();
        }
        initTitle();
        // Each watcher follows the same pattern: in afterTextChanged it copies the whole current
        // text into one field and saves params, so the cache follows every keystroke.
        binding.deviceNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setDeviceName(s.toString());
                CommonCache.setGB28181Params(params);
            }
        });
        binding.platformHostEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setServerHost(s.toString());
                CommonCache.setGB28181Params(params);
            }
        });
        binding.platformPortEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty port field is stored as 0, which popEnable treats as "no port"; typing
                // "5060" stores 5060.
                params.setServerPort(TextUtils.isEmpty(s.toString()) ? 0 : Integer.parseInt(s.toString()));
                CommonCache.setGB28181Params(params);
            }
        });
        binding.platformNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setServerName(s.toString());
                CommonCache.setGB28181Params(params);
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
                CommonCache.setGB28181Params(params);
            }
        });
        binding.clientNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setClientName(s.toString());
                CommonCache.setGB28181Params(params);
            }
        });
        binding.clientChannelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                params.setClientChannel(s.toString());
                CommonCache.setGB28181Params(params);
            }
        });
        // The fields are filled only after the watchers are attached, so each setText below fires
        // its watcher and writes the same value back into params and the cache.
        binding.protolTv.setText(params.getProtol());
        binding.deviceNameEt.setText(params.getDeviceName());
        binding.platformHostEt.setText(params.getServerHost());
        // A port of 0, from a new params object or from a cleared field, is shown as the text "0"
        // rather than as an empty field.
        binding.platformPortEt.setText(params.getServerPort()+ "");
        binding.platformNumEt.setText(params.getServerName());
        binding.passwordEt.setText(params.getPassword());
        binding.clientNumEt.setText(params.getClientName());
        binding.clientChannelEt.setText(params.getClientChannel());
    }

    @Override
    public void onViewClick() {
        binding.protolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popProtol();
            }
        });
    }

    private void initTitle() {
        // The title's right-hand text shows the current enabled state and reopens the enable popup
        // when tapped.
        binding.titleLayout.setName("GB28181设置");
        binding.titleLayout.setRight(params.isEnable() ? "启用" : "禁用");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnable();
            }
        });
    }

    private void popProtol() {
        List<SelectedItem> list = new ArrayList<>();
        // Builds two choices whose ids are 0 and 1; only the name is used when one is picked, and
        // it becomes the protocol string.
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            switch (i) {
                case 0:
                    selectedItem.setName("udp");
                    break;
                case 1:
                    selectedItem.setName("tcp");
                    break;
            }
            list.add(selectedItem);
        }
        MyListPopupWindow.Builder builder = new MyListPopupWindow.Builder(this);
        BasePopupWindow popupWindow = builder.setItems(list).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                binding.protolTv.setText(item.getName());
                // The chosen protocol is saved immediately, just like the text fields.
                params.setProtol(item.getName());
                CommonCache.setGB28181Params(params);
            }
        }).build();
        popupWindow.show(getWindow().getDecorView());
    }

    /**
     * Offers disable (id 0) and enable (id 1). Disabling is always applied. Enabling first checks
     * the fields in order and stops at the first gap with a warning, so the state is left
     * unchanged.
     */
    public void popEnable() {
        List<SelectedItem> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            selectedItem.setName(i == 0 ? "禁用" : "启用");
            list.add(selectedItem);
        }
        MyListPopupWindow.Builder builder = new MyListPopupWindow.Builder(this);
        BasePopupWindow popupWindow = builder.setItems(list).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                // The checks below run only for enable; choosing disable skips straight to saving.
                if(item.getId() == 1) {

                    if(TextUtils.isEmpty(params.getDeviceName())) {
                        MyToastHelper.warning("设备名称不能为空");
                        return;
                    }
                    if(TextUtils.isEmpty(params.getServerHost())) {
                        MyToastHelper.warning("平台地址不能为空");
                        return;
                    }
                    // The port is checked against 0 and not against empty text, because an empty
                    // port field is stored as 0.
                    if(params.getServerPort() == 0) {
                        MyToastHelper.warning("平台端口不能为空");
                        return;
                    }
                    if(TextUtils.isEmpty(params.getServerName())) {
                        MyToastHelper.warning("平台编号不能为空");
                        return;
                    }
                    if(TextUtils.isEmpty(params.getPassword())) {
                        MyToastHelper.warning("平台密码不能为空");
                        return;
                    }
                    if(TextUtils.isEmpty(params.getClientName())) {
                        MyToastHelper.warning("本机编号不能为空");
                        return;
                    }
                    if(TextUtils.isEmpty(params.getClientChannel())) {
                        MyToastHelper.warning("视频通道不能为空");
                        return;
                    }
                }
                // Reached only if every check has passed or disable was chosen; the title text is
                // refreshed from the saved flag so that it matches the cache.
                params.setEnable(item.getId() == 1);
                CommonCache.setGB28181Params(params);
                binding.titleLayout.setRight(params.isEnable() ? "启用" : "禁用");
            }
        }).build();
        popupWindow.show(getWindow().getDecorView());
    }

    @Override
    public BaseDialog initLoading() {
        // Returns no loading dialog, since this screen makes no network requests.
        return null;
    }

}
