/*
 * Renders the role-grouped personnel list that UserPersonnelActivity builds. Header entries get a
 * role icon and label, and person entries get a name, a phone number and a delete button. Deleting
 * calls the server and, on success, removes the entry at the position recorded when it was bound.
 * If nothing is left after that, it posts PersonnelRefreshEvent so the activity reloads. Headers
 * are kept full width in spanned layouts.
 */
package com.lornetro.common.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.event.PersonnelRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseMultiAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserPersonnelAdapter extends BaseMultiAdapter<Personnel> {

    public UserPersonnelAdapter() {
        super(null);
        // type 1: role section header, type 0: personnel row
        addItemType(1, R.layout.user_personnel_type_item);
        addItemType(0, R.layout.user_personnel_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Personnel item) {
        // Items of any other type are left unbound.
        switch (item.getItemType()) {
            case 0:
                convertItem(holder, item);
                break;
            case 1:
                convertType(holder, item);
                break;
            default:
                break;
        }
    }

    private void convertType(BaseViewHolder holder, Personnel item) {
        item.setPosition(holder.getAdapterPosition());
        TextView textView = holder.getView(R.id.user_personnel_type_item_TextView);
        // The header's own role checks pick the icon and the label, and any header that is neither
        // admin nor pilot falls through to ordinary user.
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

    private void convertItem(BaseViewHolder holder, final Personnel item) {
        // The bound position is kept on the item so that del can remove this exact entry later.
        item.setPosition(holder.getPosition());
        holder.setText(R.id.user_personnel_item_TextView_name, item.getUserName());
        holder.setText(R.id.user_personnel_item_TextView_phone, item.getPhoneNumber());
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void del(final Personnel item) {
        MyResultListener listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String data) {
                // Only the person row is removed; its role header stays even when that group
                // becomes empty.
                removeItem(item.getPosition());
                // A reload is requested only when no entries at all remain.
                if (getData().isEmpty()) {
                    MyEventBus.post(new PersonnelRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };
        // Deletes by userId, not by list position.
        APIUser.delPersonnel(item.getUserId(), listener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // FullSpanUtil with type 1 makes header items span the full row when a grid layout manager
        // is used; with the linear layout the activity sets, every row is already full width.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Handles staggered grids, where the full span is set on each header view as it attaches.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }
}
