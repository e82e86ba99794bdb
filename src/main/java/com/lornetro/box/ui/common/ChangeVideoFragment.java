/*
 * Hosts a frame that swaps between the box's own video, BoxVideoFragment, and the RC video
 * fragment supplied by RouterManager. isBoxVideo tracks which one is shown, and the listener is
 * notified after each swap. Taps on the focal view are turned into fractions of the view size and
 * sent as a focal-laser command through the instructer. setInstructer must be called before any
 * tap reaches focal.
 */
package com.lornetro.box.ui.common;

import android.os.Bundle;
import android.view.View;

import com.lornetro.box.R;
import com.lornetro.box.databinding.ChangeVideoFragmentBinding;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.AssignPointSettings;
import com.lornetro.common.instructer.IInstructer;
import com.lornetro.common.mqtt.YkMqttInstructer;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.view.FocalView;
import com.yz.base.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeVideoFragment extends BaseFragment<ChangeVideoFragmentBinding> {

    private IInstructer mInstructer;

    private boolean isBoxVideo = false;

    private OnVideoTypeListener onVideoTypeListener;

    public void setInstructer(IInstructer instructer) {
        mInstructer = instructer;
    }

    public void setOnVideoTypeListener(OnVideoTypeListener onVideoTypeListener) {
        this.onVideoTypeListener = onVideoTypeListener;
    }

    @Override
    protected void initView(Bundle bundle) {
        initFocalView();
        // The starting source depends on a static CommonApplication check: true starts on RC
        // video, and false starts on box video.
        if (CommonApplication.isYuskyBox()) {
            initRcVideo();
        } else {
            initBoxVideo();
        }
    }

    private void initFocalView() {
        binding.focalView.setOnFocalListener(new FocalView.OnFocalListener() {
            @Override
            public void onFocal(int x, int y) {
                // The sizes are floats so the division yields fractions instead of integer zero.
                // For example, a tap at (540, 300) on a 1080×600 view sends (0.5, 0.5).
                float width = binding.focalView.getWidth();
                float height = binding.focalView.getHeight();
                focal(x / width, y / height);
            }
        });
    }

    private void focal(float x, float y) {
        mInstructer.gimbalFocalLaser(x, y);
        // Only a YkMqttInstructer also gets setLaser(true); other instructers receive just the
        // focal command.
        if (mInstructer instanceof YkMqttInstructer) {
            ((YkMqttInstructer) mInstructer).setLaser(true);
        }
    }

    public void changeVideo() {
        // Toggles to whichever source is not shown now.
        if (isBoxVideo) {
            initRcVideo();
        } else {
            initBoxVideo();
        }
    }

    public void initRcVideo() {
        // Pops any back-stack entry for the other source's tag before replacing the frame's
        // content.
        popBackStack("BoxVideoFragment");
        replace(R.id.frameLayout, RouterManager.getFlyDjiVideoFragment(), "RcVideoFragment");
        isBoxVideo = false;
        if (onVideoTypeListener != null) {
            onVideoTypeListener.onBoxVideo(false);
        }
    }

    public void initBoxVideo() {
        popBackStack("RcVideoFragment");
        replace(R.id.frameLayout, new BoxVideoFragment(), "BoxVideoFragment");
        isBoxVideo = true;
        if (onVideoTypeListener != null) {
            onVideoTypeListener.onBoxVideo(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AssignPointSettings entity) {
        // The focal view is visible only while the latest AssignPointSettings reports camera mode.
        binding.focalView.setVisibility(entity.isCamera() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick() {

    }

    public interface OnVideoTypeListener {
        void onBoxVideo(boolean isBox);
    }
}
