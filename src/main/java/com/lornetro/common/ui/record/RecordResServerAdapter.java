/*
 * Binds server media into the date-grouped grid. Headers show the date text; media cells show a
 * thumbnail, with a play badge for videos. Each bind stores the holder position on the item.
 * Tapping a thumbnail opens a video in RecordResVideoActivity and any other media in
 * RecordResPicActivity, which animates in from the thumbnail. Both pass the full media URL as
 * "file_path".
 */
package com.lornetro.common.ui.record;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.lornetro.common.R;
import com.lornetro.common.entity.ServerMedia;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseActivity;

/**
 * 服务器资源适配器
 **/
public class RecordResServerAdapter extends RecordResBaseAdapter<ServerMedia> {

    @Override
    protected void convertTime(BaseViewHolder helper, ServerMedia item) {
        // The position is the one at this bind, so it goes stale if items move without being
        // rebound.
        item.setPosition(helper.getPosition());

        helper.setText(R.id.record_res_time_item_TextView,item.getTime());
    }

    @Override
    protected void convertMedia(BaseViewHolder helper, ServerMedia item) {
        item.setPosition(helper.getPosition());
        // The upload overlay is hidden for every server item.
        helper.setVisible(R.id.record_res_item_RelativeLayout_upload, false);

        // 3: video
        if(item.getMediaType() == 3){
            helper.setVisible(R.id.record_res_item_ImageView_play, true);
        }else {
            helper.setVisible(R.id.record_res_item_ImageView_play, false);
        }

        ImageView picImv = helper.getView(R.id.record_res_item_ImageView_pic);

        // The grid loads the small-image URL, while a tap opens the full URL from getMediaUrl.
        new MyGlideHelper.Builder()
                .setView(picImv)
                .setObject(item.getMediaUrlForLitimg())
                .build()
                .into();

        // The listener is set again on every bind, so a recycled view acts on the item it
        // currently shows.
        picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getMediaType() == 3){
                    //视频
                    Intent intent = new Intent(mContext, RecordResVideoActivity.class);
                    intent.putExtra("file_path",item.getMediaUrl());
                    intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    startActivity(intent);
                }else {

                    Intent intent = new Intent(mContext, RecordResPicActivity.class);
                    intent.putExtra("file_path",item.getMediaUrl());
                    intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    //动画跳转
                    ActivityTransitionLauncher
                            .with((BaseActivity)mContext)
                            .from(picImv)
                            .launch(intent);
                }
            }
        });
    }
}
