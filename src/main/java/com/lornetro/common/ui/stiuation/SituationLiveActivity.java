/*
 * Shows one task's live video and its map on one screen, built on FlyBaseActivity. The task
 * arrives as the serializable "task" intent extra and is read in initView. It is then handed, in a
 * fresh bundle under the same key, to a video fragment and a map fragment placed into the two
 * containers. The getter overrides give the base class those containers, the window-switch view
 * and the map control buttons. The title shows the task name, and the share button shares the same
 * task.
 */
package com.lornetro.common.ui.stiuation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetro.common.databinding.SituationLiveActivityBinding;
import com.lornetro.common.entity.Task;
import com.lornetro.common.ui.fly.FlyBaseActivity;
import com.lornetro.common.utils.MyShare;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;

/** 视频 + 地图 **/
public class SituationLiveActivity extends FlyBaseActivity<SituationLiveActivityBinding> {

    /**
     * Read from the "task" extra in initView. initTitle dereferences it, so the extra must be
     * present when the screen starts.
     */
    private Task mTask;

    /**
     * Built in initShare, the last step of initView. The share click needs it set.
     */
    private MyShare mShare;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected int getBottomMargin() {
        return 0;
    }

    @Override
    protected ViewGroup getVideoLayout() {
        // The video fragment is placed by the id videoLayout, which is this container.
        // getMapLayout and mapLayout pair up the same way.
        return binding.flyVideoMap.videoLayout;
    }

    @Override
    protected ViewGroup getMapLayout() {
        return binding.flyVideoMap.mapLayout;
    }

    @Override
    protected View getChangeWindow() {
        return binding.flyVideoMap.changeWindow;
    }

    @Override
    protected ImageView getTrackView() {
        // The track, zone and location buttons come from the flyMapControl include, while map type
        // and zoom come from the separate mapControl include.
        return binding.flyMapControl.trackImv;
    }

    @Override
    protected ImageView getZoneView() {
        return binding.flyMapControl.zoneImv;
    }

    @Override
    protected ImageView getLocationView() {
        return binding.flyMapControl.locationImv;
    }

    @Override
    protected ImageView getMapTypeView() {
        return binding.mapControl.mapTypeImv;
    }

    @Override
    protected ImageView getZoomInView() {
        return binding.mapControl.zoomUpImv;
    }

    @Override
    protected ImageView getZoomOutView() {
        return binding.mapControl.zoomDownImv;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs before the task is read, so it cannot depend on mTask.
        super.initView(savedInstanceState);
        // Must come before initTitle and the two fragment inits, which all use the task.
        mTask = (Task) getIntent().getSerializableExtra("task");

        initTitle();
        initVideoFragment();
        initMapFragment();
        initShare();
    }

    @Override
    public void onViewClick() {
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.shareImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole task object to the share popup.
                mShare.popShare(mTask);
            }
        });
    }

    private void initTitle() {
        binding.nameTv.setText(mTask.getTaskName());
    }

    /** 画面 **/
    private void initVideoFragment() {
        SituationLiveVideoFragment videoFragment = new SituationLiveVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", mTask);
        videoFragment.setArguments(bundle);
        replace(com.lornetro.common.R.id.videoLayout, videoFragment, "");
    }

    /** 地图 **/
    private void initMapFragment() {
        SituationLiveMapFragment mapFragment = new SituationLiveMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", mTask);
        mapFragment.setArguments(bundle);
        replace(com.lornetro.common.R.id.mapLayout, mapFragment, "");
    }

    private void initShare() {
        mShare = new MyShare(this);
    }
}
