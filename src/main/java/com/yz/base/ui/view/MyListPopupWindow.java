/*
 * Shows a one-line text list fed from either SelectedItem or PopSelected objects, both copied into
 * one Object list for a single adapter. Each row shows a name. A tap on a row dismisses the popup
 * and passes the original object to basePopupWindowListener. The cancel button only dismisses. The
 * Builder uses items when they are set and popSelecteds otherwise.
 */
package com.yz.base.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.base.R;
import com.yz.base.databinding.CommonPopupListBinding;
import com.yz.base.databinding.CommonPopupListItemBinding;
import com.yz.base.entity.PopSelected;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices that slides up from the bottom, with a cancel button. A tap on a row closes
 * it and hands the row's item (a SelectedItem or a PopSelected) to the listener.
 */
public class MyListPopupWindow extends BasePopupWindow<CommonPopupListBinding> {
    private final ListAdapter mAdapter = new ListAdapter();

    @Override
    public void initView() {
        super.initView();
        // A vertical linear layout, one row per choice.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onViewClick() {
        binding.cannelTv.setOnClickListener(v -> dismiss());
    }

    public void setItems(List<SelectedItem> items) {
        // The list is copied into a new ArrayList, so later changes to the caller's list don't
        // reach the adapter. Null shows an empty list.
        mAdapter.setNewData(items == null ? new ArrayList<>() : new ArrayList<Object>(items));
    }

    public void setPopSelecteds(List<PopSelected> popSelecteds) {
        // Same copy and null rule as setItems.
        mAdapter.setNewData(popSelecteds == null ? new ArrayList<>() : new ArrayList<Object>(popSelecteds));
    }

    /**
     * Typed as Object so both item kinds can share one adapter.
     */
    private class ListAdapter extends BaseAdapter<Object> {
        ListAdapter() {
            super(R.layout.common_popup_list_item, null);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void convert(BaseViewHolder helper, Object item) {
            String name = ((SelectedItem) item).getName();
            CommonPopupListItemBinding.bind(helper.getConvertView()).commonPopupListItemTextView.setText(name);
            // The click listener is replaced on each bind, so a recycled row reports its current
            // item.
            helper.getConvertView().setOnClickListener(v -> {
                dismiss();
                if (basePopupWindowListener != null) {
                    basePopupWindowListener.onClick(item);
                }
            });
        }
    }

    public static class Builder extends BasePopupWindow.Builder {
        private List<SelectedItem> items;
        private List<PopSelected> popSelecteds;

        public Builder(Context context) {
            super(context);
        }

        public Builder setItems(List<SelectedItem> items) {
            this.items = items;
            return this;
        }

        public Builder setPopSelecteds(List<PopSelected> popSelecteds) {
            this.popSelecteds = popSelecteds;
            return this;
        }

        @Override
        public MyListPopupWindow build() {
            MyListPopupWindow popupWindow = new MyListPopupWindow();
            construct(popupWindow);
            // items takes precedence when both lists are set. With neither set,
            // setPopSelecteds(null) leaves an empty list.
            if (items != null) {
                popupWindow.setItems(items);
            } else {
                popupWindow.setPopSelecteds(popSelecteds);
            }
            return popupWindow;
        }
    }
}
