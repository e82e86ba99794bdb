/*
 * Binds each LocalMedia to a row that shows a thumbnail under a round upload-progress ring.
 * notifyItem lets callers refresh a single row by posting the change notification through
 * MyMainHandler instead of calling it directly.
 */
package com.lornetro.common.ui.fly;

import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.LocalMedia;
import com.lornetro.common.ui.view.RoundProgressBar;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyMainHandler;

public class FlyCameraSettingsMediaAdapter extends BaseAdapter<LocalMedia> {

    public FlyCameraSettingsMediaAdapter() {
        super(R.layout.fly_camera_settings_media_item, null);
    }

    /**
     * Posts notifyItemChanged through MyMainHandler so that it runs there rather than on the
     * caller's thread.
     */
    public void notifyItem(int position) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // Stores the holder's current position on the item.
        item.setPosition(helper.getPosition());
        RoundProgressBar progressBar = helper.getView(R.id.fly_camera_settings_media_item_RoundProgressBar_upload);
        progressBar.setStyle(2);
        progressBar.setCircleColor(ContextCompat.getColor(mContext, R.color.transparent));
        progressBar.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.blue_1F9FFF));
        progressBar.setTextIsDisplayable(false);
        // The ring is redrawn from the item's progress on every bind, so a progress update needs
        // only notifyItem.
        progressBar.setProgress(item.getProgress());
        ImageView imageView = helper.getView(R.id.fly_camera_settings_media_item_ImageView_pic);
        // A missing or deleted file shows the default icon without a load, and a failed load falls
        // back to the same icon.
        if (item.getFile() != null && item.getFile().exists()) {
            new MyGlideHelper.Builder()
                    .setView(imageView)
                    .setObject(Uri.fromFile(item.getFile()))
                    .setErrorRid(R.mipmap.record_icon_media_def)
                    .setDontAnimate(true)
                    .build()
                    .into();
        } else {
            imageView.setImageResource(R.mipmap.record_icon_media_def);
        }
    }
}
