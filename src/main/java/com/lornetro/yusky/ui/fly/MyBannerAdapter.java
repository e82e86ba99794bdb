/*
 * Feeds a com.youth.banner Banner with drawable resource ids. Each page is a plain ImageView
 * created in code, and onBindView sets the page's id as its image.
 */
package com.lornetro.yusky.ui.fly;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<Integer, MyBannerAdapter.BannerViewHolder> {
    public MyBannerAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view fills its parent; FIT_CENTER scales the whole drawable to fit inside while
        // keeping its aspect ratio, so nothing is cropped.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);  // 使用 FIT_CENTER
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer id, int position, int size) {
        holder.imageView.setImageResource(id);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
