/*
 * A list screen that inflates common_refresh: a SwipeRefreshLayout around a RecyclerView, plus
 * overlay views for a network error and for empty data. Pull-to-refresh and the adapter's
 * load-more requests both go to one OnUpdateListener. Data, notify and load-more-state calls are
 * passed to the adapter, and scroll and layout calls to the RecyclerView. Every adapter call is a
 * no-op until setAdapter has run, so setAdapter must come first, setEnableLoadMore included. The
 * overlays appear after a delay but hide at once.
 */
package com.yz.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yz.base.R;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新管理 封装逻辑
 */

public class RefreshLayout extends RelativeLayout implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Delay in milliseconds before an overlay is shown.
     */
    private static final int DELAYED = 200;

    /**
     * One listener receives both refresh and load-more callbacks. Setting a new one replaces the
     * old one.
     */
    private OnUpdateListener mListener;

    private LinearLayout mNetErrorView;
    private LinearLayout mDataEmptyView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_refresh, this);
        mRecyclerView = findViewById(R.id.common_refresh_RecyclerView);
        mSwipeRefreshLayout = findViewById(R.id.common_refresh_SwipeRefreshLayout);
        mNetErrorView = findViewById(R.id.common_net_error_LinearLayout_root);
        mDataEmptyView = findViewById(R.id.common_data_empty_LinearLayout_root);

        // Registering this makes a swipe reach onRefresh, which then forwards it to mListener.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    public void setEnableLoadMore(boolean value) {
        if (mAdapter != null) {
            // This is registered as the load-more listener only when enabling, and null
            // unregisters it, so onLoadMoreRequested fires only while load-more is on.
            mAdapter.setOnLoadMoreListener(value ? this : null);
            mAdapter.setEnableLoadMore(value);
        }
    }

    public <T> void setNewData(List<T> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    public <T> void addData(List<T> list) {
        if (mAdapter != null) {
            mAdapter.addData(list);
        }
    }

    public <T> void addData(T object) {
        if (mAdapter != null) {
            mAdapter.addData(object);
        }
    }

    public List getData() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        // Without an adapter a fresh empty list is returned, so changes made to it reach nothing.
        return new ArrayList<>();
    }

    public int getItemCount() {
        if (mAdapter != null) {
            // This is the adapter's own count, not the size of getData().
            return mAdapter.getItemCount();
        }
        return 0;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * After each page request, the caller reports one of these: complete when a page arrived, fail
     * on error, or end when there are no more pages.
     */
    public void loadMoreComplete() {
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }

    public void loadMoreFail() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    public void loadMoreEnd() {
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    public void setEnableRefresh(boolean value) {
        if (mSwipeRefreshLayout != null) {
            // Disabling the view turns off the pull gesture. The list keeps scrolling.
            mSwipeRefreshLayout.setEnabled(value);
        }
    }

    public void setRefreshing(boolean value) {
        if (mSwipeRefreshLayout != null) {
            // A swipe leaves the spinner running until this is called with false, typically once
            // the listener's refresh finishes.
            mSwipeRefreshLayout.setRefreshing(value);
        }
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        // A null adapter is ignored, so the previous adapter, if any, stays in place.
        if (mRecyclerView != null && adapter != null) {
            mAdapter = adapter;
            mAdapter.openLoadAnimation();
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layout);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void smoothScrollToPosition(int pos) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(pos);
        }
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        // Without a listener, the swipe starts the spinner but nothing handles it.
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mListener != null) {
            mListener.onLoadMoreRequested();
        }
    }

    public void showNetError() {
        // The show is posted through MyMainHandler with the 200 ms delay. If hideNetError runs
        // within that window, the delayed show still makes the view visible afterwards.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mNetErrorView != null) {
                    mNetErrorView.setVisibility(View.VISIBLE);
                }
            }
        }, DELAYED);
    }

    public void hideNetError() {
        // Hiding is immediate and does not cancel a pending delayed show.
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    public void showDataEmpty() {
        // This works like showNetError, with the same 200 ms delay and the same race with an early
        // hide.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDataEmptyView != null) {
                    mDataEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }, DELAYED);
    }

    public void hideDataEmpty() {
        if (mDataEmptyView != null) {
            mDataEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新回调
     */
    public interface OnUpdateListener {

        /**
         * Called when the user pulls down to refresh.
         */
        void onRefresh();

        /**
         * Called only while load-more has been enabled through setEnableLoadMore(true).
         */
        void onLoadMoreRequested();
    }
}
