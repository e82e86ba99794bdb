/*
 * Lists online boxes in a refreshable list backed by FlyBoxAdapter, handing the isTask and isPilot
 * intent flags on to the adapter. The initial onRefresh call, pull-to-refresh and any
 * TemplateRefreshEvent all call APIBox.onlineBoxs. The results are kept only for the MAVLINK,
 * OSDK, ZHIHANG and UNKNOW control types, and the empty and network-error views are toggled to
 * match. Load-more is disabled.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.entity.BoxType;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盒子列表
 */
public class FlyBoxListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    /**
     * 初始化头部
     */
    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_box_list));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Both flags default to false, which gives the non-task path and, through isPilot, the
        // preview screen on click.
        boolean isTask = getIntent().getBooleanExtra("isTask", false);
        boolean isPilot = getIntent().getBooleanExtra("isPilot", false);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        FlyBoxAdapter adapter = new FlyBoxAdapter();
        adapter.setTask(isTask);
        adapter.setPilot(isPilot);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        // There is no paging; each refresh reloads the whole list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMoreRequested() {

            }
        });
        // Called after the listener is set, so this first refresh can reach getData.
        binding.refreshLayout.onRefresh();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Stored in mRequest, the base activity's field for the pending request.
        mRequest = APIBox.onlineBoxs(new MyResultListener<List<Box>>() {

            @Override
            public void onFinished() {
                // binding can be null once the view is gone, so every callback that touches views
                // checks it first.
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Box> boxs) {
                // A null list leaves the existing rows and the empty and error views as they were.
                if (boxs == null) {
                    return;
                }
                List<Box> data = new ArrayList<>();
                for (Box box : boxs) {
                    // Boxes whose type maps to none of these four cases are dropped; UNKNOW is
                    // kept.
                    switch (BoxType.getBoxType(box.getControlType())) {
                        case MAVLINK:
                        case OSDK:
                        case ZHIHANG:
                        case UNKNOW:
                            data.add(box);
                            break;
                    }
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Replaces the rows rather than appending to them.
                binding.refreshLayout.setNewData(data);
                // The empty view is shown when filtering left nothing, even if the server returned
                // boxes.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                if (binding == null) {
                    return;
                }
                // The rows from the last success stay in place, under the error view and a toast
                // with the server message.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent templateEvent) {
        // Reloads through the same refresh path used by a pull.
        binding.refreshLayout.onRefresh();
    }
}
