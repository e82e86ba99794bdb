package com.yz.base.ui.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;

import java.util.List;

/**
 * Base of the list adapters: one item layout, convert(helper, item) per row.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LifecycleObserver {
    private MyLoadingDialog mLoadingDialog;

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        MyEventBus.registerSubscriber(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        MyEventBus.unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Leaves the bus when the lifecycle it observes ends: a list that ends with its screen is never
     * detached from its adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        MyEventBus.unregister(this);
    }

    /**
     * Drops the row at position; an index out of range is ignored.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        remove(position);
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
