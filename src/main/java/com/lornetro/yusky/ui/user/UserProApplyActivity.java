/*
 * Form for applying for an industry-edition trial. The user enters an organization name, picks an
 * industry from a list fetched from the server, and picks a region with a city picker. One Company
 * object collects the data: the picker writes the region codes and the address, the industry popup
 * writes the industry type, and commit adds the name before sending it. The industry list is
 * fetched again on each tap, and the popup appears only when the list is not empty. mRequest holds
 * whichever request was sent last.
 */
package com.lornetro.yusky.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.entity.Company;
import com.lornetro.yusky.entity.IndustryType;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName UserProApplyActivity
 * @Description: 行业版功能体验申请
 */
public class UserProApplyActivity extends BaseActivity {

    /** common_title_RelativeLayout 根布局 */
    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    /** common_title_TextView_name 标题 */
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    /** common_title_ImageView_left 左图标 */
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    /** common_title_TextView_right 右文字 */
    @BindView(R.id.common_title_TextView_right)
    TextView mTitleRightTv;

    /** user_pro_apply_activity_EditText_name 单位名称 */
    @BindView(R.id.user_pro_apply_activity_EditText_name)
    EditText mNameEt;
    /** user_pro_apply_activity_TextView_business 所属行业 */
    @BindView(R.id.user_pro_apply_activity_TextView_business)
    TextView mBusinessTv;
    /** user_pro_apply_activity_TextView_address 所属地区 */
    @BindView(R.id.user_pro_apply_activity_TextView_address)
    TextView mAddressTv;

    /** 请求引用 */
    private Object mRequest;
    /** 企业实体 */
    private Company company = new Company();
    /** 所属行业 */
    private List<PopSelected> mSelecteds = new ArrayList<>();
    /** 城市选择器 */
    private CityPickerView mPicker;

    @OnClick({R.id.common_title_ImageView_left, R.id.common_title_TextView_right,
            R.id.user_pro_apply_activity_TextView_business, R.id.user_pro_apply_activity_TextView_address})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_title_TextView_right:
                commit();
                break;
            case R.id.user_pro_apply_activity_TextView_business:
                showPopForBusiness();
                break;
            case R.id.user_pro_apply_activity_TextView_address:
                // mPicker is created in initView, so it exists by the time any tap arrives.
                mPicker.showCityPicker();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_pro_apply_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 强制隐藏键盘
        inputHidden(mNameEt);
    }
    /**
     * Cancels the request held in mRequest: the industry list or the commit.
     */
    @Override
    protected void onDestroy() {
        // 关闭请求
        APIBase.cancel(mRequest);

        super.onDestroy();
    }

// ****************************************************************************************** init

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();// 标题
        initCityPicker();// 城市选择器
    }

    private void initTitle() {
        // 根布局
        mTitleLayout.setBackgroundResource(R.color.white);
        // 标题
        mTitleNameTv.setText("行业版功能体验申请");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        // 左图标
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
        // 右文字
        mTitleRightTv.setText("提交");
        mTitleRightTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
    }

    private void initCityPicker() {
        // init(this) and setConfig run before the picker can be shown; the config is the builder's
        // defaults.
        mPicker = new CityPickerView();
        mPicker.init(this);
        CityConfig config = new CityConfig.Builder().build();
        mPicker.setConfig(config);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The address shown and stored is province, city and district names joined by
                // single spaces.
                String address = province.getName() + " " + city.getName() + " " + district.getName();
                // The region codes are prefixes of the district id: the first 2 characters, the
                // first 4, and the whole id. A six-character id yields a 2-, a 4- and a
                // 6-character code. The id must be at least four characters, or substring throws
                // StringIndexOutOfBoundsException.
                company.setProvincesCode(district.getId().substring(0, 2));
                company.setCityCode(district.getId().substring(0, 4));
                company.setCountyCode(district.getId());
                company.setCompanyAddress(address);
                mAddressTv.setText(address);
            }

            @Override
            public void onCancel() {
            }
        });
    }

// ****************************************************************************************** data

    public void showPopForBusiness() {
        // 发送请求
        mRequest = APIUser.industryType(new MyResultListener<List<IndustryType>>() {
            // No loading dialog is shown for this request, unlike commit.
            @Override
            public void onStart() {
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(List<IndustryType> list) {
                // A null or empty list shows nothing and no toast, and mSelecteds keeps whatever
                // it held before.
                if (list != null && !list.isEmpty()) {
                    // The list is cleared first so repeated taps do not append duplicate entries.
                    mSelecteds.clear();
                    for (IndustryType industryType : list) {
                        PopSelected selected = new PopSelected();
                        selected.setId(industryType.getId());
                        // The popup label is the industry's data code, and that label is what
                        // later appears in mBusinessTv.
                        selected.setName(industryType.getDataCode());
                        mSelecteds.add(selected);
                    }

                    new MyListPopupWindow.Builder(UserProApplyActivity.this)
                            .setPopSelecteds(mSelecteds)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                                @Override
                                public void onClick(PopSelected popSelected) {
                                    // The id goes into company and the label into mBusinessTv.
                                    // commit checks only the label, so both must be set together.
                                    company.setIndustryType(popSelected.getId());
                                    mBusinessTv.setText(popSelected.getName());
                                }
                            }).build().show(getWindow().getDecorView());
                }
            }
            @Override
            public void onFailure(String str) {
                MyToastHelper.warning(str);
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        // 单位名字
        String name = mNameEt.getText().toString().trim();
        // 所属行业
        String business = mBusinessTv.getText().toString().trim();
        // 所属地区
        String address = mAddressTv.getText().toString().trim();

        // The three checks read the on-screen texts, not the company fields, and the first empty
        // one stops the commit.
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning("单位名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(business)) {
            MyToastHelper.warning("所属行业不能为空");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            MyToastHelper.warning("所属地区不能为空");
            return;
        }
        // The name is set only after all checks pass. The industry and region were already stored
        // in company when they were picked, and they persist across failed attempts.
        company.setCompanyName(name);

        // 发送请求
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
            public void onSuccess(String data) {
                MyToastHelper.success("申请成功");
                // On success the screen simply closes; unlike the personnel screen, it posts no
                // refresh event.
                finish();
            }
            @Override
            public void onFailure(String str) {
                MyToastHelper.warning(str);
            }
        });
    }
}
