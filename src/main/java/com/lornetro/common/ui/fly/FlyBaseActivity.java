/*
 * An abstract base for flight screens that show a video pane and a map pane inside one
 * RelativeLayout. Subclasses supply all the views through the abstract getters. initView caches
 * those views, styles them, wires the map buttons to post FlyMapControlEvent on MyEventBus, and
 * then calls changeWindow once to set the first layout. After that, each tap on the change-window
 * view swaps which pane fills the screen and which one sits as a small inset at the bottom. The
 * screen is kept on while the activity is displayed.
 */
package com.lornetro.common.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;
import com.lornetro.common.event.FlyMapControlEvent;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;

public abstract class FlyBaseActivity<T extends ViewBinding> extends BaseActivity<T> {

    protected ViewGroup mVideoLayout;
    protected ViewGroup mMapLayout;
    protected View mChangeWindow;
    protected ImageView mTrackImv;
    protected ImageView mZoneImv;
    protected ImageView mLocationImv;
    protected ImageView mMapTypeImv;
    protected ImageView mZoomInImv;
    protected ImageView mZoomOutImv;

    /**
     * true means the video pane is currently full screen. Trace: it starts false, so the first
     * changeWindow call from initView takes the else branch, which makes the video full and the
     * map small, and then sets this to true.
     */
    protected boolean isVideoFull = false;
    /**
     * This is the button state only; it is sent in the TRACK event, and receivers keep their own
     * copy.
     */
    protected boolean isTrack = false;

    protected abstract ViewGroup getVideoLayout();

    protected abstract ViewGroup getMapLayout();

    protected abstract View getChangeWindow();

    protected abstract ImageView getTrackView();

    protected abstract ImageView getZoneView();

    protected abstract ImageView getLocationView();

    protected abstract ImageView getMapTypeView();

    protected abstract ImageView getZoomInView();

    protected abstract ImageView getZoomOutView();

    /**
     * A pixel value used for the change-window view's bottom margin and for the small pane's
     * bottom margin.
     */
    protected abstract int getBottomMargin();

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The getters are called here and their results are used right away, so subclasses must
        // return non-null views by the time initView runs.
        mVideoLayout = getVideoLayout();
        mMapLayout = getMapLayout();
        mChangeWindow = getChangeWindow();

        mTrackImv = getTrackView();
        mZoneImv = getZoneView();
        mLocationImv = getLocationView();
        mMapTypeImv = getMapTypeView();
        mZoomInImv = getZoomInView();
        mZoomOutImv = getZoomOutView();

        // The dimension is cast to int, which truncates any fractional pixels.
        int padding = (int) getResources().getDimension(R.dimen.d10);
        mMapTypeImv.setPadding(padding, padding, padding, padding);
        mZoomInImv.setPadding(padding, padding, padding, padding);
        mZoomOutImv.setPadding(padding, padding, padding, padding);

        // The cast needs mChangeWindow's parent to be a RelativeLayout; with any other parent, the
        // cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mChangeWindow.getLayoutParams();
        params.bottomMargin = getBottomMargin();
        mChangeWindow.setLayoutParams(params);

        mChangeWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWindow();
            }
        });

        // Map control event types: 1 location, 2 zone, 3 track, 4 map type, 5 zoom in, 6 zoom out
        mTrackImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, shows the red icon while tracking is on, and sends the
                // new state with the event.
                isTrack = !isTrack;
                mTrackImv.setImageResource(isTrack ? R.mipmap.fly_icon_track_red : R.mipmap.fly_icon_track_black);
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.TRACK, isTrack));
            }
        });
        mZoneImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zone, location, map type and zoom buttons send only an event type and keep
                // no state here.
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.ZONE));
            }
        });
        mLocationImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.LOCATION));
            }
        });
        mMapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.MAP));
            }
        });
        mZoomInImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.ZOOM_IN));
            }
        });
        mZoomOutImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyMapControlEvent(FlyMapControlEvent.ZOOM_OUT));
            }
        });

        // This sets the starting arrangement, with the video full screen and the map as the inset,
        // as traced at isVideoFull.
        changeWindow();
    }

    /**
     * New params are built on every call, so a rule such as ALIGN_PARENT_BOTTOM from the pane's
     * previous small state does not carry over to the full-screen pane. Both panes must be
     * children of a RelativeLayout.
     */
    protected void changeWindow() {
        int bottomMargin = getBottomMargin();
        // The small pane is d600 by d340 pixels. It has no horizontal rule, so it sits at the
        // parent's left edge, bottomMargin above the bottom.
        int w = (int) getResources().getDimension(R.dimen.d600);
        int h = (int) getResources().getDimension(R.dimen.d340);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The branch is chosen by the current state and then flips it, so repeated calls alternate
        // between the two layouts.
        if (isVideoFull) {
            videoParams.width = w;
            videoParams.height = h;
            videoParams.bottomMargin = bottomMargin;
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            mapParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mapParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            mVideoLayout.setLayoutParams(videoParams);
            mMapLayout.setLayoutParams(mapParams);

            // bringToFront puts the inset above the full-screen pane; without it, the small pane
            // could be drawn underneath and hidden.
            mVideoLayout.bringToFront();

            isVideoFull = false;
        } else {
            mapParams.width = w;
            mapParams.height = h;
            mapParams.bottomMargin = bottomMargin;
            mapParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            mVideoLayout.setLayoutParams(videoParams);
            mMapLayout.setLayoutParams(mapParams);

            mMapLayout.bringToFront();

            isVideoFull = true;
        }
    }
}
