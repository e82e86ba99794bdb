/*
 * Shared base for the player wrappers: holds the listener and optional cover view that subclasses
 * notify, and toggles the cover's visibility.
 */
package com.yz.base.player;

import android.view.View;

import com.yz.base.utils.MyMainHandler;

public abstract class BaseMediaPlayer implements IVideoPlayer {

    protected OnVideoListener mListener;
    protected View mCoverView;

    @Override
    public void setOnVideoListener(OnVideoListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setCover(View cover) {
        this.mCoverView = cover;
    }

    @Override
    public void showCover(final boolean isShow) {
        // Runs in a posted Runnable; mCoverView is read when it executes, so a cover changed in
        // the meantime is the one affected.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCoverView != null) {
                    mCoverView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


}
