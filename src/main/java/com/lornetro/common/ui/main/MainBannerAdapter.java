/*
 * Shows banner pages from drawable resource ids: each page is a full-size ImageView built in code,
 * and binding sets the image from the page's id.
 */
package com.lornetro.common.ui.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MainBannerAdapter extends BannerAdapter<Integer, MainBannerAdapter.BannerViewHolder> {


    public MainBannerAdapter(List<Integer> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated and viewType is ignored, so every page uses the same kind of
        // holder.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the whole image visible and scales it without changing its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new BannerViewHolder(imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // Each data value is used directly as a drawable resource id.
        holder.imageView.setImageResource(data);
    }
}
