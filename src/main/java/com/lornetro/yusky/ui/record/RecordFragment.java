package com.lornetro.yusky.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Statistics;
import com.lornetro.yusky.entity.Tasks;
import com.lornetro.yusky.event.RecordRefreshEvent;
import com.lornetro.yusky.utils.MyTimeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseRefreshFragment;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.utils.MyEventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists flight task records between two dates with paging, and shows totals for the same range. A
 * refresh resets to page 1, then loads the first page and the statistics; reaching the end of the
 * list loads the next page of SIZE items. The two date labels are both what the user sees and the
 * query parameters. initDate fills them with three months ago and today. The date pickers change
 * them only when start is not after end, and each accepted change posts RecordRefreshEvent, which
 * this fragment handles by refreshing. mRequest holds the handle of the most recently started
 * request, which onDestroyView passes to APIBase.cancel.
 */
public class RecordFragment extends BaseRefreshFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size sent with every list request.
     */
    private static final int         SIZE   = 20;
    @BindView(R.id.record_fragment_TextView_start_time)
    TextView     mStartTv;
    @BindView(R.id.record_fragment_TextView_end_time)
    TextView     mEndTv;
    @BindView(R.id.record_fragment_TextView_time)
    TextView     mTimeTv;
    @BindView(R.id.record_fragment_TextView_count)
    TextView     mCountTv;
    @BindView(R.id.record_fragment_TextView_km)
    TextView     mKmTv;
    private RecordAdapter mAdapter;
    /**
     * One-based page number: onRefresh resets it to 1, load-more increments it before the request,
     * and a failed later page rolls it back.
     */
    private int           page   = 1;
    private Object        mRequest;

    /* ********************************************************************************************
     * 生命周期
     * *******************************************************************************************/

    /**
     * 点击事件
     */
    @OnClick({R.id.record_fragment_TextView_start_time, R.id.record_fragment_TextView_end_time, R.id.common_net_error_TextView_retry})
    void onViewClick(View view) {
        // The retry button on the network-error view reuses the same full refresh as a pull-down.
        switch (view.getId()) {
            case R.id.record_fragment_TextView_start_time:
                popDateForStart();
                break;
            case R.id.record_fragment_TextView_end_time:
                popDateForEnd();
                break;
            case R.id.common_net_error_TextView_retry:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the latest request before the views go away, since its callbacks write to them.
        APIBase.cancel(mRequest);
        super.onDestroyView();
    }

    /* ********************************************************************************************
     * 初始化布局
     * *******************************************************************************************/


    @Override
    protected int getContentViewId() {
        return R.layout.record_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: the adapter must exist and the date labels must be filled before
        // onRefresh, because the request callbacks use mAdapter and the queries read the label
        // text.
        super.initView(view, savedInstanceState);
        hideTitle();
        initAdapter();
        initDate();
        onRefresh();
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RecordAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initDate() {

        // Calendar.add clamps the day to the target month, so from the 31st of a month three
        // months back can land on the 28th, 29th or 30th.
        Calendar end = Calendar.getInstance();
        end.setTime(TimeUtils.getNowDate());

        end.add(Calendar.MONTH,-3);

        String startStr = TimeUtils.date2String(end.getTime());
        String endStr = TimeUtils.getNowString();

        // Only the text before the first space is kept, the day part of TimeUtils' default
        // pattern. The labels must stay in yyyy-MM-dd form, because the pickers parse them with
        // that pattern.
        mStartTv.setText(startStr.split(" ")[0]);
        mEndTv.setText(endStr.split(" ")[0]);

    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(page);
        statistics();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onFailure undoes this, so a failed page is asked for
        // again on the next load-more.
        page++;
        getData(page);
    }

    /**
     * The parameter shadows the field, so every callback below sees the page this request was made
     * for, even if the field changes while it is in flight.
     */
    private void getData(int page) {
        // The trimmed label texts are the date range, sent along with 2, the page and SIZE.
        mRequest = APITask.tasks(mStartTv.getText().toString().trim(), mEndTv.getText().toString().trim(), 2, page, SIZE, new MyResultHasMoreListener<Tasks>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Tasks result) {
                // A null page, or an empty later page, changes nothing here. The current items and
                // the empty and error views stay as they were.
                if (result != null && result.getRecords() != null && (page == 1 || !result.getRecords().isEmpty())) {
                    hideNetError();
                    hideDataEmpty();
                    // The first page replaces the list, so an empty first page clears it; later
                    // pages append and end the load-more spinner.
                    if (page == 1) {
                        mAdapter.setNewData(result.getRecords());
                    } else {
                        mAdapter.addData(result.getRecords());
                        mAdapter.loadMoreComplete();
                    }

                    // The empty view depends on the whole list after the update, not only on this
                    // page.
                    if (mAdapter.getData().isEmpty()) {
                        showDataEmpty();
                        hideNetError();
                    } else {
                        hideNetError();
                        hideDataEmpty();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Writes the field through RecordFragment.this, because page here is the
                // parameter. For example, a failed page 3 sets the field back to 2, so the next
                // load-more requests 3 again; a failed page 1 leaves it at 1.
                if (page > 1) {
                    RecordFragment.this.page = page - 1;
                }
                mAdapter.loadMoreFail();
                // Any failure, first page or later, shows the error view with its retry button,
                // hides the empty view and toasts the message.
                showNetError();
                hideDataEmpty();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {
                // Only page-1 requests come from a refresh, so only they stop the pull-down
                // spinner.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onHasMore(boolean hasMore) {
                // When the server reports no more pages, loadMoreEnd stops further load-more
                // requests until the next refresh.
                if (!hasMore) {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 统计
     */
    private void statistics() {
        mRequest = APITask.statistics(mStartTv.getText().toString().trim(), mEndTv.getText().toString().trim(), new MyResultListener<Statistics>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Statistics result) {
                // Totals: duration formatted by secToTime2, the count followed by "架次", and
                // mileage converted to km and rounded to three decimals.
                mTimeTv.setText(MyTimeUtils.secToTime2(result.getTotalflightDuration()));
                mCountTv.setText(result.getTotalcount() + "架次");
                // For example, a mileage of 12345 shows as "12.345km". 12300 shows as "12.3km",
                // because format3 returns a double and concatenation drops the trailing zeros.
                mKmTv.setText(format3(result.getTotalflightMileage() / 1000f) + "km");
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 保留三位小数
     */
    private double format3(double a) {
        // US symbols force '.' as the decimal separator; with a locale that formats a comma,
        // Double.parseDouble below would throw. Rounding uses DecimalFormat's default HALF_EVEN
        // mode.
        DecimalFormat df = new DecimalFormat("######0.000", DecimalFormatSymbols.getInstance(Locale.US));
        String str = df.format(a);
        return Double.parseDouble(str);

    }

    /* ********************************************************************************************
     * 日期选择
     * *******************************************************************************************/

    private void popDateForStart() {
        MyDatePopupWindow dialog = new MyDatePopupWindow.Builder(mActivity)
                .setType(1)
                .setForthYear(70)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {

                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute) {
                        // Builds yyyy-MM-dd text, padding a single-digit month or day with a
                        // leading zero (7 becomes "07") to match the pattern used for parsing.
                        StringBuffer date = new StringBuffer();
                        date.append(year);
                        date.append("-");
                        date.append((month < 10) ? "0" + month : month);
                        date.append("-");
                        date.append((day < 10) ? "0" + day : day);
                        long startMillis = TimeUtils.string2Millis(date.toString(), "yyyy-MM-dd");
                        // The new start is compared with the end label as it is now; equal days
                        // pass because the check is strictly greater-than.
                        long endMillis = TimeUtils.string2Millis(mEndTv.getText().toString(), "yyyy-MM-dd");

                        if (startMillis > endMillis) {
                            MyToastHelper.warning("开始日期不能大于结束日期");
                            return;
                        }
                        // The label is set before the event is posted, because the refresh reads
                        // the query range from the labels.
                        mStartTv.setText(date.toString());
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                })
                .build();
        dialog.show(mActivity.getWindow().getDecorView());
    }

    private void popDateForEnd() {
        MyDatePopupWindow dialog = new MyDatePopupWindow.Builder(mActivity)
                .setType(1)
                .setForthYear(70)
                .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {

                    @Override
                    public void onCommit(int year, int month, int day, int hour, int minute) {
                        StringBuffer date = new StringBuffer();
                        date.append(year);
                        date.append("-");
                        date.append((month < 10) ? "0" + month : month);
                        date.append("-");
                        date.append((day < 10) ? "0" + day : day);
                        // Mirror of the start picker: the new end is compared against the current
                        // start label.
                        long startMillis = TimeUtils.string2Millis(mStartTv.getText().toString(), "yyyy-MM-dd");
                        long endMillis = TimeUtils.string2Millis(date.toString(), "yyyy-MM-dd");

                        if (startMillis > endMillis) {
                            MyToastHelper.warning("结束日期不能小于开始日期");
                            return;
                        }
                        // The label is updated before the event so the refresh queries the new end
                        // date.
                        mEndTv.setText(date.toString());
                        MyEventBus.post(new RecordRefreshEvent());
                    }
                })
                .build();
        dialog.show(mActivity.getWindow().getDecorView());
    }

    /* ********************************************************************************************
     * 事件接收
     * *******************************************************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RecordRefreshEvent event) {
        // Runs on the main thread, as the annotation asks, because the refresh touches views and
        // the adapter.
        onRefresh();
    }
}
