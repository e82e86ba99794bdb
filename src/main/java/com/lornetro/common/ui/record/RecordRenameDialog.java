/*
 * A dialog that edits a record name through a one-row list holding an EditText. The Builder keeps
 * the name and passes it to the dialog through setName, which builds an adapter containing one
 * edit item. As the user types, the text watcher keeps the name field up to date, so getName
 * returns the current text.
 */
package com.lornetro.common.ui.record;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.yz.base.databinding.CommonDialogAlertBinding;
import com.yz.base.item.CommonItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseRecyclerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑文件名称
 */
public class RecordRenameDialog extends BaseRecyclerDialog<CommonDialogAlertBinding> {

    /**
     * Holds the current text. It is written by setName and then by every edit.
     */
    private String name;

    /**
     * Points to the EditText bound most recently by the adapter.
     */
    private EditText mEditText;

    private RecordRenameDialog(final Context context) {
        super(context);
    }

    /**
     * Replaces the adapter with a single item of type 2, the only type the adapter registers a
     * layout for.
     */
    public void setName(String name) {
        this.name = name;
        List<CommonItem> dataList = new ArrayList<>();
        CommonItem item = new CommonItem();
        item.setContent(name);
        item.setType(2);
        dataList.add(item);
        setAdapter(new FlyTemplateSaveDialogAdapter(dataList));
    }

    public String getName() {
        return name;
    }

    public static class Builder extends BaseAlertDialog.Builder {

        public String name;

        public Builder(final Context context) {
            super(context);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Applies the base builder settings first, then the name, which creates the list.
         */
        private void construct(RecordRenameDialog mDialog) {
            super.construct(mDialog);
            mDialog.setName(name);
        }

        @Override
        public RecordRenameDialog build() {
            RecordRenameDialog mDialog = new RecordRenameDialog(context);
            construct(mDialog);
            return mDialog;
        }

    }

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder> {

        public FlyTemplateSaveDialogAdapter(List<CommonItem> data) {
            super(data);
            // Type 2 maps to the edit-row layout. Items of any other type have no layout here.
            addItemType(2, R.layout.common_edit_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            item.setPosition(helper.getAdapterPosition());
            mEditText = helper.getView(R.id.common_edit_item_EditText);
            mEditText.setHint(R.string.yusky_name_limit);
            // Limits input to 18 characters. TextView applies filters to setText too, so a longer
            // starting name is cut to 18.
            mEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(18) {
                    }
            });
            // A new watcher is added each time the row is bound.
            mEditText.addTextChangedListener(new TextWatcher() {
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
            // The watcher is attached before this call, so afterTextChanged fires here and name
            // becomes the starting text, already cut by the filter.
            mEditText.setText(item.getContent());
            // 光标从后面开始
            mEditText.setSelection(mEditText.getText().length());
        }
    }

}
