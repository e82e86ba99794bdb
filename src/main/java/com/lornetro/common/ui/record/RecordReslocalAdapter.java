/*
 * Binds the local media grid for a task: day headers show their date, and media cells show a
 * thumbnail, a play mark for videos and an upload button with a round progress bar. Pressing
 * upload sends the file through MyUploaderManager's uploader under the task id, storing progress
 * on the item and redrawing the row. On success, the returned URL goes to APIFly.psotMediaUrl with
 * the file's EXIF data, and a RecordResServerRefreshEvent then asks the server list to reload.
 * Tapping a thumbnail opens the video or picture viewer, and a long press deletes the file after
 * confirmation. Each item remembers its row position for the upload callbacks and deletion, and
 * setTask must be called before any upload.
 */
package com.lornetro.common.ui.record;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lornetro.common.R;
import com.lornetro.common.api.APIFly;
import com.lornetro.common.entity.LocalMedia;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.RecordResServerRefreshEvent;
import com.lornetro.common.ui.view.RoundProgressBar;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.upload.MyUploaderManager;
import com.lornetro.common.utils.MyFileUtils;
import com.lornetro.common.utils.MyPicUtils;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;

public class RecordReslocalAdapter extends RecordResBaseAdapter<LocalMedia> {

    /**
     * Set by the fragment before the adapter is attached; the upload click reads its task id and
     * passes the task to psotMediaUrl.
     */
    private Task task;

    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    protected void convertTime(BaseViewHolder holder, LocalMedia item) {
        // Stores the bound row position on the item, so callbacks that run later can find the row.
        item.setPosition(holder.getPosition());
        holder.setText(R.id.record_res_time_item_TextView, item.getTime());
    }

    @Override
    protected void convertMedia(BaseViewHolder holder, LocalMedia item) {
        item.setPosition(holder.getPosition());
        // Local files can only be uploaded, so the download control is hidden.
        holder.setVisible(R.id.record_res_item_RelativeLayout_download, false);
        holder.setVisible(R.id.record_res_item_RelativeLayout_upload, true);

        // Media type 3 is a video, as the fragment sets for mp4 and mov names; it gets the play
        // icon and opens the video viewer.
        boolean isVideo = item.getMediaType() == 3;
        if (isVideo) {
            holder.setVisible(R.id.record_res_item_ImageView_play, true);
        } else {
            holder.setVisible(R.id.record_res_item_ImageView_play, false);
        }

        RelativeLayout uploadRLayout = holder.getView(R.id.record_res_item_RelativeLayout_upload);
        final RoundProgressBar uploadRoundPB = holder.getView(R.id.record_res_item_RoundProgressBar_upload);
        uploadRoundPB.setStyle(2);
        // Transparent track, blue progress and no percentage text.
        uploadRoundPB.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
        uploadRoundPB.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.blue_1F9FFF));
        uploadRoundPB.setTextIsDisplayable(false);
        // Progress comes from the item, so a rebound row shows the current upload state.
        uploadRoundPB.setProgress(item.getUploadProgress());
        uploadRLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts an upload of this item's file, and the listener below updates
                // this item rather than whatever row the holder shows later.
                MyUploaderManager.getUploader().uploadMedia(task.getTaskId(), item.getFile(), new IUploader.OnUploadListener() {
                    @Override
                    public void onSuccess(File file, String url) {
                        // Progress returns to 0 once the file is uploaded, and then the URL is
                        // reported.
                        item.setUploadProgress(0);
                        notifyItem(item.getPosition());

                        // Registers the uploaded URL with the server, together with the media type
                        // and the EXIF data read from the local file.
                        APIFly.psotMediaUrl(task, item.getMediaType(), url, MyPicUtils.getExifInfo(item.getFile()), new MyResultListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String s) {
                                // Success is shown, and the server resource list is told to
                                // refresh, only after the server accepts the URL.
                                MyToastHelper.success(StringUtils.getString(R.string.yusky_upload_success));
                                //刷新服务器资源文件列表
                                MyEventBus.post(new RecordResServerRefreshEvent());
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                MyToastHelper.warning(errMsg);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }

                    @Override
                    public void onFailure(File file, String msg) {
                        // A failed upload resets the bar and shows the uploader's message.
                        item.setUploadProgress(0);
                        notifyItem(item.getPosition());
                        MyToastHelper.warning(msg);
                    }

                    @Override
                    public void onProgress(File file, int pct) {
                        // Each progress step is saved on the item, and the row is redrawn through
                        // notifyItem.
                        item.setUploadProgress(pct);
                        notifyItem(item.getPosition());
                    }
                });
            }
        });

        final ImageView picImv = holder.getView(R.id.record_res_item_ImageView_pic);
        // No thumbnail is loaded for an item without a file.
        if (item.getFile() != null) {
            new MyGlideHelper.Builder()
                    .setView(picImv)
                    .setObject(Uri.fromFile(item.getFile()))
                    .build()
                    .into();
        }
        picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos and pictures go to different viewers, each given the file path and a
                // portrait orientation.
                if (isVideo) {
                    Intent intent = new Intent(mContext, RecordResVideoActivity.class);
                    intent.putExtra("file_path", item.getFile().getAbsolutePath());
                    intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RecordResPicActivity.class);
                    intent.putExtra("file_path", item.getFile().getAbsolutePath());
                    intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
                    // Pictures open with a transition from the thumbnail; the cast requires the
                    // adapter's context to be a BaseActivity.
                    ActivityTransitionLauncher.with((BaseActivity) mContext).from(picImv).launch(intent);
                }
            }
        });
        picImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the tap handler does not also run.
                del(item);
                return true;
            }
        });
    }

    /**
     * Asks for confirmation: the left button only closes the dialog, and the right one deletes the
     * file and removes the row at the item's stored position.
     */
    private void del(LocalMedia item) {
        new MyMsgDialog.Builder(mContext)
                .setMessgae(StringUtils.getString(R.string.yusky_delete_file))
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

    private void notifyItem(final int position) {
        // Posts the change through MyMainHandler rather than notifying at once; the position
        // passed in is the one stored on the item at bind time.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }
}
