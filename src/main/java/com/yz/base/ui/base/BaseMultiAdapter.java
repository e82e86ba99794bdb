/*
 * Adds to the library's multi-type adapter a removal that ignores bad positions and a way to start
 * screens from its context.
 */
package com.yz.base.ui.base;

import android.content.Intent;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Base of the adapters with a layout per item type (addItemType).
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseMultiAdapter(List<T> data) {
        super(data);
    }

    public void removeItem(int position) {
        // With three rows, positions 0 to 2 are removed; -1 or 3 do nothing.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        remove(position);
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }
}
