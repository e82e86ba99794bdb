/*
 * Shows a ready-made list of services passed in as the ServiceInfos extra, with no network
 * request. UserServiceAdapter opens it with one service group. Title, list setup and data load run
 * in that order in initView, and the adapter is set to show effect times.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.UserServiceListActivityBinding;
import com.lornetro.common.entity.ServiceInfos;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;

public class UserServiceListActivity extends BaseActivity<UserServiceListActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
        initData();
    }

    private void initTitle(){
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_service_list));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserServiceListActivity.this.finish();
            }
        });
    }

    private void initAdapter(){
        binding.refreshLayout.setBackgroundResource(R.color.gray_F4F4F4);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));

        UserServiceListAdapter adapter = new UserServiceListAdapter();
        // Unlike the goods screen, this list shows each entry's effect date as well as its
        // deadline.
        adapter.setShowEffectTime(true);
        binding.refreshLayout.setAdapter(adapter);
        // Refresh and load-more are off because the extra already holds the complete list.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void initData(){
        // The extra must be present; a missing one fails on getInfos.
        ServiceInfos serviceInfos = (ServiceInfos) getIntent().getSerializableExtra("ServiceInfos");
        binding.refreshLayout.setNewData(serviceInfos.getInfos());
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onViewClick() {

    }
}
