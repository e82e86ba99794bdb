/*
 * Banner adapter whose items are drawable resource ids: each page is a full-size ImageView created
 * in code, and binding sets that page's resource on it.
 */
package com.lornetro.common.ui.login;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 登录页轮播图适配器
 */
public class LoginBannerAdapter
        extends BannerAdapter<Integer, LoginBannerAdapter.BannerViewHolder> {

    public LoginBannerAdapter(List<Integer> dataList) {
        super(dataList);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, filling the whole banner page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //保证图片像素不被拉伸
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // The item value is used directly as a drawable resource id.
        holder.imageView.setImageResource(data);
    }

    /**
     * Keeps the typed ImageView so binding needs no lookup or cast.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
