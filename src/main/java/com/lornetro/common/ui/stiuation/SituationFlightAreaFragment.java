/*
 * Shows the flight areas recorded in a date range the user picks, and lets the user toggle area
 * display. selectedDateLiveData holds the range as yyyy-MM-dd strings: its observer writes them
 * into the two date views, the pickers change it, and each accepted change posts a
 * FlightAreaRefreshEvent that the subscriber at the bottom turns into a reload. getData fetches
 * every area in the range, fills the list, then asks each area for its sub-areas and redraws that
 * area's row when they arrive. The switch only posts a FlightAreaShowEvent with its checked state.
 */
package com.lornetro.common.ui.stiuation;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.databinding.SituationLabelFragmentBinding;
import com.lornetro.common.entity.FlightArea;
import com.lornetro.common.entity.FlightAreas;
import com.lornetro.common.entity.FlightSubArea;
import com.lornetro.common.entity.SelectedDate;
import com.lornetro.common.event.FlightAreaRefreshEvent;
import com.lornetro.common.event.FlightAreaShowEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.livedata.MyLiveData;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 飞行区域
 */
public class SituationFlightAreaFragment extends BaseFragment<SituationLabelFragmentBinding> {

    /**
     * One SelectedDate instance shared by the observer, both pickers and getData; initDate sets it
     * before any of them read it.
     */
    private MyLiveData<SelectedDate> selectedDateLiveData = new MyLiveData<>();

    /**
     * Order matters: the observer must exist before initDate sets the first value so the date
     * views show it, and initDate must run before initAdapter, whose first refresh makes getData
     * read the range.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initObserver();
        initDate();
        initAdapter();
    }

    @Override
    public void onViewClick() {
        binding.switchLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyEventBus.post(new FlightAreaShowEvent(isChecked));
            }
        });
        binding.startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStartDate();
            }
        });
        binding.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEndDate();
            }
        });
    }

    private void initObserver() {
        selectedDateLiveData.observe(this, new Observer<SelectedDate>() {
            @Override
            public void onChanged(SelectedDate selectedDate) {
                binding.startTimeTv.setText(selectedDate.getStartDate());
                binding.endTimeTv.setText(selectedDate.getEndDate());
            }
        });
    }

    private void initDate() {
        // The default range runs from yesterday to today; Calendar.add rolls over month and year
        // ends, and split(" ")[0] keeps only the date part of TimeUtils' yyyy-MM-dd HH:mm:ss
        // string.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.getNowDate());
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();

        SelectedDate selectedDate = new SelectedDate();
        selectedDate.setStartDate(TimeUtils.date2String(yesterday).split(" ")[0]);
        selectedDate.setEndDate(TimeUtils.getNowString().split(" ")[0]);

        selectedDateLiveData.setValue(selectedDate);
    }


    private void popStartDate(){
        // The picker is preset to the stored start date by splitting it on dashes into year, month
        // and day; endDate is captured here for the check on commit.
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        String startDate = selectedDate.getStartDate();
        String endDate = selectedDate.getEndDate();
        String[] ss = startDate.split("-");
        int year = Integer.parseInt(ss[0]);
        int month = Integer.parseInt(ss[1]);
        int day = Integer.parseInt(ss[2]);
        new MyDatePopupWindow.Builder(mActivity)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute, String date) {
                        // The picked date is parsed with TimeUtils' default pattern and the end
                        // date at its midnight. Only a start strictly after the end is refused, so
                        // equal days pass, and a refused pick leaves both the range and the list
                        // unchanged.
                        long startMillis = TimeUtils.string2Millis(date);
                        long endMillis = TimeUtils.string2Millis(endDate,"yyyy-MM-dd");
                        if (startMillis > endMillis) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_start_date_error));
                            return;
                        }

                        String yyyyMMdd = date.split(" ")[0];
                        // The same instance is changed in place and set again so the observer
                        // fires and the start view shows the new date.
                        selectedDate.setStartDate(yyyyMMdd);
                        selectedDateLiveData.setValue(selectedDate);

                        MyEventBus.post(new FlightAreaRefreshEvent());
                    }
                })
                .build()
                .show(mActivity.getWindow().getDecorView());
    }

    private void popEndDate(){
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        String startDate = selectedDate.getStartDate();
        String endDate = selectedDate.getEndDate();
        String[] ss = endDate.split("-");
        int year = Integer.parseInt(ss[0]);
        int month = Integer.parseInt(ss[1]);
        int day = Integer.parseInt(ss[2]);
        new MyDatePopupWindow.Builder(mActivity)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute, String date) {
                        // Mirror of the start check: the stored start is taken at midnight and
                        // compared with the picked end, so an end day before the start is refused
                        // with a warning.
                        long startMillis = TimeUtils.string2Millis(startDate,"yyyy-MM-dd");
                        long endMillis = TimeUtils.string2Millis(date);
                        if (startMillis > endMillis) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_end_date_error));
                            return;
                        }

                        String yyyyMMdd = date.split(" ")[0];
                        selectedDate.setEndDate(yyyyMMdd);
                        selectedDateLiveData.setValue(selectedDate);

                        MyEventBus.post(new FlightAreaRefreshEvent());
                    }
                })
                .build()
                .show(mActivity.getWindow().getDecorView());
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new SituationFlightAreaAdapter());
        // Pull-to-refresh reloads; load-more stays off because getData fetches everything in one
        // page.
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

        // Starts the first load with the default range; the refresh event handler makes the same
        // call.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        // Padding to the first and last second makes both days inclusive, so a range whose start
        // and end are the same day still covers that whole day.
        String startTime = selectedDate.getStartDate()+" 00:00:00";
        String endTime = selectedDate.getEndDate()+" 23:59:59";
        // Page 1 with size 99999 asks for every record in a single page; the request is kept in
        // mRequest from the base fragment.
        mRequest = APICustomZone.flightAreas(1,99999, startTime,endTime, new MyResultListener<FlightAreas>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // binding may be null by the time the response arrives, so each callback that
                // touches views checks it first.
                if (binding==null){
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(FlightAreas data) {
                if (data==null){
                    return;
                }

                if (binding==null){
                    return;
                }

                List<FlightArea> records = data.getRecords();

                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                binding.refreshLayout.setNewData(records);
                // The empty view is decided from the adapter's data after setNewData rather than
                // from records.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }

                int size = records.size();
                for (int i = 0; i < size; i++) {
                    FlightArea area = records.get(i);
                    // Each area loads its sub-areas on its own; on success its row is redrawn at
                    // the position convert stored, which rebuilds the nested list, and every
                    // sub-area is posted on the event bus.
                    area.initSubAreas(new MyCallback<List<FlightSubArea>>() {
                        @Override
                        public void onSuccess(List<FlightSubArea> data) {
                            if (binding != null) {
                                binding.refreshLayout.notifyItemChanged(area.getPosition());
                            }
                            for (FlightSubArea subArea:data){
                                MyEventBus.post(subArea);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed sub-area load is only logged, and that row keeps no nested
                            // list.
                            LogUtils.d(error);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                if (binding==null){
                    return;
                }
                // A failed request shows the network error view in place of the empty view.
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
            }
        });
    }

    /**
     * Delivered on the main thread so it can touch views; it reloads with whatever range
     * selectedDateLiveData holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlightAreaRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

}
