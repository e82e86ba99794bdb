/*
 * Shows record media as a grid grouped under date headers. The constructor registers the two item
 * types with their layouts. convert sends each item, by its type, to one of two abstract binders
 * that a subclass implements. The attach hooks make header rows span the full grid width. An item
 * whose type is neither 0 nor 1 is bound by neither branch.
 */
package com.lornetro.common.ui.record;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.lornetro.common.R;
import com.yz.base.ui.base.BaseMultiAdapter;

public abstract class RecordResBaseAdapter<T extends MultiItemEntity> extends BaseMultiAdapter<T>{

    public RecordResBaseAdapter() {
        super(null);
        // 1: time header, 0: media item
        addItemType(1, R.layout.record_res_time_item);
        addItemType(0, R.layout.record_res_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        int type = item.getItemType();

        // Only types 1 and 0 are handled, so a view of any other type keeps whatever it showed
        // before.
        switch (type){
            case 1:
                convertTime(helper,item);
                break;
            case 0:
                convertMedia(helper,item);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passing type 1 makes header items take the whole row of a grid layout;
        // onViewAttachedToWindow below does the same per view.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    protected abstract void convertTime(BaseViewHolder helper, T item);
    protected abstract void convertMedia(BaseViewHolder helper, T item);

}
