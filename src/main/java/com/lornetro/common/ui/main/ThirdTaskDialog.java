/*
 * Builds the create-task dialog as a two-row list: a text row for the task name and a picker row
 * for the effective duration. Each row writes its result back into a dialog field. The text
 * watcher sets taskName and the popup selection sets effectiveDuration. The caller reads both
 * through the getters when the confirm button fires. Instances come only from Builder.build, which
 * creates the dialog and hands it to the base builder's construct.
 */
package com.lornetro.common.ui.main;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.entity.EffectiveDuration;
import com.yz.base.databinding.CommonDialogAlertBinding;
import com.yz.base.entity.SelectedItem;
import com.yz.base.item.CommonItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.base.BaseRecyclerDialog;
import com.yz.base.ui.view.MyListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ThirdTaskDialog extends BaseRecyclerDialog<CommonDialogAlertBinding> {
    private String taskName;
    /**
     * Stays 0 until the user picks from the popup, even though the row first shows the
     * EffectiveDuration._0 text. Callers reject 0 as "not chosen".
     */
    private int effectiveDuration;

    public String getTaskName() {
        return taskName;
    }

    public int getEffectiveDuration() {
        return effectiveDuration;
    }

    /**
     * Private, so Builder is the only way to create one. Rows are added name first, then duration.
     */
    private ThirdTaskDialog(Context context) {
        super(context);
        List<CommonItem> list = new ArrayList<>();
        CommonItem nameItem = new CommonItem();
        // Type 2 marks the editable row and type 0 the picker row; convert switches on these
        // values.
        nameItem.setType(2);
        list.add(nameItem);
        CommonItem durationItem = new CommonItem();
        durationItem.setContent(EffectiveDuration._0.getText());
        durationItem.setType(0);
        list.add(durationItem);
        setAdapter(new FlyTemplateSaveDialogAdapter(list));
    }

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder> {

        public FlyTemplateSaveDialogAdapter(List<CommonItem> data) {
            super(data);
            // Both types inflate the same layout; convert hides the views a type does not use.
            addItemType(2, R.layout.common_item);
            addItemType(0, R.layout.common_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            // Records the item's current list position each time it is bound.
            item.setPosition(helper.getAdapterPosition());
            // These values are in pixels, so the side padding is 20 px regardless of screen
            // density.
            helper.convertView.setPadding(20, 0, 20, 0);
            switch (item.getItemType()) {
                case 0://选择
                    convertSelect(helper, item);
                    break;
                case 2://编辑
                    convertEdit(helper, item);
                    break;
            }
        }

        private void convertEdit(BaseViewHolder holder, CommonItem item) {
            TextView titleTv = holder.getView(R.id.titleTv);
            TextView contentTv = holder.getView(R.id.contentTv);
            EditText contentEt = holder.getView(R.id.contentEt);
            SwitchButton switchButton = holder.getView(R.id.switchButton);
            contentTv.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            titleTv.setText(R.string.yusky_name);
            contentEt.setHint(R.string.yusky_name_limit);
            // Caps the typed name at 18 characters.
            contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18) {
            }});
            contentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit overwrites taskName, so the field holds the latest text when the
                    // confirm button reads it.
                    taskName = s.toString();
                }
            });
            // Setting the text after the watcher is added fires the watcher, which copies any
            // preset content into taskName. The cursor then moves to the end of the text.
            contentEt.setText(item.getContent());
            contentEt.setSelection(contentEt.getText().length());
        }

        private void convertSelect(BaseViewHolder holder, CommonItem item) {
            TextView titleTv = holder.getView(R.id.titleTv);
            TextView contentTv = holder.getView(R.id.contentTv);
            EditText contentEt = holder.getView(R.id.contentEt);
            SwitchButton switchButton = holder.getView(R.id.switchButton);
            contentEt.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            titleTv.setText(R.string.yusky_effective_duration);
            contentTv.setGravity(Gravity.RIGHT);
            // Puts a grey arrow on the right as the only drawable, marking the row as one that
            // opens a list.
            contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.common_icon_arrow_gray, 0);
            contentTv.setText(item.getContent());
            // The whole row, not just the text, opens the picker.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popEffectiveDuration(contentTv);
                }
            });
        }
    }

    public void popEffectiveDuration(final TextView contentTv) {
        List<SelectedItem> list = new ArrayList<>();
        // Skips the first and last constants. With N constants the ids run from 1 to N-2; for
        // example, 6 constants give length 5 and ids 1 through 4.
        int length = EffectiveDuration.values().length - 1;
        for (int i = 1; i < length; i++) {
            SelectedItem selectedItem = new SelectedItem();
            // The id is the key that onClick turns back into a duration.
            selectedItem.setId(i);
            selectedItem.setName(EffectiveDuration.getText(i));
            list.add(selectedItem);
        }
        new MyListPopupWindow
                .Builder(mContext)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // Stores the chosen constant's duration value, not its id, and shows its
                        // name in the row.
                        effectiveDuration=EffectiveDuration.getEffectiveDuration(item.getId()).getDuration();
                        contentTv.setText(item.getName());
                    }
                })
                .build().show(getWindow().getDecorView());
    }


    public static class Builder extends BaseAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Calls the base builder's construct with the new dialog.
         */
        private void construct(ThirdTaskDialog dialog) {
            super.construct(dialog);
        }

        @Override
        public ThirdTaskDialog build() {
            // Uses the private constructor, which the nested Builder is allowed to call.
            ThirdTaskDialog dialog = new ThirdTaskDialog(context);
            construct(dialog);
            return dialog;
        }
    }
}
