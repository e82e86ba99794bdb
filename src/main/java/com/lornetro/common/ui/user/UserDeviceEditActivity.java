/*
 * Edits one device's display name, registration number and assigned user, then saves the device to
 * the server. The Device arrives as the "device" extra and fills the form in initView. It is the
 * single object that both the user picker and save write into, so a newly picked user reaches the
 * server only when save runs. A successful save posts DeviceRefreshEvent and closes the screen,
 * while the title bar's left button closes it without saving. The registration-number section is
 * hidden for overseas hosts.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.UserDeviceEditActivityBinding;
import com.lornetro.common.entity.Device;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceEditActivity extends BaseActivity<UserDeviceEditActivityBinding> {

    /**
     * Set once from the intent in initData and then changed in place by showPop and save; initData
     * dereferences it at once, so the activity must be started with the extra.
     */
    private Device mDevice;
    /**
     * Picker entries built from the first successful personnel fetch and reused on later opens,
     * even though each open requests the list again.
     */
    private List<PopSelected> mSelecteds;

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
        initTitle();
        initData();
        // Overseas hosts hide the whole registration-number section, though numEt still holds the
        // loaded value and save sends it back.
        binding.numLayout.setVisibility(MyContants.HOST.isOverseas?View.GONE:View.VISIBLE);
    }

    @Override
    public void onViewClick() {
        binding.userTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        binding.linkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the external registration site with a plain ACTION_VIEW intent, so the
                // system chooses which app handles it.
                startActivity(new Intent("android.intent.action.VIEW",Uri.parse("https://uom.caac.gov.cn")));
            }
        });
    }

    private void initTitle(){
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_edit_device));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initData(){
        // Expects a Serializable Device under "device", as UserDeviceAdapter supplies; if the
        // extra is missing, the next line throws.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        binding.modelEt.setText(mDevice.getModelName());
        binding.msnEt.setText(mDevice.getMsn());
        // Appending an empty string turns whatever getUavLevel returns into text for setText.
        binding.levelEt.setText(mDevice.getUavLevel()+"");
        binding.nameEt.setText(mDevice.getUserUavName());
        binding.numEt.setText(mDevice.getUavRegisterNum());
        binding.userTv.setText(mDevice.getUserName());
    }

    public void showPop(){
        // Asks for page 1 with size 999 so the roster comes back in one call; anyone beyond the
        // first 999 records would not appear in the picker.
        mRequest = APIUser.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Personnels data) {
                List<Personnel> list = data.getRecords();
                // No records means no popup is shown.
                if(list==null){
                    return;
                }
                // Entries are built only on the first success; later successes ignore the fresh
                // records and show the cached list.
                if(mSelecteds==null) {
                    mSelecteds = new ArrayList<>();
                    for (Personnel personnel : list) {
                        PopSelected item = new PopSelected();
                        item.setId(personnel.getUserId());
                        item.setName(personnel.getUserName());
                        mSelecteds.add(item);
                    }
                }
                new MyListPopupWindow.Builder(UserDeviceEditActivity.this)
                        .setPopSelecteds(mSelecteds)
                        .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                            @Override
                            public void onClick(PopSelected item) {
                                // Choosing a person updates only the in-memory Device and the
                                // label, and the server receives the change when save runs.
                                mDevice.setUserId(item.getId());
                                mDevice.setUserName(item.getName());
                                binding.userTv.setText(item.getName());
                            }
                        })
                        .build().show(getWindow().getDecorView());
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    private void save() {
        // The trimmed inputs are written into mDevice before the request starts, so after a failed
        // save the object keeps the edited values and a retry sends them again.
        String name = binding.nameEt.getText().toString().trim();
        String num = binding.numEt.getText().toString().trim();
        mDevice.setUserUavName(name);
        mDevice.setUavRegisterNum(num);
        MyResultListener listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
                // The loading dialog covers the request from its start to its finish.
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // The event tells any subscriber to reload the device list, and finish then closes
                // this editor.
                MyEventBus.post(new DeviceRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open with the edits intact, and the server's message
                // is shown.
                MyToastHelper.warning(msg);
            }
        };
        mRequest = APIUser.saveDevice(mDevice,listener);
    }
}
