/*
 * Shows SelectedItem choices as icon-and-name cells in a grid. The Builder stores spanCount on the
 * popup before construct and hands over the items afterwards. initView installs a grid layout
 * manager with that span count, and setSpanCount replaces it once the binding exists. A tap on a
 * cell dismisses the popup and passes that cell's item to basePopupWindowListener.
 */
package com.yz.base.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.base.R;
import com.yz.base.databinding.CommonPopupGridBinding;
import com.yz.base.databinding.CommonPopupGridItemBinding;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;

import java.util.List;

/**
 * Choices with icons in a grid of spanCount columns that slides up from the bottom. A tap closes
 * it and hands the item to the listener.
 */
public class MyGridPopupWindow extends BasePopupWindow<CommonPopupGridBinding> {
    private final GridAdapter mAdapter = new GridAdapter();
    private int spanCount = 4;

    @Override
    public void initView() {
        super.initView();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Before the binding exists only the field changes, and initView applies it later.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (binding != null) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    public void setItems(List<SelectedItem> items) {
        mAdapter.setNewData(items);
    }

    private class GridAdapter extends BaseAdapter<SelectedItem> {
        GridAdapter() {
            super(R.layout.common_popup_grid_item, null);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void convert(BaseViewHolder helper, SelectedItem item) {
            // Binds the holder's existing view rather than inflating a new one.
            CommonPopupGridItemBinding itemBinding = CommonPopupGridItemBinding.bind(helper.getConvertView());
            itemBinding.nameTv.setText(item.getName());
            // The pressed image is used only for a selected item with a non-zero resPress;
            // otherwise res is shown. A selected item with resPress 0 still shows res.
            itemBinding.picImv.setImageResource(item.isSelected() && item.getResPress() != 0 ? item.getResPress() : item.getRes());
            // The click listener is set on every bind and replaces the previous one, so a recycled
            // cell reports the item it now shows.
            helper.getConvertView().setOnClickListener(v -> {
                dismiss();
                if (basePopupWindowListener != null) {
                    basePopupWindowListener.onClick(item);
                }
            });
        }
    }

    public static class Builder extends BasePopupWindow.Builder {
        private int spanCount = 4;
        private List<SelectedItem> items;

        public Builder(Context context) {
            super(context);
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setItems(List<SelectedItem> items) {
            this.items = items;
            return this;
        }

        @Override
        public MyGridPopupWindow build() {
            MyGridPopupWindow popupWindow = new MyGridPopupWindow();
            // The span count is copied before construct; the items are set after it.
            popupWindow.spanCount = spanCount;
            construct(popupWindow);
            popupWindow.setItems(items);
            return popupWindow;
        }
    }
}
