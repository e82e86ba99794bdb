/*
 * Shows personnel as a sectioned list. Rows of item type 1 are role headers with an icon and a
 * label, and rows of type 0 show a person's name and phone with a delete button. A delete calls
 * the personnel API with the user id. On success the row is removed, and a PersonnelRefreshEvent
 * is posted if no person rows are left, so the list screen reloads. Header rows are handed to
 * FullSpanUtil so they span the full width.
 */
package com.lornetro.common.ui.personnel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.lornetro.common.R;
import com.lornetro.common.api.APIPersonnel;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.event.PersonnelRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseMultiAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

/**
 * <pre>
 *     desc   : 人员管理Adapter
 * </pre>
 */
public class PersonnelAdapter extends BaseMultiAdapter<Personnel> {

    public PersonnelAdapter() {
        // Starts without data; the list screen supplies the rows later.
        super(null);
        // The keys must match the values Personnel.getItemType returns: 1 uses the header layout
        // and 0 uses the person layout.
        addItemType(1, R.layout.personnel_type_item);
        addItemType(0, R.layout.personnel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Personnel item) {
        // Any other item type binds nothing, so its row keeps whatever the reused view held.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, item);
                break;
            case 0:
                convertItem(helper, item);
                break;
            default:
        }
    }

    private void convertType(BaseViewHolder helper, Personnel item) {
        item.setPosition(helper.getAdapterPosition());
        TextView textView = helper.getView(R.id.personnel_type_item_TextView);
        // Flags are checked in order: sys first, then pilot. Any header that is neither gets the
        // normal-user icon and label.
        if (item.isSys()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_sys, 0, 0, 0);
            textView.setText(R.string.yusky_administrator);
        } else if (item.isPilot()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_pilot, 0, 0, 0);
            textView.setText(R.string.yusky_pilot);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_user, 0, 0, 0);
            textView.setText(R.string.yusky_normal_user);
        }
    }

    private void convertItem(BaseViewHolder helper, final Personnel item) {
        // Stored on every bind; del looks the item up in the data to remove its row.
        item.setPosition(helper.getPosition());

        helper.setText(R.id.personnel_item_TextView_name, item.getUserName());
        helper.setText(R.id.personnel_item_TextView_phone, item.getPhoneNumber());

        // A new listener is set on every bind, so a recycled view always deletes the item it
        // currently shows.
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void del(final Personnel item) {
        // The empty onStart and onFinished mean no loading indicator is shown while the delete
        // request runs.
        APIPersonnel.delPersonnel(item.getUserId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String entity) {
                // Removes the item's row, looked up in the data. If the adapter then holds no
                // person rows, a refresh event reloads the list.
                PersonnelAdapter.this.removeItem(getData().indexOf(item));
                if (hasNoPersonRows())
                    MyEventBus.post(new PersonnelRefreshEvent());
            }

            @Override
            public void onFailure(String message) {
                // On failure the row stays in the list and only the server's message is shown.
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Scans every entry and returns true if none has item type 0. This includes an empty list and
     * a list holding only the three headers, such as after the last person is deleted.
     */
    private boolean hasNoPersonRows() {
        for (Personnel p : getData()) {
            if (p.getItemType() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Passes header type 1, so header rows take the full span when the layout manager is a
        // grid.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

}
