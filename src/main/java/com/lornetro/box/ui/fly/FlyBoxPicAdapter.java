/*
 * Binds each BoxPic record to one list row: a single text line joining longitude, latitude, size
 * in megabytes and the timestamp as a date string, plus an image loaded from getSUrl() through
 * MyGlideHelper.
 */
package com.lornetro.box.ui.fly;

import android.widget.ImageView;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.box.R;
import com.lornetro.box.entity.BoxPic;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;

public class FlyBoxPicAdapter extends BaseAdapter<BoxPic> {
    public FlyBoxPicAdapter() {
        super(R.layout.fly_box_pic_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoxPic item) {
        StringBuffer str = new StringBuffer();
        str.append(NumberUtils.format(item.getLng(), 6, false))
                .append(" , ")
                .append(NumberUtils.format(item.getLat(), 6, false))
                .append(" , " + NumberUtils.format((item.getTotal() / (1024.0f * 1024.0f)), 2, false) + "MB")
                .append(" , " + TimeUtils.millis2String(item.getTimestamp()));
        holder.setText(R.id.fly_box_pic_item_TextView, str.toString());
        ImageView imageView = holder.getView(R.id.fly_box_pic_item_ImageView);
        new MyGlideHelper.Builder()
                .setView(imageView)
                .setObject(item.getSUrl())
                .build()
                .into();
    }
}
