/*
 * Binds the grid for media fetched from the server. Date headers show their day text, and media
 * tiles show a thumbnail from the small-image URL, with a play icon for videos. Tapping a tile
 * opens the full media URL in the video screen, or for a picture in the picture screen with a
 * shared-view animation that starts from the thumbnail.
 */
package com.lornetro.yusky.ui.record;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.MyDjiServerMedia;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;

public class RecordResServerAdapter
              extends RecordResBaseAdapter<MyDjiServerMedia> {

  @Override
  protected void convertTime(BaseViewHolder holder, MyDjiServerMedia item) {
    // Stores the holder's adapter position on the item at bind time.
    item.setPosition(holder.getAdapterPosition());

    holder.setText(R.id.record_res_time_item_TextView, item.getTime());
  }

  @Override
  protected void convertMedia(BaseViewHolder holder, final MyDjiServerMedia item) {
    item.setPosition(holder.getAdapterPosition());

    // Server items never show the download or upload overlays.
    holder.setVisible(R.id.record_res_item_RelativeLayout_download, false);
    holder.setVisible(R.id.record_res_item_RelativeLayout_upload, false);
    // Type 3 marks a video; the play icon is set on both branches, so a recycled view never keeps
    // the icon from an earlier tile.
    if (item.getMediaType() == 3){
      holder.setVisible(R.id.record_res_item_ImageView_play, true);
    }else {
      holder.setVisible(R.id.record_res_item_ImageView_play, false);
    }

    final ImageView picImv = holder.getView(R.id.record_res_item_ImageView_pic);
    MyGlideHelper.into(picImv, item.getMediaUrlForLitimg());
    picImv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          if (item.getMediaType() == 3) {
            startActivity(new Intent(RecordResServerAdapter.this.mContext, RecordResVideoActivity.class).putExtra("file_path", item.getMediaUrl()));
          }else {
            Intent intent = new Intent(RecordResServerAdapter.this.mContext, RecordResPicActivity.class);
            intent.putExtra("file_path", item.getMediaUrl());
            //Use the launcher to launch an activity. Source view is needed.
            ActivityTransitionLauncher.with((BaseActivity) RecordResServerAdapter.this.mContext).
                    from(picImv).
                    launch(intent);
          }

      }
    });
  }

}
