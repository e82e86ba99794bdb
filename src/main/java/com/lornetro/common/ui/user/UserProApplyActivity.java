/*
 * Collects an application for a trial of the industry edition: company name, industry type and
 * region, then submits it with APIUser.applyProTry. One Company object is filled step by step. The
 * city picker sets the address and region codes, the industry popup sets the type id, and commit
 * adds the name just before sending.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.UserProApplyActivityBinding;
import com.lornetro.common.entity.Company;
import com.lornetro.common.entity.IndustryType;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserProApplyActivity extends BaseActivity<UserProApplyActivityBinding> {

    /**
     * Holds the selections made so far. Each picker callback overwrites its own fields, so only
     * the latest choice is sent.
     */
    private Company company = new Company();
    /**
     * Assigned only in initCityPicker. The address click handler dereferences it.
     */
    private CityPickerView mPicker;

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onViewClick() {
        binding.businessTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBusiness();
            }
        });
        binding.addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.showCityPicker();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        initTitle();
        initCityPicker();
    }

    private void initTitle() {
        binding.titleLayout.setName("行业版功能体验申请");
        binding.titleLayout.setRight("提交");
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void initCityPicker() {
        mPicker = new CityPickerView();
        mPicker.init(this);
        CityConfig cityConfig = new CityConfig.Builder().build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The region codes are prefixes of the district id. For example, "123456" gives
                // province "12", city "1234" and county "123456". An id shorter than 4 characters
                // would throw in substring.
                String address = province.getName() + " " + city.getName() + " " + district.getName();
                company.setProvincesCode(district.getId().substring(0, 2));
                company.setCityCode(district.getId().substring(0, 4));
                company.setCountyCode(district.getId());
                company.setCompanyAddress(address);
                binding.addressTv.setText(address);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(binding.nameEt);
    }

    /**
     * The industry list is fetched again on every tap, with no caching. A null or empty list shows
     * no popup and no message.
     */
    public void popBusiness() {
        mRequest = APIUser.industryType(new MyResultListener<List<IndustryType>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(List<IndustryType> list) {
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                List<SelectedItem> typeList = new ArrayList<>();
                for (IndustryType type : list) {
                    SelectedItem selectedItem = new SelectedItem();
                    // dataValue becomes the id that is stored as the company's industry type.
                    // dataCode is the label shown in the list and the text view.
                    selectedItem.setId(type.getDataValue());
                    selectedItem.setName(type.getDataCode());
                    typeList.add(selectedItem);
                }
                new MyListPopupWindow.Builder(UserProApplyActivity.this).setItems(typeList).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem selectedItem) {
                        company.setIndustryType(selectedItem.getId());
                        binding.businessTv.setText(selectedItem.getName());
                    }
                }).build().show(getWindow().getDecorView());
            }

            @Override
            public void onFailure(String s) {
                MyToastHelper.warning(s);
            }
        });
    }

    /**
     * Validation reads the on-screen text of the name field and the two picker fields, in order:
     * name, industry, then region. The first empty one shows a warning and stops.
     */
    private void commit() {
        String name = binding.nameEt.getText().toString().trim();
        String typeName = binding.businessTv.getText().toString().trim();
        String address = binding.addressTv.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning("单位名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(typeName)) {
            MyToastHelper.warning("所属行业不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            MyToastHelper.warning("所属地区不能为空");
            return;
        }
        // Industry type and region codes are already on company from the picker callbacks. Only
        // the name is added here.
        company.setCompanyName(name);

        mRequest = APIUser.applyProTry(company, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                // The activity closes only on success. On failure it stays open, so the user can
                // retry with the same Company object.
                MyToastHelper.success("申请成功");
                finish();
            }

            @Override
            public void onFailure(String s) {
                MyToastHelper.warning(s);
            }
        });
    }

}
