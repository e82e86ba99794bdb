/*
 * A two-type list adapter for the record screens: type 1 items are date headers and type 0 items
 * are media tiles. convert sends each item to one of two abstract methods that subclasses fill in.
 * Header rows are made to span the full width of the grid.
 */
package com.lornetro.yusky.ui.record;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseMultiAdapter;

public abstract class RecordResBaseAdapter<T extends MultiItemEntity>
    extends BaseMultiAdapter<T> {

  public RecordResBaseAdapter(){
    // Starts with no data; items arrive later through setNewData.
    super(null);

    addItemType(1, R.layout.record_res_time_item);
    addItemType(0, R.layout.record_res_item);
  }

  @Override
  protected void convert(BaseViewHolder holder, T item) {

    // An item type other than 0 or 1 is bound to nothing.
    switch (item.getItemType()){
      case 0:
        convertMedia(holder, item);
        break;
      case 1:
        convertTime(holder, item);
        break;
    }

  }

  protected abstract void convertTime(BaseViewHolder holder, T item);
  protected abstract void convertMedia(BaseViewHolder holder, T item);

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Marks items of type 1 as full-span, so that in a three-column grid a date header takes a
    // whole row instead of one cell.
    FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
  }

  @Override
  public void onViewAttachedToWindow(BaseViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
  }

}
