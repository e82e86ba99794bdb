/*
 * Collects a name in a dialog that holds a one-row list. The constructor builds a single type-2
 * CommonItem, and the inner adapter binds it to the common_item layout, showing only a title and a
 * length-limited edit field. A TextWatcher copies each edit into the outer name field, which the
 * caller reads with getName() from its right-button handler. The constructor is private, so
 * instances come only from Builder.build().
 */
package com.lornetro.common.ui.main;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.yz.base.databinding.CommonDialogAlertBinding;
import com.yz.base.item.CommonItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseRecyclerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入名称
 */
public class CustomNameDialog extends BaseRecyclerDialog<CommonDialogAlertBinding> {
    /**
     * Stays null until the watcher first fires; callers test it with TextUtils.isEmpty, which
     * covers both null and empty.
     */
    private String name;

    public String getName() {
        return name;
    }

    private CustomNameDialog(@NonNull Context context) {
        super(context);
        List<CommonItem> mData = new ArrayList<>();
        CommonItem edit = new CommonItem();
        // Type 2 must match addItemType(2, ...) and case 2 in convert, because no layout is
        // registered for any other type.
        edit.setType(2);
        mData.add(edit);
        setAdapter(new FlyTemplateSaveDialogAdapter(mData));
    }

    public static class Builder extends BaseAlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Lets the base builder apply its stored settings, such as the title and listener, to this
         * dialog.
         */
        private void construct(CustomNameDialog dialog) {
            super.construct(dialog);
        }

        @Override
        public CustomNameDialog build() {
            // The dialog is created first, then the builder's settings are applied, so build()
            // returns a configured dialog.
            CustomNameDialog dialog = new CustomNameDialog(context);
            construct(dialog);
            return dialog;
        }
    }

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder> {

        public FlyTemplateSaveDialogAdapter(List<CommonItem> data) {
            super(data);
            addItemType(2, R.layout.common_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            item.setPosition(helper.getAdapterPosition());
            // setPadding takes pixels, so the inset is 20 px on each side whatever the screen
            // density.
            helper.convertView.setPadding(20, 0, 20, 0);
            switch (item.getItemType()) {
                case 2:
                    convertEdit(helper, item);
                    break;
            }
        }

        private void convertEdit(BaseViewHolder helper, CommonItem item) {
            TextView titleTv = helper.getView(R.id.titleTv);
            TextView contentTv = helper.getView(R.id.contentTv);
            EditText contentEt = helper.getView(R.id.contentEt);
            SwitchButton switchButton = helper.getView(R.id.switchButton);
            // The shared item layout also holds a content text and a switch; both are hidden so
            // only the title and input remain.
            contentTv.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            titleTv.setText(R.string.yusky_name);
            contentEt.setHint(R.string.yusky_name_limit);
            // LengthFilter caps the input at 18 characters, and longer pasted text is cut to 18.
            contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18) {
            }});
            // The watcher is attached before setText below, so the initial content also passes
            // through afterTextChanged into name.
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    name = s.toString();
                }
            });
            contentEt.setText(item.getContent());
            // Places the cursor after the existing text so typing appends.
            contentEt.setSelection(contentEt.getText().length());
        }
    }
}
