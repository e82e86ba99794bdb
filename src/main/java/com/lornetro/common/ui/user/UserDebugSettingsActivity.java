/*
 * Debug screen that edits two cached settings objects and writes every change straight back to
 * CommonCache. DebugSettings holds two switches and the selected Config environment. HostSettings
 * holds four host strings, whose grid is shown only when the environment is CUSTOM. Each switch
 * toggle and each host-field edit saves the whole object immediately, so there is no save step and
 * nothing to flush on exit. Picking a different environment from the popup saves it, deletes the
 * cached user and exits the application.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.databinding.UserDebugSettingsActivityBinding;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.HostSettings;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserDebugSettingsActivity extends BaseActivity<UserDebugSettingsActivityBinding> {

    /**
     * Loaded from CommonCache in initView and changed in place by every listener; each change is
     * followed by setDebugSettings with this same object.
     */
    private DebugSettings debugSettings;
    /**
     * Host overrides; falls back to an empty HostSettings when nothing is cached, so the text
     * fields and their watchers always have an object to read and write.
     */
    private HostSettings hostSettings;

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();

        debugSettings = CommonCache.getDebugSettings();
        hostSettings = CommonCache.getHostSettings();
        if (hostSettings == null) {
            hostSettings = new HostSettings();
        }

        // Each toggle writes one flag and then persists the entire DebugSettings object.
        binding.imageLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                debugSettings.setWrite(isChecked);
                CommonCache.setDebugSettings(debugSettings);
            }
        });
        // Restores the cached flag on the switch after its listener has been attached.
        binding.imageLayout.setCheckedNoEvent(debugSettings.isWrite());

        binding.assignPointLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                debugSettings.setAssignPoint(isChecked);
                CommonCache.setDebugSettings(debugSettings);
            }
        });
        binding.assignPointLayout.setCheckedNoEvent(debugSettings.isAssignPoint());

        // With no saved Config, the host row keeps its layout text and the custom host grid keeps
        // its layout visibility. Otherwise the grid is shown only for CUSTOM.
        if (debugSettings.getConfig() != null) {
            binding.hostLayout.setContent(debugSettings.getConfig().name());
            binding.hostGridLayout.setVisibility(debugSettings.getConfig() == Config.CUSTOM ? View.VISIBLE : View.GONE);
        }

        // The fields are filled before the watchers are added, so setting the initial text does
        // not trigger a save.
        binding.apiEt.setText(hostSettings.getApi());
        binding.socketEt.setText(hostSettings.getSocket());
        binding.shareEt.setText(hostSettings.getShare());
        binding.boxEt.setText(hostSettings.getBox());

        // afterTextChanged fires on every edit, so each keystroke rewrites the full HostSettings
        // to the cache. The socket, share and box fields below follow the same pattern.
        binding.apiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostSettings.setApi(s.toString());
                CommonCache.setHostSettings(hostSettings);
            }
        });

        binding.socketEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostSettings.setSocket(s.toString());
                CommonCache.setHostSettings(hostSettings);
            }
        });

        binding.shareEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostSettings.setShare(s.toString());
                CommonCache.setHostSettings(hostSettings);
            }
        });

        binding.boxEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostSettings.setBox(s.toString());
                CommonCache.setHostSettings(hostSettings);
            }
        });

    }

    @Override
    public void onViewClick() {
        binding.simulatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDebugSettingsActivity.this, UserSimulatorSettingsActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        // Tapping the host row opens the environment list.
        binding.hostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName("调试设置");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds one list entry per Config constant, with the ordinal as id and the constant name as
     * the displayed text. The click handler turns the name back into the constant with valueOf, so
     * the name is the link between an entry and the enum.
     */
    public void showPop() {
        List<SelectedItem> items = new ArrayList<>();
        for (Config config : Config.values()) {
            SelectedItem item = new SelectedItem();
            item.setId(config.ordinal());
            item.setName(config.name());
            items.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        Config config = Config.valueOf(item.getName());
                        // Choosing the environment already saved does nothing; for example,
                        // picking CUSTOM while CUSTOM is saved returns here without exiting. If no
                        // config was saved, any choice differs from null and proceeds.
                        if (config == debugSettings.getConfig()) {
                            return;
                        }
                        // The new config is saved and the user deleted before exit, so both are
                        // persisted when the app closes. The host grid's visibility is not updated
                        // here because the app exits right after.
                        MyToastHelper.info("测试环境已切换，应用即将退出");
                        binding.hostLayout.setContent(item.getName());
                        debugSettings.setConfig(config);
                        CommonCache.setDebugSettings(debugSettings);
                        CommonCache.delUser();
                        CommonApplication.exit();
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }
}
