/*
 * Extends the video feed widget so that each time its drawing surface appears or is resized, the
 * new pixel size goes to the shared video manager. That manager then always holds the dimensions
 * of the current surface.
 */
package com.lornetro.msdkv4.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.lornetro.msdkv4.dji.MyDjiVideoManager;

import dji.ux.widget.FPVWidget;

public class MyFPVWidget extends FPVWidget {
    public MyFPVWidget(Context context) {
        super(context);
    }

    public MyFPVWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFPVWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The base widget handles the surface first, and only then is the size recorded.
        super.onSurfaceTextureAvailable(surface, width, height);
        MyDjiVideoManager.getInstance().initWidthHeight(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        // Resizes go through the same call as first creation, so the stored size follows rotation
        // or layout changes.
        MyDjiVideoManager.getInstance().initWidthHeight(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return super.onSurfaceTextureDestroyed(surface);
    }
}
