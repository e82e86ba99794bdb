/*
 * Shows the server's device list with pull-to-refresh and paged load-more. Refresh and load-more
 * move the page counter and call getData, whose callbacks fill a ListData and post it to
 * mDeviceLiveData. The observer then replaces or appends rows and switches between the empty,
 * network-error and end-of-list states. While loading, getData marks as current the device whose
 * serial matches the connected aircraft. A DeviceRefreshEvent, posted after an edit is saved or
 * the last row is deleted, reloads from page 1.
 */
package com.lornetro.common.ui.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Device;
import com.lornetro.common.entity.Devices;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.entity.ListData;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.livedata.ListLiveData;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 20;

    /**
     * The next page to fetch, starting at 1. Refresh resets it, load-more increments it before the
     * request, and a failed load-more steps it back.
     */
    private int page = 1;
    private ListLiveData<Device> mDeviceLiveData = new ListLiveData<>();

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initObserver();
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {

    }

    private void initObserver() {
        mDeviceLiveData.observe(this, new Observer<ListData<Device>>() {
            @Override
            public void onChanged(ListData<Device> datas) {
                // Only page 1 is tied to the refresh spinner; later pages finish through the
                // load-more calls below.
                if (datas.getPage() == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }

                // A null list is the failure signal set by getData's onFailure. onSuccess always
                // passes a list, which may be empty.
                if (datas.getList() != null) {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();

                    if (datas.getPage() == 1) {
                        binding.refreshLayout.setNewData(datas.getList());
                    } else {
                        binding.refreshLayout.addData(datas.getList());
                        binding.refreshLayout.loadMoreComplete();
                    }

                    // Emptiness is checked across all rows now shown, not just this page, so an
                    // empty later page does not bring up the empty state over earlier rows.
                    if (binding.refreshLayout.getData().isEmpty()) {
                        binding.refreshLayout.showDataEmpty();
                        binding.refreshLayout.hideNetError();
                    } else {
                        binding.refreshLayout.hideNetError();
                        binding.refreshLayout.hideDataEmpty();
                    }
                } else {
                    // The error view appears on page 1 as well as later pages, and replaces any
                    // empty state.
                    binding.refreshLayout.loadMoreFail();
                    binding.refreshLayout.showNetError();
                    binding.refreshLayout.hideDataEmpty();
                }

                // This runs on success and failure alike; a false hasMore from onHasMore ends
                // load-more for the list.
                if (!datas.isHasMore()) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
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

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        // DeviceAdapter handles each row's edit and delete, and reaches this screen back only
        // through DeviceRefreshEvent.
        binding.refreshLayout.setAdapter(new DeviceAdapter());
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
                page++;
                getData(page);
            }
        });

        // Starts the first load through the refresh path, so the first request is for page 1.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the page field: the request uses this value, and onFailure compares it
     * with the field before changing the counter.
     */
    private void getData(int page){
        final ListData<Device> datas = new ListData<>();
        datas.setPage(page);
        // onSuccess and onHasMore fill and post the same ListData object, so the observer reads
        // whichever fields are set by the time it runs.
        MyResultHasMoreListener<Devices> listener = new MyResultHasMoreListener<Devices>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Devices devices) {
                List<Device> devicesList = new ArrayList<>();
                // A null response, or null or empty records, leaves an empty list, which the
                // observer shows as the empty state when it is page 1.
                if(devices != null && !CollectionUtils.isEmpty(devices.getRecords())){
                    devicesList = devices.getRecords();

                    // Mark the device matching the connected aircraft's serial number as current
                    for(Device device: devicesList) {
                        // Both serials must be non-empty, so an empty connected serial never
                        // matches a device that also has none. The loop stops at the first match,
                        // so at most one device is marked.
                        if (!TextUtils.isEmpty(CommonApplication.mUavSn) && !TextUtils.isEmpty(device.getMsn()) && CommonApplication.mUavSn.equals(device.getMsn())) {
                            device.setCur(true);
                            break;
                        }
                    }
                }

                datas.setList(devicesList);

                mDeviceLiveData.postValue(datas);
            }

            @Override
            public void onFailure(String msg) {
                // Step back so a retry of load-more requests the same page again.
                if (page > 1 && DeviceListActivity.this.page == page) {
                    // Example: load-more moved the counter to 3 and page 3 fails, so the counter
                    // drops to 2 and the next load-more asks for 3 again. If a refresh has reset
                    // the counter to 1 in the meantime, the equality check leaves it alone.
                    DeviceListActivity.this.page = page - 1;
                }
                datas.setList(null);
                mDeviceLiveData.postValue(datas);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                datas.setHasMore(hasMore);
                mDeviceLiveData.postValue(datas);
            }
        };
        mRequest = APIDevice.devices(page, SIZE, listener);
    }

    /**
     * Delivered on the main thread because the handler touches views; it goes through the refresh
     * path, which resets to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceRefreshEvent event){
        binding.refreshLayout.onRefresh();
    }
}
