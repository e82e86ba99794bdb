/*
 * Loads the flight points of the last 24 hours into a refreshable list and lets the user close the
 * panel or toggle whether the points are shown, both through event-bus posts. The list is set up
 * once in initView, and a refresh is triggered at once. A refresh runs getData, whose callbacks
 * update the list, the empty view and the network-error view. Each returned FlightPoint is also
 * posted on its own to the event bus. A FlightPointRefreshEvent received on the main thread starts
 * the same refresh again.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.databinding.FlyLabelFragmentBinding;
import com.lornetro.common.entity.FlightPoint;
import com.lornetro.common.entity.FlightPoints;
import com.lornetro.common.event.FlightPointRefreshEvent;
import com.lornetro.common.event.FlightPointShowEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyFlightPointFragment extends BaseFragment<FlyLabelFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing posts a FlyCenterShowEvent for FLIGHT_PILOT with false, so whoever
                // handles that event hides this panel; the fragment does not remove itself.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_PILOT, false));
            }
        });
        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch only broadcasts the new visibility through a FlightPointShowEvent; it
                // does not change the list here.
                MyEventBus.post(new FlightPointShowEvent(isChecked));
            }
        });
    }

    private void initAdapter() {
        FlyFlightPointAdapter adapter = new FlyFlightPointAdapter();
        // The adapter is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle callbacks.
        getLifecycle().addObserver(adapter);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled, because getData fetches the whole range in a single
        // page and onLoadMoreRequested does nothing.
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
        // Triggers a refresh right after the listener is attached, which is the same call the
        // refresh event below uses.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        // Requests page 1 with a page size of 99999, covering the window from now minus
        // 24*60*60*1000 = 86,400,000 ms (one day) up to now, with both ends formatted by
        // TimeUtils.millis2String.
        mRequest = APICustomZone.flightPoints(1, 99999, TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 60 * 60 * 1000), TimeUtils.millis2String(TimeUtils.getNowMills()), new MyResultListener<FlightPoints>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The response can arrive after the fragment's view is gone, so a null binding
                // ends the callback before any view is touched.
                if(binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(FlightPoints data) {
                if(data == null) {
                    return;
                }
                if(binding == null) {
                    return;
                }
                List<FlightPoint> list = data.getRecords();
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // The empty view is decided from the layout's data after setNewData, not from the
                // response, so an empty record list shows the empty state.
                binding.refreshLayout.setNewData(list);
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Each record is posted as a separate event, so subscribers receive one
                    // FlightPoint per post, in list order.
                    MyEventBus.post(list.get(i));
                }
            }

            @Override
            public void onFailure(String msg) {
                if(binding == null) {
                    return;
                }
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightPointRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
