/*
 * A dialog for editing a recording name in a single text field. Builder creates the dialog and
 * passes its name to setName, which builds a one-item list shown through
 * FlyTemplateSaveDialogAdapter. The adapter's text watcher writes every edit back into name, so
 * getName returns the text as last typed.
 */
package com.lornetro.yusky.ui.fly;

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

public class FlySpeakerRenameDialog extends BaseRecyclerDialog
{
    private EditText mEditText;

    /**
     * Private, so instances come only from Builder.build.
     */
    private FlySpeakerRenameDialog(Context context)
    {
        super(context);
    }

    private String name;
    public void setName(String name)
    {
        this.name = name;
        List<CommonItem> list = new ArrayList<>();
        CommonItem commonItem = new CommonItem();
        commonItem.setContent(name);
        // Type 2 matches the only layout the adapter registers, the edit-text row.
        commonItem.setType(2);
        list.add(commonItem);
        setAdapter(new FlyTemplateSaveDialogAdapter(list));
    }

    public String getName()
    {
        return name;
    }

    public static class Builder extends BaseAlertDialog.Builder
    {
        public Builder(Context context)
        {
            super(context);
        }

        public String name;
        public FlySpeakerRenameDialog.Builder setName(String name)
        {
            this.name = name;
            return this;
        }

        private void construct(FlySpeakerRenameDialog dialog)
        {
            super.construct(dialog);
            // setName runs after the base construct, so the list adapter is set on a dialog the
            // base builder has already configured.
            dialog.setName(name);
        }

        @Override
        public FlySpeakerRenameDialog build()
        {
            FlySpeakerRenameDialog dialog = new FlySpeakerRenameDialog(context);
            construct(dialog);
            return dialog;
        }
    }

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder>
    {
        public FlyTemplateSaveDialogAdapter(List<CommonItem> data)
        {
            super(data);
            addItemType(2, R.layout.common_edit_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item)
        {
            item.setPosition(helper.getAdapterPosition());
            mEditText = helper.getView(R.id.common_edit_item_EditText);
            mEditText.setHint("录音名称" + "（最多18字节）");
            // Input is capped at 18 characters, and longer input is cut.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)
            {

            }});
            mEditText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // Keeps the dialog's name in step with the field on every edit.
                    name = s.toString();
                }
            });
            // Set after the watcher is added, so the initial content also passes through
            // afterTextChanged into name. The cursor is then moved to the end.
            mEditText.setText(item.getContent());
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}
