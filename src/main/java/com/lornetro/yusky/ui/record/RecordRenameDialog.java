/*
 * Asks for a new name for a flight record in a list dialog with a single editable row. Builder
 * stores the starting name. build() creates the dialog, applies the base builder's settings
 * through super.construct, then calls setName, which stores the name and installs an adapter whose
 * one row holds it. When that row binds, its EditText shows the name, accepts at most 18 chars and
 * copies each edit back into name. getName therefore returns the latest typed text, or the
 * starting name if nothing was edited.
 */
package com.lornetro.yusky.ui.record;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.yz.base.item.CommonItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseRecyclerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 飞行记录重命名弹窗
 */
public class RecordRenameDialog extends BaseRecyclerDialog {

    /**
     * Reassigned to the row's EditText each time the row is bound.
     */
    private EditText mEditText;
    private String   name;

    /* ********************************************************************************************
     * 初始化布局
     * *******************************************************************************************/

    private RecordRenameDialog(Context context) {
        super(context);
    }

    /* ********************************************************************************************
     * 设置名称
     * *******************************************************************************************/

    public void setName(String name) {
        this.name = name;

        List<CommonItem> commonItems = new ArrayList<>();
        CommonItem commonItem = new CommonItem();
        commonItem.setContent(name);
        // Type 2 must match the item type the adapter registers, or the row has no layout.
        commonItem.setType(2);
        commonItems.add(commonItem);

        setAdapter(new FlyTemplateSaveDialogAdapter(commonItems));
    }

    public String getName() {
        return name;
    }

    /* ********************************************************************************************
     * 适配器
     * *******************************************************************************************/

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder> {

        public FlyTemplateSaveDialogAdapter(List<CommonItem> data) {
            super(data);
            // Maps item type 2 to the single-line edit layout.
            addItemType(2, R.layout.common_edit_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem commonItem) {
            commonItem.setPosition(helper.getAdapterPosition());
            mEditText = helper.getView(R.id.common_edit_item_EditText);
            mEditText.setHint("任务名称（最多18字节）");
            // LengthFilter counts chars, so input stops at 18 chars.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18) {
            }});
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps name in step with the field after every change, including the setText
                    // below.
                    name = s.toString();
                }
            });

            // Set after the watcher is attached, so the watcher fires and name is rewritten with
            // the same content.
            mEditText.setText(commonItem.getContent());
            // Puts the cursor after the existing text so typing appends.
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    /* ********************************************************************************************
     * 构造模式
     * *******************************************************************************************/

    public static class Builder extends BaseAlertDialog.Builder {

        public String name;

        public Builder(Context context) {
            super(context);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Private, and not an override of the base construct, so build() must call it directly;
         * the base settings are applied before the name.
         */
        private void construct(final RecordRenameDialog dialog) {
            super.construct(dialog);
            dialog.setName(name);
        }

        @Override
        public RecordRenameDialog build() {
            RecordRenameDialog dialog = new RecordRenameDialog(context);
            construct(dialog);
            return dialog;
        }
    }
}
