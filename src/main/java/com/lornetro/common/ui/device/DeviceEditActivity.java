/*
 * Edits one device passed in the intent. initView fills the form from it, the user field opens a
 * picker of personnel fetched from the server, and the title's right button writes the name and
 * registration number into the same Device object and sends it to the save API. mDevice is the one
 * piece of state shared by the picker and save, so a picked user reaches the server only with the
 * next save. A successful save posts DeviceRefreshEvent, which the device list screen listens for,
 * and then closes this screen. The registration number section is hidden in overseas
 * configuration.
 */
package com.lornetro.common.ui.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.api.APIPersonnel;
import com.lornetro.common.databinding.DeviceEditActivityBinding;
import com.lornetro.common.entity.Device;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.entity.SelectedItem;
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

public class DeviceEditActivity extends BaseActivity<DeviceEditActivityBinding> {

    /**
     * Set once in initData from the "device" extra. The picker and save both change it in place,
     * so it holds unsaved edits until save succeeds.
     */
    private Device mDevice;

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
        // initData has to run before anything reads mDevice. It needs the "device" extra to be
        // present: without it mDevice stays null and the first getter throws.
        initData();

        binding.numLayout.setVisibility(CommonApplication.config.otherConfig.isOverseas()? View.GONE:View.VISIBLE);
    }

    @Override
    public void onViewClick() {
        binding.userTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPersonnels();
            }
        });
        binding.linkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uom.caac.gov.cn")));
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
        // This extra is written by DeviceAdapter's row click.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        binding.modelEt.setText(mDevice.getModelName());
        binding.msnEt.setText(mDevice.getMsn());
        // Appending "" turns the level into text for the field. Model, serial and level are only
        // displayed; save reads back just the name and number fields.
        binding.levelEt.setText(mDevice.getUavLevel() + "");
        binding.nameEt.setText(mDevice.getUserUavName());
        binding.numEt.setText(mDevice.getUavRegisterNum());
        binding.userTv.setText(mDevice.getUserName());
    }

    /**
     * 选择责任人
     */
    public void popPersonnels(){
        // Requests page 1 with a page size of 999, so a single request fills the whole picker.
        mRequest = APIPersonnel.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Personnels personnels) {
                List<Personnel> list = personnels.getRecords();
                // Null records mean no picker opens and nothing is reported. An empty list still
                // opens an empty picker.
                if(list != null) {
                    List<SelectedItem> selectedItems = new ArrayList<>();
                    for (Personnel personnel: list){
                        SelectedItem item = new SelectedItem();
                        // Each person becomes a SelectedItem carrying the user id and name, so the
                        // chosen item can be written straight into the device.
                        item.setId(personnel.getUserId());
                        item.setName(personnel.getUserName());
                        selectedItems.add(item);
                    }
                    new MyListPopupWindow.Builder(DeviceEditActivity.this)
                            .setItems(selectedItems)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                                @Override
                                public void onClick(SelectedItem obj) {
                                    // The choice changes only mDevice and the label; nothing is
                                    // sent to the server until save.
                                    mDevice.setUserId(obj.getId());
                                    mDevice.setUserName(obj.getName());
                                    binding.userTv.setText(obj.getName());
                                }
                            })
                            .build()
                            .show(getWindow().getDecorView());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Both fields are trimmed, but empty text is not rejected and is sent as an empty name or
     * number.
     */
    private void save(){
        String name = binding.nameEt.getText().toString().trim();
        String num = binding.numEt.getText().toString().trim();

        // mDevice is changed before the request is made, so a failed save leaves these edits on
        // the object, and pressing save again sends them again.
        mDevice.setUserUavName(name);
        mDevice.setUavRegisterNum(num);

        MyResultListener<String> listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // Posting DeviceRefreshEvent makes DeviceListActivity reload from page 1 and show
                // the saved values.
                MyEventBus.post(new DeviceRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };

        mRequest = APIDevice.saveDevice(mDevice, listener);
    }
}
