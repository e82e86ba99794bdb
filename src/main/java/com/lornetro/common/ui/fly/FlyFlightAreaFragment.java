/*
 * Lists the flight areas of the last 24 hours in a refreshable list with load-more disabled, and
 * broadcasts panel events over MyEventBus. A refresh, whether from initAdapter, a pull or a
 * FlightAreaRefreshEvent, calls getData, which replaces the list and then asks each area to load
 * its sub areas. As an area's sub areas arrive, its row is redrawn by the position the adapter
 * stored, and each sub area is posted on the event bus. The close button and the switch post
 * events rather than acting on views here.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.databinding.FlyLabelFragmentBinding;
import com.lornetro.common.entity.FlightArea;
import com.lornetro.common.entity.FlightAreas;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.event.FlightAreaRefreshEvent;
import com.lornetro.common.event.FlightAreaShowEvent;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyFlightAreaFragment extends BaseFragment<FlyLabelFragmentBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is done by posting a FLIGHT_AREA event with false instead of removing
                // the fragment here.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.FLIGHT_AREA, false));
            }
        });
        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the switch state on as a FlightAreaShowEvent.
                MyEventBus.post(new FlightAreaShowEvent(isChecked));
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new FlyFlightAreaAdapter());
        binding.refreshLayout.setEnableRefresh(true);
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
        // Triggers the first load as soon as the list is set up.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        long now = TimeUtils.getNowMills();
        // Requests page 1 with size 99999 so all areas come in one response; the window runs from
        // 86,400,000 ms (24 hours) before now up to now, both formatted by TimeUtils.
        mRequest = APICustomZone.flightAreas(1, 99999, TimeUtils.millis2String(now - 86400_000L), TimeUtils.millis2String(now), new MyResultListener<FlightAreas>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                if (binding == null) {
                    return;
                }
                // With a single page, every finished request ends the refresh indicator.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(FlightAreas flightAreas) {
                if (flightAreas == null) {
                    return;
                }
                if (binding == null) {
                    return;
                }
                final List<FlightArea> records = flightAreas.getRecords();
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                binding.refreshLayout.setNewData(records);
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
                int size = records.size();
                // Sub area loading starts only after setNewData; the row position used below is
                // the one the adapter stored on the area when binding it.
                for (int i = 0; i < size; i++) {
                    final FlightArea area = records.get(i);
                    area.initSubAreas(new MyCallback<List<FlightSubArea>>() {
                        @Override
                        public void onSuccess(List<FlightSubArea> list) {
                            if (binding != null) {
                                // Rebinding the row shows the newly loaded sub areas but also
                                // collapses the row, since the adapter hides the inner list on
                                // each bind.
                                binding.refreshLayout.notifyItemChanged(area.getPosition());
                            }
                            for (FlightSubArea flightSubArea : list) {
                                // Each sub area is posted separately, so a FlightSubArea
                                // subscriber gets one event per sub area.
                                MyEventBus.post(flightSubArea);
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
            }
        });
    }

    /**
     * Runs on the main thread, so the refresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

}
