/*
 * Shows the list of hangars in a pull-to-refresh list fed only by the APIHangar.hangars request.
 * initView sets up the title bar, then the list; the list setup ends by triggering a refresh,
 * which calls getData. Results replace the list and switch the layout between its data, empty and
 * network-error views. A HangarRefreshEvent runs the same refresh path again.
 */
package com.lornetro.hangar.ui.hangar;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Hangar;
import com.lornetro.hangar.event.HangarRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/hangar/HangarListActivity")
public class HangarListActivity extends BaseActivity<CommonRefreshActivityBinding> {
    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.initTitle();
        this.initAdapter();
    }

    @Override
    public void onViewClick() {
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_hangar_list));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The isPilot extra defaults to false when absent and is handed to the adapter before any
        // data arrives.
        boolean isPilot = getIntent().getBooleanExtra("isPilot", false);
        HangarAdapter adapter = new HangarAdapter();
        adapter.setPilot(isPilot);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        // With load-more off and onLoadMoreRequested empty, every load goes through onRefresh and
        // replaces the whole list.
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
        // Asks the layout to refresh straight away, so the first load runs on open rather than
        // waiting for a pull.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        mRequest = APIHangar.hangars(new MyResultListener<List<Hangar>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Returns early if the binding has already been cleared, so a late response does
                // not touch views; the same guard recurs in the other callbacks.
                if (binding == null) return;
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Hangar> result) {
                // A null result leaves the current rows and state views as they were.
                if (result == null) return;
                if (binding == null) return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                binding.refreshLayout.setNewData(result);
                // Emptiness is checked on the adapter's data after setNewData, so an empty list
                // from the server shows the empty view instead of a blank page.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) return;
                // Rows are not cleared on failure; the error view is shown and the message is
                // toasted.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Runs on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HangarRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

}
