/*
 * Lists media files stored on the device in a grid and lets each be viewed, uploaded or deleted.
 * The constructor registers upload callbacks on the MyOSSHelper singleton. Those callbacks
 * identify an item only by file name, update its uploadProgress, and refresh its row on the main
 * thread. A successful upload also reports the returned URL through APIFly for the current task.
 * Rows depend on the adapter position saved into each item when it is bound; upload refreshes and
 * deletions both use that saved position.
 */
package com.lornetro.yusky.ui.record;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.entity.MyDjiLocalMedia;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.ui.view.RoundProgressBar;
import com.lornetro.yusky.utils.MyFileUtils;
import com.lornetro.yusky.utils.MyOSSHelper;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyMainHandler;

public class RecordReslocalAdapter extends RecordResBaseAdapter<MyDjiLocalMedia> {
    /**
     * Stays null until setTask is called; it is passed unchanged to both uploadMedia and
     * psotMediaUrl.
     */
    private Task task;

    public RecordReslocalAdapter() {
        // Each handler scans getData() for the first item whose non-empty name equals the reported
        // file name and stops there. Items with an empty name are never matched.
        MyOSSHelper.getInstance().setOnUploadListener(new MyOSSHelper.OnUploadListener() {
            @Override
            public void onSuccess(String mediaFile, String fileUrl) {
                for (MyDjiLocalMedia media : getData()) {
                    if (!TextUtils.isEmpty(media.getName()) && media.getName().equals(mediaFile)) {
                        // Progress goes back to 0 on success, and also on failure, which resets
                        // the ring for that row.
                        media.setUploadProgress(0);
                        notifyItem(media.getPosition());

                        // The URL is sent with the item's media type and the task held at the
                        // moment the callback runs.
                        APIFly.psotMediaUrl(task, media.getMediaType(), fileUrl, new MyResultListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                MyToastHelper.success("上传成功");
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.warning(msg);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String mediaFile, String fileUrl) {
                for (MyDjiLocalMedia media : getData()) {
                    if (!TextUtils.isEmpty(media.getName()) && media.getName().equals(mediaFile)) {
                        media.setUploadProgress(0);
                        notifyItem(media.getPosition());
                        break;
                    }
                }
            }

            @Override
            public void onProgress(String mediaFile, int progress) {
                for (MyDjiLocalMedia media : getData()) {
                    if (!TextUtils.isEmpty(media.getName()) && media.getName().equals(mediaFile)) {
                        media.setUploadProgress(progress);
                        notifyItem(media.getPosition());
                        break;
                    }
                }
            }
        });
    }

    /**
     * notifyItemChanged is posted to the main thread because the upload callbacks may arrive on
     * another thread.
     */
    private void notifyItem(final int position) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    protected void convertTime(BaseViewHolder helper, MyDjiLocalMedia item) {
        // The bind-time position is saved on the item, because the upload callbacks and deletion
        // have only the item to go on.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.record_res_time_item_TextView, item.getTime());
    }

    @Override
    protected void convertMedia(final BaseViewHolder helper, final MyDjiLocalMedia item) {
        item.setPosition(helper.getAdapterPosition());
        // Local items always show the upload control and hide the download control.
        helper.setVisible(R.id.record_res_item_RelativeLayout_download, false);
        helper.setVisible(R.id.record_res_item_RelativeLayout_upload, true);
        // Media type 3 is treated as video: it shows the play icon and opens the video player
        // instead of the picture viewer.
        final boolean isVideo = item.getMediaType() == 3;
        if (isVideo) {
            helper.setVisible(R.id.record_res_item_ImageView_play, true);
        } else {
            helper.setVisible(R.id.record_res_item_ImageView_play, false);
        }
        RelativeLayout uploadLayout = helper.getView(R.id.record_res_item_RelativeLayout_upload);
        RoundProgressBar roundProgressBar = helper.getView(R.id.record_res_item_RoundProgressBar_upload);
        // The ring has a transparent track, blue progress and no text. Its value comes from the
        // item, so progress survives the row being bound again.
        roundProgressBar.setStyle(2);
        roundProgressBar.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
        roundProgressBar.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.blue_1F9FFF));
        roundProgressBar.setTextIsDisplayable(false);
        roundProgressBar.setProgress(item.getUploadProgress());
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the upload of this item's file; progress and the result come back through
                // the listener set in the constructor.
                MyOSSHelper.getInstance().uploadMedia(task, item.getFile());
            }
        });
        ImageView picImv = helper.getView(R.id.record_res_item_ImageView_pic);
        // With no file, no thumbnail is loaded.
        if (item.getFile() != null) {
            MyGlideHelper.into(picImv, Uri.fromFile(item.getFile()));
        }
        picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens receive the absolute path as "file_path". The picture screen opens
                // with a transition from the thumbnail, which needs mContext to be a BaseActivity.
                if (isVideo) {
                    Intent intent = new Intent(mContext, RecordResVideoActivity.class);
                    intent.putExtra("file_path", item.getFile().getAbsolutePath());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RecordResPicActivity.class);
                    intent.putExtra("file_path", item.getFile().getAbsolutePath());
                    ActivityTransitionLauncher.with((BaseActivity) mContext)
                            .from(picImv)
                            .launch(intent);
                }
            }
        });
        picImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                del(item);
                // Returning true consumes the long press, so the normal click does not fire on
                // release.
                return true;
            }
        });
    }

    /**
     * Shows a confirmation dialog. The left button only dismisses it. The right button deletes the
     * file, then removes the row at the item's saved position.
     */
    private void del(final MyDjiLocalMedia item) {
        new MyMsgDialog.Builder(mContext)
                .setMessgae("删除文件")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        MyFileUtils.del(item.getFile());
                        removeItem(item.getPosition());
                    }
                })
                .build()
                .show();
    }
}
