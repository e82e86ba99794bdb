/*
 * Binds the drone-camera media list, which holds day header rows and media tiles. Thumbnails come
 * from the camera manager's preview download and are cached on the item. A tap downloads the
 * original and opens a viewer, and a long press deletes the file after a confirm dialog. The
 * upload area sends the file through the app uploader and then posts its URL to the server. Each
 * item remembers its adapter position at bind time, so async callbacks can refresh or remove their
 * own row through notifyItem and removeItem.
 */
package com.lornetro.msdkv4.ui.record;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIRecord;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.RecordResServerRefreshEvent;
import com.lornetro.common.ui.record.RecordResBaseAdapter;
import com.lornetro.common.ui.record.RecordResPicActivity;
import com.lornetro.common.ui.record.RecordResVideoActivity;
import com.lornetro.common.ui.view.RoundProgressBar;
import com.lornetro.common.upload.IUploader;
import com.lornetro.common.utils.MyPicUtils;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.lornetro.msdkv4.entity.UavMedia;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordResUavAdapter extends RecordResBaseAdapter<UavMedia> {

    /**
     * Task whose id is used for uploads and URL posting. It must be set before any upload is
     * started, since upload dereferences it without a check.
     */
    private Task task;

    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    protected void convertTime(BaseViewHolder holder, UavMedia item) {
        // The position is stored on the item so later callbacks know which row to refresh or
        // remove.
        item.setPosition(holder.getPosition());
        holder.setText(R.id.record_res_time_item_TextView,item.getTime());
    }

    @Override
    protected void convertMedia(BaseViewHolder holder, UavMedia item) {
        item.setPosition(holder.getPosition());
        // A media type of 3 is handled as video: the play icon is shown, and a tap opens the video
        // activity instead of the picture viewer.
        boolean isVideo = item.getMediaType() == 3;

        if(isVideo){
            holder.setVisible(R.id.record_res_item_ImageView_play,true);
        }else{
            holder.setVisible(R.id.record_res_item_ImageView_play,false);
        }

        RelativeLayout uploadLayout = holder.getView(com.lornetro.common.R.id.record_res_item_RelativeLayout_upload);
        RoundProgressBar progressBar = holder.getView(com.lornetro.common.R.id.record_res_item_RoundProgressBar_upload);
        // The bar is drawn as a bare progress ring: the circle is transparent, the progress is
        // blue, and no text is shown.
        progressBar.setStyle(2);
        progressBar.setCircleColor(ContextCompat.getColor(mContext,com.lornetro.common.R.color.transparent));
        progressBar.setCircleProgressColor(ContextCompat.getColor(mContext,com.lornetro.common.R.color.blue_1F9FFF));
        progressBar.setTextIsDisplayable(false);
        // The progress value on the item is set by the upload listener: percent while uploading,
        // and reset to 0 on success or failure.
        progressBar.setProgress(item.getProgress());
        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(item);
            }
        });

        ImageView picImv = holder.getView(R.id.record_res_item_ImageView_pic);
        // A preview file already on disk is reused. Otherwise the tile is cleared and the preview
        // is fetched from the camera, stored on the item, and the row is rebound. On failure the
        // tile stays empty.
        if(item.getPreview() != null && item.getPreview().exists()){
            new MyGlideHelper.Builder().setView(picImv).setObject(Uri.fromFile(item.getPreview()))
                    .setErrorRid(R.mipmap.record_icon_media_def).build().into();
        }else{
            picImv.setImageDrawable(null);
            MyDjiCameraManager.getInstance().getPreview(item.getMediaFile(), item.getMediaFile().getFileName(), new MyCallback<File>() {
                @Override
                public void onSuccess(File data) {
                    item.setPreview(data);
                    // Rebinding the row now takes the first branch, because the preview file
                    // exists, so it is loaded from disk instead of fetched again.
                    notifyItem(item.getPosition());
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }

        picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap downloads the original file first, so nothing opens until the download
                // succeeds. On failure the error is shown as a warning.
                MyDjiCameraManager.getInstance().getOriginal(item.getMediaFile(), item.getMediaFile().getFileName(), new MyCallback<File>() {
                    @Override
                    public void onSuccess(File data) {
                        if(isVideo){
                            Intent intent = new Intent(mContext, RecordResVideoActivity.class);
                            intent.putExtra("file_path",data.getAbsolutePath());
                            intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, RecordResPicActivity.class);
                            intent.putExtra("file_path", data.getAbsolutePath());
                            intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // Pictures open with a shared-element transition from this tile, which
                            // needs mContext to be a BaseActivity. Videos use a plain
                            // startActivity.
                            ActivityTransitionLauncher.with((BaseActivity) mContext).from(picImv).launch(intent);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        MyToastHelper.warning(error);
                    }
                });
            }
        });

        picImv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                del(item);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Does nothing when no uploader is configured. Otherwise two independent downloads start at
     * once: the preview and the original are each uploaded under the task id. Only the original's
     * upload drives the progress ring and posts the resulting URL. The preview upload reports only
     * its failures.
     */
    private void upload(UavMedia item){
        if(CommonApplication.mUploader != null){
            MyDjiCameraManager.getInstance().getPreview(item.getMediaFile(), item.getMediaFile().getFileName(), new MyCallback<File>() {
                @Override
                public void onSuccess(File data) {
                    CommonApplication.mUploader.uploadMedia(task.getTaskId(), data, new IUploader.OnUploadListener() {
                        @Override
                        public void onSuccess(File file, String url) {

                        }

                        @Override
                        public void onProgress(File file, int precent) {

                        }

                        @Override
                        public void onFailure(File file, String error) {
                            MyToastHelper.warning(error);
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(error);
                }
            });

            MyDjiCameraManager.getInstance().getOriginal(item.getMediaFile(), item.getMediaFile().getFileName(), new MyCallback<File>() {
                @Override
                public void onSuccess(File data) {
                    CommonApplication.mUploader.uploadMedia(task.getTaskId(), data, new IUploader.OnUploadListener() {
                        @Override
                        public void onSuccess(File file, String url) {
                            // Clear the ring first, then post the URL with the media type and the
                            // uploaded file's EXIF info. On success, show a success toast and post
                            // RecordResServerRefreshEvent so that server-side lists can reload.
                            item.setProgress(0);
                            notifyItem(item.getPosition());
                            APIRecord.psotMediaUrl(task, item.getMediaType(), url, MyPicUtils.getExifInfo(file), new MyResultListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String object) {
                                    MyToastHelper.success(StringUtils.getString(R.string.yusky_upload_success));
                                    MyEventBus.post(new RecordResServerRefreshEvent());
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

                        @Override
                        public void onProgress(File file, int precent) {
                            // Each progress report updates the item and rebinds its row, which
                            // redraws the ring with the new percent.
                            item.setProgress(precent);
                            notifyItem(item.getPosition());
                        }

                        @Override
                        public void onFailure(File file, String error) {
                            // On failure the ring is reset to 0 so the tile no longer looks like
                            // it is uploading.
                            item.setProgress(0);
                            notifyItem(item.getPosition());
                            MyToastHelper.warning(error);
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    MyToastHelper.warning(error);
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting. The left button only closes the dialog. The right
     * button deletes the single media file on the camera. On success it closes the dialog, deletes
     * the local preview and removes the row at the item's stored position. On failure it shows a
     * warning and leaves the dialog open.
     */
    private void del(UavMedia item){
        new MyMsgDialog.Builder(mContext).setMessgae(StringUtils.getString(R.string.yusky_delete_file)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
            @Override
            public void left(BaseAlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void right(BaseAlertDialog dialog) {
                List list = new ArrayList<>();
                list.add(item.getMediaFile());
                MyDjiCameraManager.getInstance().delMediaFiles(list, new MyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The dialog and list changes are queued through MyMainHandler rather than
                        // made directly inside the camera callback.
                        MyMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                FileUtils.delete(item.getPreview());
                                removeItem(item.getPosition());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        MyToastHelper.warning(error);
                    }
                });
            }
        }).build().show();
    }

    /**
     * Queues notifyItemChanged through MyMainHandler, so the download and upload callbacks can ask
     * for a row refresh without touching the adapter directly.
     */
    private void notifyItem(int position){
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

}
