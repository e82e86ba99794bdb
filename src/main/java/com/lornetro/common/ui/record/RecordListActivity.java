/*
 * Shows a two-column list of flight task records for a date range and a person, with summed totals
 * above the list. The current filter is one SelectedDate object held in selectedDateLiveData. The
 * date and person pickers change it and post a RecordRefreshEvent, whose handler triggers the
 * refresh layout's refresh. The refresh listener resets the page counter, then requests the first
 * task page and the statistics again. Task pages come back through taskLiveData as ListData
 * stamped with their page number, and its observer decides whether to replace or append rows and
 * which empty or error state to show. Statistics come back through statisticsLiveData and are
 * summed into the header.
 */
package com.lornetro.common.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIPersonnel;
import com.lornetro.common.api.APIRecord;
import com.lornetro.common.databinding.RecordListActivityBinding;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.entity.SelectedDate;
import com.lornetro.common.entity.Statistics;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.lornetro.common.event.RecordRefreshEvent;
import com.yz.base.entity.ListData;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.livedata.ListLiveData;
import com.yz.base.livedata.MyLiveData;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 飞行记录
 */
public class RecordListActivity extends BaseActivity<RecordListActivityBinding> {

    /**
     * Page size sent with every task request.
     */
    private static final int SIZE = 20;

    /**
     * Page counter for task loading, starting at 1. It is reset to 1 on refresh, incremented on
     * load-more, and stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * The shared filter: start date, end date, user id and user name. Pickers change this same
     * instance and set it again, so observers are notified even though the reference does not
     * change.
     */
    private MyLiveData<SelectedDate> selectedDateLiveData = new MyLiveData<>();

    /**
     * Carries the latest statistics rows to the header totals observer.
     */
    private ListLiveData<Statistics> statisticsLiveData = new ListLiveData<>();

    /**
     * Carries each loaded task page to the list observer, together with its page number and
     * has-more flag.
     */
    private ListLiveData<Task> taskLiveData = new ListLiveData<>();

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {
        binding.backImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        binding.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPersonnels();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every later step reads selectedDateLiveData.getValue() without a null check, so initDate
        // must set the filter before initAdapter starts the first refresh.
        initObserver();
        initDate();
        initAdapter();
    }

    private void initObserver(){
        statisticsLiveData.observe(this, new Observer<ListData<Statistics>>() {
            @Override
            public void onChanged(ListData<Statistics> listData) {
                // Totals are summed over all returned statistics rows and kept in longs.
                long totalSecond = 0;
                long totalCount = 0;
                long totalLength = 0;
                for (Statistics item : listData.getList()) {
                    totalSecond += item.getFlightDuration();
                    totalCount += item.getCount();
                    totalLength += item.getFlightMileage();
                }
                // The summed flight duration is in seconds and is converted to a time string for
                // display.
                binding.timeTv.setText(MyFormatUtils.second2Time(totalSecond));
                binding.countTv.setText(totalCount + "");
                // Mileage is divided by 1000 and shown with three decimals and a km suffix. For
                // example, a total of 12345 displays as 12.345km.
                binding.kmTv.setText(NumberUtils.format((float) totalLength / 1000, 3, false) + "km");
            }
        });
        selectedDateLiveData.observe(this, new Observer<SelectedDate>() {
            @Override
            public void onChanged(SelectedDate selectedDate) {
                binding.startTimeTv.setText(selectedDate.getStartDate());
                binding.endTimeTv.setText(selectedDate.getEndDate());
                binding.userLayout.setContent(selectedDate.getUserName());
            }
        });
        taskLiveData.observe(this, new Observer<ListData<Task>>() {
            @Override
            public void onChanged(ListData<Task> listData) {
                // Any result for page 1 stops the pull-to-refresh spinner, whether it succeeded or
                // failed.
                if (listData.getPage() == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // A null list means the request failed, or that it succeeded with no data object.
                // A non-null list, even an empty one, counts as success.
                if (listData.getList() != null) {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                    if (listData.getPage() == 1) {
                        // Page 1 replaces everything shown, and later pages are appended.
                        binding.refreshLayout.setNewData(listData.getList());
                    } else {
                        binding.refreshLayout.addData(listData.getList());
                        binding.refreshLayout.loadMoreComplete();
                    }
                    // The empty state depends on all rows now shown, not only this page, so an
                    // empty later page does not blank a filled list.
                    if (binding.refreshLayout.getData().isEmpty()) {
                        binding.refreshLayout.showDataEmpty();
                        binding.refreshLayout.hideNetError();
                    }else{
                        binding.refreshLayout.hideNetError();
                        binding.refreshLayout.hideDataEmpty();
                    }
                } else {
                    // A failed later page steps the counter back so the next load-more asks for it again.
                    if (listData.getPage() > 1 && page == listData.getPage()) {
                        page = listData.getPage() - 1;
                    }
                    // When the request fails, the failure is shown on both the load-more footer
                    // and the network error view.
                    binding.refreshLayout.loadMoreFail();
                    binding.refreshLayout.showNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
                // Once the server reports no more pages, load-more is closed so scrolling stops
                // requesting pages.
                if (!listData.isHasMore()) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Default filter: from three months before today up to today, for all users.
     */
    private void initDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.getNowDate());
        calendar.add(Calendar.MONTH, -3);
        Date date = calendar.getTime();
        SelectedDate selectedDate = new SelectedDate();
        // TimeUtils formats dates as "yyyy-MM-dd HH:mm:ss" by default. Splitting on the space
        // keeps the yyyy-MM-dd part that the pickers later split on '-'.
        selectedDate.setStartDate(TimeUtils.date2String(date).split(" ")[0]);
        selectedDate.setEndDate(TimeUtils.getNowString().split(" ")[0]);
        // User id 0 stands for everyone and matches the "all" entry that popPersonnels puts first.
        selectedDate.setUserId(0);
        selectedDate.setUserName(StringUtils.getString(R.string.yusky_all));
        selectedDateLiveData.setValue(selectedDate);
    }

    private void initAdapter() {
        // Two-column grid. The refresh layout owns the adapter, its data and the empty and error
        // views.
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.refreshLayout.setAdapter(new RecordAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and reloads the statistics. Load-more below fetches
                // only the next task page.
                page = 1;
                getData(page);
                statistics();
            }

            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(page);
            }
        });
        // Starts the first load once the listener is in place.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The page parameter shadows the field. The ListData is stamped with the requested page so the
     * observer can tell replace from append, even if the field has moved on before the response
     * arrives.
     */
    private void getData(int page) {
        ListData<Task> listItemData = new ListData<>();
        listItemData.setPage(page);
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        // Each call overwrites mRequest, so it refers only to the most recent request started from
        // this activity.
        mRequest = APIRecord.tasks(selectedDate.getStartDate(), selectedDate.getEndDate(), selectedDate.getUserId(), page, SIZE, new MyResultHasMoreListener<Tasks>() {
            @Override
            public void onSuccess(Tasks data) {
                // A missing response body becomes a null list, which the observer treats as a
                // failure.
                listItemData.setList(data != null ? data.getRecords() : null);
                taskLiveData.postValue(listItemData);
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
                listItemData.setList(null);
                // The failure is still posted so the observer can end the spinner and show the
                // error view.
                taskLiveData.postValue(listItemData);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onHasMore(boolean value) {
                listItemData.setHasMore(value);
                // The same ListData instance is posted again, now carrying the has-more flag for
                // this page.
                taskLiveData.postValue(listItemData);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Fetches aggregate statistics for the current filter.
     */
    private void statistics() {
        ListData<Statistics> listItemData = new ListData<>();
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        mRequest = APIRecord.statistics(selectedDate.getStartDate(), selectedDate.getEndDate(), selectedDate.getUserId(), new MyResultListener<List<Statistics>>() {
            @Override
            public void onSuccess(List<Statistics> data) {
                // A null body only shows a warning, so the header keeps its previous totals.
                if (data == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_statistics_data_error));
                    return;
                }
                listItemData.setList(data);
                statisticsLiveData.postValue(listItemData);
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows a toast, and the header is left unchanged.
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Opens a date picker preset to the current start date. It expects the yyyy-MM-dd form set by
     * initDate and the commit handlers; any other form makes the split or parse fail.
     */
    private void popStartDate() {
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        final String startDate = selectedDate.getStartDate();
        final String endDate = selectedDate.getEndDate();
        String[] startDateArray = startDate.split("-");
        int year = Integer.parseInt(startDateArray[0]);
        int month = Integer.parseInt(startDateArray[1]);
        int day = Integer.parseInt(startDateArray[2]);
        MyDatePopupWindow myDatePopupWindow = new MyDatePopupWindow.Builder(this)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute, String date) {
                        // The picked date string is parsed with the default TimeUtils pattern, and
                        // the end date is parsed at midnight. A start date after the end date is
                        // rejected, while equal dates are allowed.
                        long dateTime = TimeUtils.string2Millis(date);
                        long endTime = TimeUtils.string2Millis(endDate, "yyyy-MM-dd");
                        if (dateTime > endTime) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_start_date_error));
                            return;
                        }
                        // Only the date part is kept. Re-setting the same object updates the
                        // labels, and the posted event triggers a refresh through onEventBus.
                        selectedDate.setStartDate(date.split(" ")[0]);
                        selectedDateLiveData.setValue(selectedDate);
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                }).build();
        myDatePopupWindow.show(getWindow().getDecorView());
    }

    /**
     * Mirrors popStartDate for the end date and presets the picker to the current end date.
     */
    private void popEndDate() {
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        final String startDate = selectedDate.getStartDate();
        final String endDate = selectedDate.getEndDate();
        String[] endDateArray = endDate.split("-");
        int year = Integer.parseInt(endDateArray[0]);
        int month = Integer.parseInt(endDateArray[1]);
        int day = Integer.parseInt(endDateArray[2]);
        MyDatePopupWindow myDatePopupWindow = new MyDatePopupWindow.Builder(this)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute, String date) {
                        long startTime = TimeUtils.string2Millis(startDate, "yyyy-MM-dd");
                        long dateTime = TimeUtils.string2Millis(date);
                        // An end date earlier than the start date is rejected, while the same day
                        // is allowed.
                        if (startTime > dateTime) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_end_date_error));
                            return;
                        }
                        selectedDate.setEndDate(date.split(" ")[0]);
                        selectedDateLiveData.setValue(selectedDate);
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                }).build();
        myDatePopupWindow.show(getWindow().getDecorView());
    }

    public void popPersonnels() {
        // Loads up to 999 personnel from page 1 each time the picker is opened. No list is cached
        // between openings.
        mRequest = APIPersonnel.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onSuccess(Personnels data) {
                List<Personnel> personnelList = data != null ? data.getRecords() : null;
                // If the result is null or empty, no popup is shown and nothing is reported.
                if (!CollectionUtils.isEmpty(personnelList)) {
                    List<SelectedItem> list = new ArrayList<>();
                    // The "all" entry is added first with id 0, matching the default filter from
                    // initDate.
                    SelectedItem allItem = new SelectedItem();
                    allItem.setId(0);
                    allItem.setName(StringUtils.getString(R.string.yusky_all));
                    list.add(allItem);
                    for (Personnel item : personnelList) {
                        SelectedItem selectedItem = new SelectedItem();
                        selectedItem.setId(item.getUserId());
                        selectedItem.setName(item.getUserName());
                        list.add(selectedItem);
                    }
                    MyListPopupWindow myListPopupWindow = new MyListPopupWindow.Builder(RecordListActivity.this)
                            .setItems(list)
                            .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                                @Override
                                public void onClick(SelectedItem data) {
                                    SelectedDate selectedDate = selectedDateLiveData.getValue();
                                    // Stores the chosen person's id and name in the shared filter,
                                    // then refreshes through the event.
                                    selectedDate.setUserId(data.getId());
                                    selectedDate.setUserName(data.getName());
                                    selectedDateLiveData.setValue(selectedDate);
                                    MyEventBus.post(new RecordRefreshEvent());
                                }
                            }).build();
                    myListPopupWindow.show(getWindow().getDecorView());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Runs on the main thread because it touches views. It starts the same refresh as a pull
     * gesture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RecordRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

}
