/*
 * Shows a record screen for a date range that starts three months back and ends today, with totals
 * for flight duration, count and distance above a paged two-column task list. Refreshing resets
 * page to 1 and requests both page 1 and the totals, while loading more requests only the next
 * page; results reach the views through three LiveData observers that are registered first. The
 * range lives in one SelectedDate held by selectedDateLiveData, and every request reads it from
 * there. The two date pickers edit that object and post a RecordRefreshEvent, which onEventBus
 * turns into a new refresh.
 */
package com.lornetro.common.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.RecordActivityBinding;
import com.lornetro.common.entity.ListData;
import com.lornetro.common.entity.SelectedDate;
import com.lornetro.common.entity.Statistics;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.lornetro.common.event.RecordRefreshEvent;
import com.lornetro.common.livedata.ListLiveData;
import com.lornetro.common.livedata.SelectedDateLiveData;
import com.lornetro.common.livedata.StatisticsLiveData;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyToastHelper;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BaseActivity<RecordActivityBinding> {

    /**
     * Number of records requested per page, sent to APITask.tasks along with the page number.
     */
    private static final int SIZE = 20;

    /**
     * Current 1-based page: onRefresh sets it to 1, onLoadMoreRequested increments it before
     * requesting, and a failed later page steps it back.
     */
    private int page = 1;

    private StatisticsLiveData statisticsLiveData = new StatisticsLiveData();
    /**
     * Holds the one SelectedDate that getData, statistics and both pickers read; the pickers
     * change that same object and set it again so the date text updates.
     */
    private SelectedDateLiveData selectedDateLiveData = new SelectedDateLiveData();
    private ListLiveData<Task> listLiveData = new ListLiveData<>();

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
                popDateForStart();
            }
        });
        binding.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDateForEnd();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Observers are registered first so the first values reach the views. initDate must run
        // before initAdapter, because initAdapter ends with an onRefresh call that starts requests
        // reading the range from selectedDateLiveData.
        initObserver();
        initDate();
        initAdapter();
    }

    private void initObserver() {
        statisticsLiveData.observe(this, new Observer<Statistics>() {
            @Override
            public void onChanged(Statistics statistics) {
                binding.timeTv.setText(MyFormatUtils.second2Time(statistics.getTotalflightDuration()));
                // Appending an empty string passes a String; a bare number given to setText would
                // be taken as a string resource id.
                binding.countTv.setText(statistics.getTotalcount() + "");
                // The float cast makes the division fractional, and the km suffix treats the
                // mileage as metres. For example, 12345 gives 12.345 and shows as 12.345km, with
                // three decimals and no grouping.
                float kmVal = (float) statistics.getTotalflightMileage() / 1000;
                binding.kmTv.setText(NumberUtils.format(kmVal, 3, false) + "km");
            }
        });

        selectedDateLiveData.observe(this, new Observer<SelectedDate>() {
            @Override
            public void onChanged(SelectedDate selectedDate) {
                binding.startTimeTv.setText(selectedDate.getStartDate());
                binding.endTimeTv.setText(selectedDate.getEndDate());
            }
        });

        // getData posts the same ListData from both onSuccess and onHasMore; postValue delivers
        // it once, after both have set it.
        listLiveData.observe(this, new Observer<ListData<Task>>() {
            @Override
            public void onChanged(ListData<Task> listData) {
                // Page 1 is only requested by onRefresh, so its result ends the pull-to-refresh
                // spinner; later pages end with loadMoreComplete or loadMoreFail instead.
                if (listData.getPage() == 1) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // A null list marks a failed request or a null response, from onFailure or
                // onSuccess; an empty list still counts as a success.
                if (listData.getList() != null) {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                    // Page 1 replaces the adapter data, and any later page is appended to it.
                    if (listData.getPage() == 1) {
                        binding.refreshLayout.setNewData(listData.getList());
                    } else {
                        binding.refreshLayout.addData(listData.getList());
                        binding.refreshLayout.loadMoreComplete();
                    }
                    // The empty check looks at the adapter's whole data after the merge, so an
                    // empty later page below existing items does not bring up the empty view.
                    if (binding.refreshLayout.getData().isEmpty()) {
                        binding.refreshLayout.showDataEmpty();
                        binding.refreshLayout.hideNetError();
                    } else {
                        binding.refreshLayout.hideNetError();
                        binding.refreshLayout.hideDataEmpty();
                    }
                } else {
                    // On failure the load-more footer is marked failed and the network-error view
                    // replaces the empty view.
                    binding.refreshLayout.loadMoreFail();
                    binding.refreshLayout.showNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
                // When no further pages exist, loadMoreEnd marks the end of loading more.
                if (!listData.isHasMore()) {
                    binding.refreshLayout.loadMoreEnd();
                }
            }
        });
    }

    private void initDate() {
        // The start date is three months before now. Calendar.add keeps the day in range, so from
        // a 31st it lands on the last day of a shorter month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.getNowDate());
        calendar.add(Calendar.MONTH, -3);
        Date date = calendar.getTime();

        SelectedDate selectedDate = new SelectedDate();
        // Splitting at the space keeps the date part of TimeUtils' default yyyy-MM-dd HH:mm:ss
        // pattern. Both pickers split these strings on '-' into year, month and day, so they must
        // stay in yyyy-MM-dd form.
        selectedDate.setStartDate(TimeUtils.date2String(date).split(" ")[0]);
        selectedDate.setEndDate(TimeUtils.getNowString().split(" ")[0]);
        selectedDateLiveData.setValue(selectedDate);
    }

    private void initAdapter() {
        // Lays the RecordAdapter tiles out in a two-column grid.
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        binding.refreshLayout.setAdapter(new RecordAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                // A refresh also reloads the totals, since a new range changes them; loading more
                // leaves them as they are.
                page = 1;
                getData(page);
                statistics();
            }

            @Override
            public void onLoadMoreRequested() {
                // The field is advanced before the request, and getData's onFailure steps it back
                // if this page fails.
                page++;
                getData(page);
            }
        });
        // Starts the first load of page 1 and the totals.
        binding.refreshLayout.onRefresh();
    }

    private void getData(int page) {
        // Each request gets its own ListData tagged with its page. The observer then chooses
        // replace or append from the page this result belongs to, not from the field, which may
        // have moved since.
        ListData<Task> listData = new ListData<>();
        listData.setPage(page);

        SelectedDate selectedDate = selectedDateLiveData.getValue();
        // Only the last request is kept in mRequest; on refresh, the statistics call made right
        // after this one overwrites it.
        mRequest = APITask.tasks(selectedDate.getStartDate(), selectedDate.getEndDate(), 2, page, SIZE, new MyResultHasMoreListener<Tasks>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Tasks tasks) {
                // A null response yields a null list, which the observer shows as a network error.
                listData.setList(tasks != null ? tasks.getRecords() : null);
                listLiveData.postValue(listData);
            }

            @Override
            public void onFailure(String errMsg) {
                MyToastHelper.warning(errMsg);

                // A failed later page is requested again on retry.
                if (page > 1 && RecordActivity.this.page == page) {
                    // Example: loading page 3 fails while the field is still 3, so it drops to 2
                    // and the next load more asks for page 3 again. If a refresh has already set
                    // the field to 1, it is left alone.
                    RecordActivity.this.page = page - 1;
                }

                listData.setList(null);
                listLiveData.setValue(listData);
            }

            @Override
            public void onHasMore(boolean hasMore) {
                // Records whether more pages exist; when this is false, the observer ends loading
                // more.
                listData.setHasMore(hasMore);
                listLiveData.postValue(listData);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void statistics() {
        // The totals use the same range as the list.
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        mRequest = APITask.statistics(selectedDate.getStartDate(), selectedDate.getEndDate(), new MyResultListener<Statistics>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Statistics statistics) {
                // A null body keeps the totals shown before and only shows a warning.
                if (statistics == null) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_statistics_data_error));
                    return;
                }

                statisticsLiveData.setValue(statistics);
            }

            @Override
            public void onFailure(String errMsg) {
                MyToastHelper.warning(errMsg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 弹出时间框（开始时间）
     */
    private void popDateForStart() {
        // Reads the current start date, in yyyy-MM-dd form, and splits it into year, month and day
        // to preselect the picker.
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        String startDate = selectedDate.getStartDate();
        String endDate = selectedDate.getEndDate();

        String[] temp = startDate.split("-");
        int year = Integer.parseInt(temp[0]);
        int month = Integer.parseInt(temp[1]);
        int day = Integer.parseInt(temp[2]);

        MyDatePopupWindow.Builder builder = new MyDatePopupWindow.Builder(this)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int selYear, int selMonth, int selDay, int selHour, int selMin, String result) {
                        // The picked result includes a time part and is parsed with TimeUtils'
                        // default pattern, then compared with the end date taken at midnight. A
                        // later start is rejected with a warning and the range stays unchanged.
                        if (TimeUtils.string2Millis(result) > TimeUtils.string2Millis(endDate, "yyyy-MM-dd")) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_start_date_error));
                            return;
                        }
                        // Only the date part is stored, on the same SelectedDate object. Setting
                        // it again makes the observer update both text views, and the event posted
                        // afterwards reaches onEventBus, which reloads the list and totals.
                        selectedDate.setStartDate(result.split(" ")[0]);
                        selectedDateLiveData.setValue(selectedDate);

                        //提示需要刷新
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                });
        builder.build().show(getWindow().getDecorView());
    }

    /**
     * 弹出时间框（结束时间）
     */
    private void popDateForEnd() {
        // Works like popDateForStart but preselects the end date; startDate is captured here for
        // the check in onCommit.
        SelectedDate selectedDate = selectedDateLiveData.getValue();
        String startDate = selectedDate.getStartDate();
        String endDate = selectedDate.getEndDate();

        String[] temp = endDate.split("-");
        int year = Integer.parseInt(temp[0]);
        int month = Integer.parseInt(temp[1]);
        int day = Integer.parseInt(temp[2]);

        MyDatePopupWindow.Builder builder = new MyDatePopupWindow.Builder(this)
                .setType(1)
                .setYear(year)
                .setMonth(month)
                .setDay(day)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                    @Override
                    public void onCommit(int selYear, int selMonth, int selDay, int selHour, int selMin, String result) {
                        // An end date earlier than the start date (taken at midnight) is rejected,
                        // and the range stays unchanged.
                        if (TimeUtils.string2Millis(startDate, "yyyy-MM-dd") > TimeUtils.string2Millis(result)) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_end_date_error));
                            return;
                        }
                        // Stores only the date part and sets the shared SelectedDate again so the
                        // text views update.
                        selectedDate.setEndDate(result.split(" ")[0]);
                        selectedDateLiveData.setValue(selectedDate);

                        //提示需要刷新
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                });
        builder.build().show(getWindow().getDecorView());
    }

    /**
     * Runs on the main thread for each RecordRefreshEvent, including those the pickers post, and
     * reloads page 1 and the totals for the current range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RecordRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
