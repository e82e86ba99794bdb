/*
 * Renders the grouped personnel list with two row kinds: type 1 is a section label and type 0 is a
 * person with a name, phone number, separator and delete icon. Each row records its adapter
 * position on its item when bound. The delete callback later uses that position to remove the row
 * after the server confirms. When the list becomes empty, it posts a PersonnelRefreshEvent so the
 * activity reloads. Type-1 rows are set to span the full width in grid or staggered layouts.
 */
package com.lornetro.yusky.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.entity.Personnel;
import com.lornetro.yusky.event.PersonnelRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseMultiAdapter;
import com.yz.base.utils.MyEventBus;

public class UserPersonnelAdapter extends BaseMultiAdapter<Personnel> {

    public UserPersonnelAdapter() {
        // Starts with no data. Items arrive through setNewData from the activity.
        super(null);
        // 1: section header, 0: personnel row
        addItemType(1, R.layout.user_personnel_type_item);
        addItemType(0, R.layout.user_personnel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Personnel item) {
        // An item type other than 1 or 0 leaves its row unfilled.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, item);
                break;

            case 0:
                convertItem(helper, item);
                break;
        }
    }

    private void convertType(BaseViewHolder helper, Personnel item) {
        // The position saved here is what del later passes to removeItem.
        item.setPosition(helper.getAdapterPosition());
        TextView textView = helper.getView(R.id.user_personnel_type_item_TextView);
        // The label is chosen by isSys first, then isPilot, and anything else gets the third label
        // and icon.
        if (item.isSys()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_sys, 0, 0, 0);
            textView.setText("管理员");
        } else if (item.isPilot()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_pilot, 0, 0, 0);
            textView.setText("飞手");
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_user, 0, 0, 0);
            textView.setText("普通用户");
        }
    }

    private void convertItem(BaseViewHolder helper, final Personnel item) {
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.user_personnel_item_TextView_name, item.getUserName());
        helper.setText(R.id.user_personnel_item_TextView_phone, item.getPhoneNumber());
        // The separator line follows the item's showLine flag, which the activity turns off for
        // the last entry of each group.
        helper.setVisible(R.id.user_personnel_item_View_line, item.isShowLine());
        // The delete call starts right away on tap, and the captured item gives both the user id
        // and the stored position.
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                del(item);
            }
        });
    }

    private void del(final Personnel personnel) {
        APIUser.delPersonnel(personnel.getUserId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The row is removed only after the server confirms. On failure, the list stays as
                // it is and a warning is shown.
                removeItem(personnel.getPosition());
                // An empty list triggers a full reload through the event the activity subscribes
                // to.
                if (getData().isEmpty()) {
                    MyEventBus.post(new PersonnelRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Makes items of type 1 span the full width when a grid or staggered layout manager is
        // attached. With the activity's LinearLayoutManager, every row fills the width anyway.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }
}
