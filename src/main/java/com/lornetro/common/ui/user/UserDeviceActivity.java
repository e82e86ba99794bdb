/*
 * Shows the user's devices in a paged RefreshLayout list of 20 items per page, loaded through
 * APIUser.devices. A refresh resets page to 1 and replaces the list; load-more increments page and
 * appends, and a failed load-more rolls page back. In each response the first device whose msn
 * equals CommonApplication.mUavNum is flagged as current. A DeviceRefreshEvent from the event bus
 * triggers a reload from page 1.
 */
package com.lornetro.common.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Device;
import com.lornetro.common.entity.Devices;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 设备管理
 */
public class UserDeviceActivity extends BaseActivity<CommonRefreshActivityBinding> {

    private static final int SIZE = 20;
    /**
     * The next page to request, starting at 1; the listener callbacks change it.
     */
    private int page = 1;

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(UserDeviceActivity.this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {

    }

    private void initTitle(){
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_device_manage));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter(){
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserDeviceAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                page ++;
                getData(page);
            }
        });
        binding.refreshLayout.onRefresh();
    }

    /**
     * The page parameter is the value at request time; onFailure compares it with the field to
     * detect a newer request.
     */
    private void getData(final int page){
        mRequest = APIUser.devices(page, SIZE, new MyResultHasMoreListener<Devices>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Devices devices) {
                // Callbacks can arrive after the view is gone, so each one except onStart returns
                // when binding is null.
                if(binding == null) return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                if(devices != null && !CollectionUtils.isEmpty(devices.getRecords())){
                    for (Device device : devices.getRecords()) {
                        // Stops at the first match, so only one device per response is flagged.
                        if (!TextUtils.isEmpty(CommonApplication.mUavNum)
                                && !TextUtils.isEmpty(device.getMsn())
                                && CommonApplication.mUavNum.equals(device.getMsn())) {
                            device.setCur(true);
                            break;
                        }
                    }
                    // Page 1 replaces the list, and later pages append and end the load-more
                    // state.
                    if(page == 1) {
                        binding.refreshLayout.setNewData(devices.getRecords());
                    } else {
                        binding.refreshLayout.addData(devices.getRecords());
                        binding.refreshLayout.loadMoreComplete();
                    }
                }
                // The empty state depends on all loaded data, so an empty later page keeps the
                // existing list on screen.
                if(binding.refreshLayout.getData().isEmpty()){
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                }else{
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The rollback happens only if no newer request has changed the field. E.g. page 3
                // fails while the field is 3, so it becomes 2 and the next load-more asks for 3
                // again. If a refresh has reset it to 1, it is left alone.
                if(page > 1 && UserDeviceActivity.this.page == page) UserDeviceActivity.this.page = page - 1;
                if(binding == null) return;
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                if(binding == null) return;
                // Load-more is ended only when the server reports no further pages.
                if(!hasMore) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }

            @Override
            public void onFinished() {
                if(binding == null) return;
                // Only the page 1 request stops the pull-to-refresh spinner.
                if(page == 1){
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the list can be reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceRefreshEvent event){
        binding.refreshLayout.onRefresh();
    }
}
