/*
 * Shows a paged list of templates fetched with APITask.templates, SIZE items per page, inside a
 * fixed-width dialog. Pull-to-refresh resets to page 1 and replaces the list, and load-more
 * advances the page and appends to it. Each request's callbacks disable whichever of refresh or
 * load-more is not in use until it finishes, and choose between the list, an empty view and an
 * error view. The handle of the latest request is kept so dismiss can cancel it. A
 * TemplateRefreshEvent reloads the list and a TemplateEvent closes the dialog, both on the main
 * thread.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Tasks;
import com.lornetro.yusky.event.TemplateEvent;
import com.lornetro.yusky.event.TemplateRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模板选择框
 */
public class FlyTemplateDialog extends BaseDialog implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private FlyTemplateAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Current page, counted from 1: onRefresh resets it, onLoadMoreRequested increments it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    private static final int SIZE = 20;
    /**
     * Delay handed to MyMainHandler.postDelayed before the error or empty view is made visible.
     */
    private static final int DELAYED = 200;
    private ImageView mCloseImv;
    /**
     * Handle returned by the most recent APITask.templates call; each getData call overwrites it,
     * so dismiss can cancel only the latest request.
     */
    private Object mRequest;
    private View mNetErrorView;
    private View mDataEmptyView;

    public static class Builder {
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FlyTemplateDialog build() {
            return new FlyTemplateDialog(context);
        }
    }

    public FlyTemplateDialog(Context context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.fly_template_dialog,null);
        // Width comes from the d1145 dimension resource, converted to int pixels; height wraps the
        // content.
        setContentView(view,
                (int)mContext.getResources().getDimension(R.dimen.d1145),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        mRecyclerView = findViewById(R.id.common_refresh_RecyclerView);
        mSwipeRefreshLayout = findViewById(R.id.common_refresh_SwipeRefreshLayout);
        mNetErrorView = findViewById(R.id.include_common_net_error);
        mDataEmptyView = findViewById(R.id.include_common_data_empty);
        mCloseImv = (ImageView)view.findViewById(R.id.common_dialog_ImageView_close);
        mCloseImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // initAdapter must run before onRefresh, because the request callbacks started there use
        // mAdapter.
        initAdapter();
        onRefresh();
    }

    @Override
    public void dismiss() {
        // Cancels the last request from getData before the dialog closes.
        APIBase.cancel(mRequest);
        super.dismiss();
    }

    private void initAdapter(){
            mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FlyTemplateAdapter();
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onSuccess call setNewData and replace the list instead of
        // appending to it.
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onFailure undoes this if the request fails.
        page++;
        getData(page);
    }

    /**
     * The parameter shadows the field, so each callback works from the page this request asked
     * for, even if the field changes while the request is running.
     */
    private void getData(final int page){
        mRequest = APITask.templates(page, SIZE, new MyResultHasMoreListener<Tasks>() {
            @Override
            public void onStart() {
                // A first-page load turns off load-more, and a later-page load turns off
                // pull-to-refresh, so the two kinds of load don't overlap.
                if (page == 1) {
                    mAdapter.setEnableLoadMore(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onFinished() {
                // Undoes what onStart turned off; for page 1 it also stops the refresh spinner.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(Tasks data) {
                hideNetError();
                hideDataEmpty();
                // Page 1 replaces the whole list; later pages are appended, and the load-more
                // footer is marked complete.
                if (page == 1) {
                    mAdapter.setNewData(data.getRecords());
                } else {
                    mAdapter.addData(data.getRecords());
                    mAdapter.loadMoreComplete();
                }
                // The check runs on the adapter's whole list after merging, so an empty later page
                // does not show the empty view while earlier rows remain.
                if (mAdapter.getData().isEmpty()) {
                    showDataEmpty();
                    hideNetError();
                } else {
                    hideNetError();
                    hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                // Rolls the field back only if it still holds this request's page. For example, if
                // loading page 3 fails while page is 3, it becomes 2 and the next load-more asks
                // for page 3 again. If a refresh has reset it to 1 in the meantime, it stays 1.
                if (page > 1 && FlyTemplateDialog.this.page == page) {
                    FlyTemplateDialog.this.page = page - 1;
                }
                mAdapter.loadMoreFail();
                showNetError();
                hideDataEmpty();
                MyToastHelper.error(message);
            }

            @Override
            public void onHasMore(boolean hasMore) {//是否有更多页
                // Once the server reports no further pages, the load-more footer switches to its
                // end state.
                if (!hasMore){//取决于业务是否有更多页
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event){
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event){
        dismiss();
    }

    /**
     * The error view appears after DELAYED, not at once; the null check covers a layout without
     * that view.
     */
    private void showNetError() {
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNetErrorView != null){
                    mNetErrorView.setVisibility(View.VISIBLE);
                }
            }
        },DELAYED);
    }

    private void hideNetError(){
        if (mNetErrorView != null){
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    private void showDataEmpty() {
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDataEmptyView != null){
                    mDataEmptyView.setVisibility(View.VISIBLE);
                }
            }
        },DELAYED);
    }

    private void hideDataEmpty(){
        if (mDataEmptyView != null){
            mDataEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * This and the helpers below reach the adapter only when the RecyclerView's adapter is a
     * BaseAdapter, and do nothing otherwise.
     */
    private void setEnableLoadMore(boolean enable) {
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).setEnableLoadMore(enable);
        }
    }

    private <T> void setNewData(List<T> data){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).setNewData(data);
        }
    }

    private <T> void addData(List<T> data){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).addData(data);
        }
    }

    /**
     * This overload takes no page: it returns the adapter's list, or a new empty list when there
     * is no BaseAdapter.
     */
    private <T> List<T> getData(){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            return ((BaseAdapter) mRecyclerView.getAdapter()).getData();
        }
        return new ArrayList<>();
    }

    private void loadMoreComplete(){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).loadMoreComplete();
        }
    }

    private void loadMoreFail(){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).loadMoreFail();
        }
    }

    private void loadMoreEnd(){
        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                mRecyclerView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) mRecyclerView.getAdapter()).loadMoreEnd();
        }
    }

    /**
     * Turns pull-to-refresh on or off, guarded against a missing layout.
     */
    private void setEnableRefresh(boolean refresh){
        if (mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setEnabled(refresh);
        }
    }

    private void setRefreshing(boolean refresh){
        if (mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(refresh);
        }
    }
}
