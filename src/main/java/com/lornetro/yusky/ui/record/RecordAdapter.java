/*
 * Lists past flight tasks as rows and handles the actions on each row. convert fills in the name,
 * the video tag, the address, the duration and the start and end times, and wires the row's click
 * targets: rename, history playback, details dialog, media list and delete. Rename and delete go
 * through APITask and update the row only when the server reports success. Task state 3 marks a
 * task whose data is still being processed, and its history action is greyed out and refused. Each
 * Task stores its adapter position so these callbacks can refresh or remove its own row.
 */
package com.lornetro.yusky.ui.record;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.RecordRefreshEvent;
import com.lornetro.yusky.utils.MyTimeUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyEventBus;

public class RecordAdapter extends BaseAdapter<Task> {

    public RecordAdapter() {
        super(R.layout.record_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Task item) {
        // Stored on every bind so the rename and delete callbacks can address this row.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.user_record_item_TextView_name, item.getTaskName());
        helper.setVisible(R.id.user_record_item_TextView_tag, item.getIsVideo() == 1);
        helper.setText(R.id.user_record_item_TextView_address, item.getStartAddress());
        helper.setText(R.id.user_record_item_TextView_time, MyTimeUtils.secToTime2(item.getFlightDuration()));
        String start = TimeUtils.millis2String(item.getStartTime());
        String end = TimeUtils.millis2String(item.getEndTime());
        // millis2String gives a date and a time separated by a space; taking the part after the
        // space and its first two fields turns "12:34:56" into "12:34".
        String[] tempS = start.split(" ")[1].split(":");
        String[] tempE = end.split(" ")[1].split(":");
        helper.setText(R.id.user_record_item_TextView_start, tempS[0] + ":" + tempS[1]);
        helper.setText(R.id.user_record_item_TextView_end, tempE[0] + ":" + tempE[1]);

        final int enable = R.color.gray_4E4E4E;
        final int unable = R.color.gray_999999;
        // The history label is greyed out for state 3, the same state the click handler refuses.
        helper.setTextColor(R.id.user_record_item_TextView_history, ContextCompat.getColor(mContext, (item.getTaskState() == 3) ? unable : enable));

        helper.getView(R.id.user_record_item_TextView_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rename(item);
            }
        });

        helper.getView(R.id.user_record_item_TextView_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Processing tasks show a notice instead of opening the history screen.
                if (item.getTaskState() == 3) {
                    MyToastHelper.info("数据处理中，请稍后");
                    return;
                }

                // The Task goes in as an extra under "task", the key HistoryMapFragment reads.
                startActivity(new Intent(mContext, HistoryActivity.class).putExtra("task", item));
            }
        });

        helper.getView(R.id.user_record_item_TextView_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RecordDetailsDialog.Builder(mContext)
                        .setTask(item)
                        .build()
                        .show();
            }
        });

        helper.getView(R.id.user_record_item_TextView_media).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RecordResActivity.class).putExtra("task", item));
            }
        });

        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    /**
     * 重命名
     */
    private void rename(Task item) {
        new RecordRenameDialog.Builder(mContext)
                .setName(item.getTaskName())
                .setTitle("重命名")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(final BaseAlertDialog dialog) {
                        String name = ((RecordRenameDialog) dialog).getName();

                        // An empty name is refused and the dialog stays open for another try.
                        if (TextUtils.isEmpty(name)) {
                            MyToastHelper.warning("任务名称不能为空");
                            return;
                        }

                        // The new name is set on the item before the request so that updateTask
                        // sends it; onFailure restores the old name.
                        final String oldName = item.getTaskName();
                        item.setTaskName(name);
                        MyResultListener<String> listener = new MyResultListener<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinished() {
                            }

                            @Override
                            public void onSuccess(String data) {
                                dialog.dismiss();
                                // The dialog closes only on success, and the row is redrawn from
                                // the item's stored position.
                                notifyItemChanged(item.getPosition());
                            }

                            @Override
                            public void onFailure(String msg) {
                                item.setTaskName(oldName);
                                MyToastHelper.warning(msg);
                            }
                        };
                        APITask.updateTask(item, listener);
                    }
                })
                .build()
                .show();
    }

    /**
     * 删除记录
     */
    private void del(final Task item) {
        MyResultListener<String> listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String data) {
                // Removes the row at the stored position; when the list becomes empty, a
                // RecordRefreshEvent is posted so that subscribers can reload it.
                removeItem(item.getPosition());

                if (getData().isEmpty()) {
                    MyEventBus.post(new RecordRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };
        // Nothing asks for confirmation; the request is sent as soon as the icon is tapped.
        APITask.delTask(item, listener);
    }
}
