/*
 * Shows the online boxes in a pull-to-refresh list. initView builds the title bar and the adapter,
 * and then starts a refresh, which calls getData. getData asks APIBox.onlineBoxs for the list and
 * replaces the rows with the result. Success shows either the rows or an empty placeholder.
 * Failure shows a network-error placeholder and a toast. A TemplateRefreshEvent repeats the same
 * reload.
 */
package com.lornetro.box.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 飞行盒列表
 */
public class BoxListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Supplies the dialog that BaseActivity uses as its loading indicator.
     */
    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_box_list));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onViewClick() {

    }

    private void initAdapter() {
        // The launching fragment sets this flag. If the extra is absent, it defaults to false, so
        // fly boxes open in mark mode.
        boolean isTask = getIntent().getBooleanExtra("isTask", false);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        BoxAdapter mAdapter = new BoxAdapter();
        mAdapter.setTask(isTask);
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setEnableRefresh(true);
        // The API returns the whole list in one call, so paging is off and onLoadMoreRequested
        // does nothing.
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
        // Starts the first load through the same path as a user pull, so the spinner and the
        // placeholders behave the same way.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        // The request is kept in mRequest, the base class field.
        mRequest = APIBox.onlineBoxs(new MyResultListener<List<Box>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The reply can arrive after the view binding has been cleared, so each callback
                // returns early and does not touch views in that case.
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Box> data) {
                if (binding == null) {
                    return;
                }
                // A null reply leaves the current rows and placeholders unchanged, instead of
                // clearing the list.
                if (data == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                binding.refreshLayout.setNewData(data);
                // The check runs on the adapter's data after setNewData. An empty list from the
                // server shows the empty placeholder, and a non-empty list hides both
                // placeholders.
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
                // The rows from the last successful load stay in place under the error
                // placeholder.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Runs on the main thread because the refresh touches views. The reload is the same as a user
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
