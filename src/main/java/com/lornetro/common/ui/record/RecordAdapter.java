/*
 * Binds task records to list rows and handles the actions on each row. Each row shows the task's
 * details and an icon chosen from its state. Its buttons rename the task through a dialog and
 * APIRecord.updateTask, open the history replay or the media list for that task, or delete it
 * through APIRecord.delTask. When a delete empties the list, a RecordRefreshEvent is posted so the
 * records can be reloaded.
 */
package com.lornetro.common.ui.record;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APIRecord;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.RecordRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class RecordAdapter extends BaseAdapter<Task> {

    public RecordAdapter() {
        super(R.layout.record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Task item) {
        // The bind-time position is stored in the Task so later callbacks can update this row.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.record_item_TextView_name, item.getTaskName());
        // An empty or null pilot name or start address falls back to the unknown label.
        holder.setText(R.id.record_item_TextView_pilot, TextUtils.isEmpty(item.getUserName()) ? StringUtils.getString(R.string.yusky_unknown) : item.getUserName());
        holder.setText(R.id.record_item_TextView_uav, item.getUavName());
        // Start and end times are millisecond timestamps, formatted with the TimeUtils default
        // pattern.
        holder.setText(R.id.record_item_TextView_start_time, TimeUtils.millis2String(item.getStartTime()));
        holder.setText(R.id.record_item_TextView_end_time, TimeUtils.millis2String(item.getEndTime()));
        holder.setText(R.id.record_item_TextView_address, TextUtils.isEmpty(item.getStartAddress()) ? StringUtils.getString(R.string.yusky_unknown) : item.getStartAddress());
        // Task state 3 takes priority and shows the gray icon, matching the click handler below,
        // which refuses to open such a task. Otherwise isVideo equal to 1 picks blue, and any
        // other value picks black.
        holder.setImageResource(R.id.record_item_ImageView_history,
                item.getTaskState() == 3 ? R.mipmap.record_icon_history_gray : (item.isVideo() == 1 ? R.mipmap.record_icon_history_blue : R.mipmap.record_icon_history_black));
        holder.getView(R.id.record_item_ImageView_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename(item);
            }
        });
        holder.getView(R.id.record_item_ImageView_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 3 only shows a processing toast; any other state opens the replay activity
                // with the task and a portrait orientation extra.
                if (item.getTaskState() == 3) {
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_data_processing));
                } else {
                    startActivity(new Intent(mContext, HistoryActivity.class).putExtra("task", item).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }
        });
        holder.getView(R.id.record_item_ImageView_media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media button opens the task's resource screen without checking the task
                // state.
                startActivity(new Intent(mContext, RecordResActivity.class).putExtra("task", item).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void rename(final Task item) {
        RecordRenameDialog.Builder builder = new RecordRenameDialog.Builder(mContext);
        // The dialog opens with the current name filled in; the left button dismisses it, and the
        // right button validates and submits the new name.
        final BaseAlertDialog dialog = builder.setName(item.getTaskName())
                .setTitle(StringUtils.getString(R.string.yusky_rename))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(final BaseAlertDialog dialog) {
                        String name = ((RecordRenameDialog) dialog).getName();
                        // An empty name keeps the dialog open with a warning and sends no request.
                        if (TextUtils.isEmpty(name)) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                        } else {
                            final String oldName = item.getTaskName();
                            // The name is written into the Task before the request because
                            // updateTask is given the whole item; the old name is kept so it can
                            // be rolled back on failure.
                            item.setTaskName(name);
                            APIRecord.updateTask(item, new MyResultListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    dialog.dismiss();
                                    // The dialog closes only on success, and the row is refreshed
                                    // at the position saved during binding.
                                    notifyItemChanged(item.getPosition());
                                }

                                @Override
                                public void onFailure(String error) {
                                    // On failure the Task gets its old name back, and the dialog
                                    // stays open for another try.
                                    item.setTaskName(oldName);
                                    MyToastHelper.warning(error);
                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    }
                }).build();
        dialog.show();
    }

    private void del(final Task item) {
        // Nothing changes in the list until the server call succeeds; on failure only a warning is
        // shown.
        APIRecord.delTask(item, new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Removal looks the task up in the list, because the position stored at bind time
                // can go out of date.
                removeItem(getData().indexOf(item));
                // Once the last row is gone, a refresh event asks for the records to be reloaded.
                if (getData().isEmpty()) {
                    MyEventBus.post(new RecordRefreshEvent());
                }
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
