/*
 * Dialog with a single editable row that shows a task's name and writes each edit back into that
 * same Task object. The Builder first runs the base dialog setup, then setTask builds the one-item
 * adapter. A task must be set through the Builder, because setTask reads its name.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.common.entity.Task;
import com.yz.base.item.CommonItem;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseRecyclerDialog;

import java.util.ArrayList;
import java.util.List;

public class FlyTemplateSaveDialog extends BaseRecyclerDialog {
    /**
     * The EditText bound most recently by convert.
     */
    private EditText mEditText;

    public static class Builder extends BaseAlertDialog.Builder{
        public Task task;

        public Builder(Context context) {
            super(context);
        }

        public Builder setTask(Task task){
            this.task = task;
            return this;
        }

        /**
         * Runs the base construct first, then setTask, which attaches the adapter.
         */
        private void construct(FlyTemplateSaveDialog dialog){
            super.construct(dialog);
            dialog.setTask(task);
        }

        @Override
        public FlyTemplateSaveDialog build() {
            FlyTemplateSaveDialog dialog = new FlyTemplateSaveDialog(context);
            construct(dialog);
            return dialog;
        }
    }

    private Task task;

    private FlyTemplateSaveDialog(Context context) {
        super(context);
    }

    /**
     * Requires a non-null task. Each call builds a new one-item list and a new adapter.
     */
    public void setTask(Task task) {
        this.task = task;
        List<CommonItem> data = new ArrayList<>();

        CommonItem item = new CommonItem();
        item.setContent(task.getTaskName());
        // Type 2 matches the addItemType(2, ...) registration, which maps it to the
        // common_edit_item layout.
        item.setType(2);
        data.add(item);

        FlyTemplateSaveDialogAdapter adapter = new FlyTemplateSaveDialogAdapter(data);
        setAdapter(adapter);
    }

    public class FlyTemplateSaveDialogAdapter extends BaseMultiItemQuickAdapter<CommonItem, BaseViewHolder> {


        public FlyTemplateSaveDialogAdapter(List<CommonItem> data) {
            super(data);
            addItemType(2, R.layout.common_edit_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonItem item) {
            item.setPosition(helper.getAdapterPosition());
            mEditText = helper.getView(R.id.common_edit_item_EditText);
            mEditText.setHint("模板名称");
            // Every text change is written straight into the task's name, so the caller's Task
            // holds the edited name without any save step.
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    task.setTaskName(editable.toString());
                }
            });
            // The text is set after the watcher is added, so the initial name also passes through
            // afterTextChanged and is written back unchanged. The cursor is then moved to the end
            // of the text.
            mEditText.setText(item.getContent());
            mEditText.setSelection(mEditText.getText().length());
        }
    }
}
