/*
 * Binds the grid for media read from the aircraft camera and ties each tile to the camera
 * manager's download and delete calls. The constructor registers a download listener on the shared
 * camera manager. Progress, success and failure reports are matched to an item by file name,
 * stored on it, and the tile is redrawn on the main thread. A tile shows a download button with a
 * ring progress bar while no copy exists in the local original folder. A tap opens the local file,
 * and a long press asks for confirmation before deleting the media from the camera, the device and
 * the list.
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
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiCameraManager;
import com.lornetro.yusky.entity.MyDjiUavMedia;
import com.lornetro.yusky.ui.view.RoundProgressBar;
import com.lornetro.yusky.utils.MyFileUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyMainHandler;

import java.io.File;

public class RecordResUavAdapter
        extends RecordResBaseAdapter<MyDjiUavMedia> {

  public RecordResUavAdapter(){
    MyDjiCameraManager.getInstance().setOnDownloadListener(new MyDjiCameraManager.OnDownloadListener() {
      @Override
      public void onSuccess(String name) {
        // Items without a name are skipped; the first item whose name matches is updated and the
        // loop stops.
        for(MyDjiUavMedia media : getData()){
          if (!TextUtils.isEmpty(media.getName())) {
            if (media.getName().equals(name)) {
              // Resets the progress to 0; on the redraw convertMedia finds the downloaded file and
              // hides the download button.
              media.setDownloadProgress(0);
              notifyItem(media.getPosition());
              break;
            }
          }
        }
      }

      @Override
      public void onFailure(String name, String msg) {
        for(MyDjiUavMedia media : getData()){
          if (!TextUtils.isEmpty(media.getName())) {
            if (media.getName().equals(name)) {
              // Failure also resets the ring to 0, and the button stays visible while no local
              // file exists.
              media.setDownloadProgress(0);
              notifyItem(media.getPosition());
              break;
            }
          }
        }
      }

      @Override
      public void onProgress(String name, int progress) {
        for(MyDjiUavMedia media : getData()){
          if (!TextUtils.isEmpty(media.getName())) {
            if (media.getName().equals(name)) {
              // Stores the reported progress and redraws only the tile at the position saved
              // during its last bind.
              media.setDownloadProgress(progress);
              notifyItem(media.getPosition());
              break;
            }
          }
        }
      }
    });
  }

  private void notifyItem(int position){
    // The redraw is posted to the main handler, so notifyItemChanged runs on the UI thread
    // whichever thread reports the download.
    MyMainHandler.post(new Runnable() {
      @Override
      public void run() {
        notifyItemChanged(position);
      }
    });
  }

  @Override
  protected void convertTime(BaseViewHolder holder, MyDjiUavMedia item) {
    // Saves the holder's position so that later listener calls and deletes can address this row.
    item.setPosition(holder.getAdapterPosition());

    holder.setText(R.id.record_res_time_item_TextView, item.getTime());
  }

  @Override
  protected void convertMedia(BaseViewHolder holder, final MyDjiUavMedia item) {
    item.setPosition(holder.getAdapterPosition());

    // The downloaded state is worked out again on every bind from whether original/<name> exists,
    // which is the same folder the local fragment lists.
    item.setDownload(new File(MyContants.DjiResDir.DJI_RES_DIR+"original/"+item.getName()).exists());
    holder.setVisible(R.id.record_res_item_RelativeLayout_download, !item.isDownload());
    holder.setVisible(R.id.record_res_item_RelativeLayout_upload, false);
    final boolean isV = item.getMediaType() == 3;
    if (isV){
      holder.setVisible(R.id.record_res_item_ImageView_play, true);
    }else {
      holder.setVisible(R.id.record_res_item_ImageView_play, false);
    }

    RelativeLayout downloadView = holder.getView(R.id.record_res_item_RelativeLayout_download);
    RoundProgressBar progressBar = holder.getView(R.id.record_res_item_RoundProgressBar_download);
    // The style, colors and progress are set on each bind because holders are reused across items;
    // the progress is 0 while no download is running.
    progressBar.setStyle(2);
    progressBar.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
    progressBar.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.blue_1F9FFF));
    progressBar.setTextIsDisplayable(false);
    progressBar.setProgress(item.getDownloadProgress());
    downloadView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Starts the download of the original file; its progress comes back through the listener
        // registered in the constructor.
        MyDjiCameraManager.getInstance().getOriginal(item);
      }
    });

    final ImageView picImv = holder.getView(R.id.record_res_item_ImageView_pic);
    // The thumbnail comes only from a local file; otherwise the image is cleared so a reused view
    // does not keep an earlier tile's picture.
    if (item.getFile() != null)
      MyGlideHelper.into(picImv, Uri.fromFile(item.getFile()));
    else
      picImv.setImageDrawable(null);

    picImv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // nothing to open until the file is available locally
        if (item.getFile() == null) {
          return;
        }
        if (isV) {
          Intent intent = new Intent(RecordResUavAdapter.this.mContext, RecordResVideoActivity.class);
          intent.putExtra("file_path", item.getFile().getAbsolutePath());
          startActivity(intent);
        }else {
          Intent intent = new Intent(RecordResUavAdapter.this.mContext, RecordResPicActivity.class);
          intent.putExtra("file_path", item.getFile().getAbsolutePath());
          //Use the launcher to launch an activity. Source view is needed.
          ActivityTransitionLauncher.with((BaseActivity) RecordResUavAdapter.this.mContext).
                  from(picImv).
                  launch(intent);
        }
      }
    });

    picImv.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the tap handler does not also fire.
        del(item);
        return true;
      }
    });

  }

  private void del(final MyDjiUavMedia item){
    new MyMsgDialog.Builder(mContext)
            .setMessgae("删除文件")
            .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
              @Override
              public void left(BaseAlertDialog dialog) {
                // The left button only closes the dialog.
                dialog.dismiss();

              }

              @Override
              public void right(final BaseAlertDialog dialog) {
                // The media is deleted on the camera first. Only on success, posted to the main
                // thread, is the dialog closed, the local file deleted and the row at the saved
                // position removed; on failure a warning is shown and the dialog stays open.
                MyDjiCameraManager.getInstance().delMediaFile(item, new MyDjiCallback() {
                  @Override
                  public void onSuccess(Object result) {
                    MyMainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                        dialog.dismiss();
                        MyFileUtils.del(item.getFile());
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

}
