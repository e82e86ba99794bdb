/*
 * Looks up the views of FlyBaseActivity's layout by id, stores them in the activity's fields, and
 * sends taps on fourteen of them to the activity's single onViewClick method through debouncing
 * listeners. The two-argument constructor does all the work; the one-argument form only supplies
 * the window's decor view as the search root. Each clickable view is also kept in a private field
 * here so that unbind can detach its listener. unbind then nulls the activity fields and these
 * references, and it may run only once per instance, because a second call finds target already
 * null and throws.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.lornetro.yusky.ui.view.MyFPVWidget;
import com.lornetro.yusky.ui.view.VerticalScaleView;
import com.zhouyou.view.seekbar.SignSeekBar;

import dji.ux.widget.dashboard.CompassWidget;

public class FlyBaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. unbind uses null here as its "already cleared" marker.
   */
  private FlyBaseActivity target;

  /**
   * Each View field here and below exists only so that unbind can remove that view's click
   * listener. The activity has no field for some of these views.
   */
  private View viewLensWide;

  private View viewLensZoom;

  private View viewLensThermal;

  private View viewLensSplit;

  private View viewZoomIn;

  private View viewZoomOut;

  private View viewThermal;

  private View viewGimbal;

  private View viewChangeWindow;

  private View viewPayload;

  private View viewCompass;

  private View viewZone;

  private View viewSpeaker;

  private View viewSpotlight;

  /**
   * Searches from the decor view, so an id anywhere in the activity's window is found. The content
   * view must already be set, or the required lookups throw.
   */
  public FlyBaseActivity_ViewBinding(FlyBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes the ButterKnife
   * Utils call throw, and the message names the field or method given in the description string.
   * Binding therefore fails here, during construction, rather than later with a null field.
   */
  public FlyBaseActivity_ViewBinding(final FlyBaseActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field on the activity.
    target.mFPVWidget = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_MyFPVWidget, "field 'mFPVWidget'", MyFPVWidget.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_RelativeLayout_video, "field 'mVideoLayout'", RelativeLayout.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_RelativeLayout_map, "field 'mMapLayout'", RelativeLayout.class);
    target.mPitchTv = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_TextView_pitch, "field 'mPitchTv'", TextView.class);
    target.mLensLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_Lens, "field 'mLensLayout'", LinearLayout.class);
    // Lookup and cast are split here because the same view is also kept locally and given a
    // listener. The description names both uses, so an error points at either.
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_Lens_wide, "field 'mLensWideTv' and method 'onViewClick'");
    target.mLensWideTv = Utils.castView(view, R.id.fly_dji_activity_TextView_Lens_wide, "field 'mLensWideTv'", TextView.class);
    viewLensWide = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. Two quick taps, even on different bound views,
    // deliver only the first tap in that frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the activity, so the view keeps the activity reachable until
        // unbind clears the listener. onViewClick has to tell the views apart by v.getId().
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_Lens_zoom, "field 'mLensZoomTv' and method 'onViewClick'");
    target.mLensZoomTv = Utils.castView(view, R.id.fly_dji_activity_TextView_Lens_zoom, "field 'mLensZoomTv'", TextView.class);
    viewLensZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_Lens_thermal, "field 'mLensThermalTv' and method 'onViewClick'");
    target.mLensThermalTv = Utils.castView(view, R.id.fly_dji_activity_TextView_Lens_thermal, "field 'mLensThermalTv'", TextView.class);
    viewLensThermal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_Lens_split, "field 'mLensSplitTv' and method 'onViewClick'");
    target.mLensSplitTv = Utils.castView(view, R.id.fly_dji_activity_TextView_Lens_split, "field 'mLensSplitTv'", TextView.class);
    viewLensSplit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The zoom layout and scale view are stored only as fields and get no listener.
    target.mZoomLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_zoom, "field 'mZoomLayout'", LinearLayout.class);
    target.mZoomVs = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_VerticalScaleView_zoom, "field 'mZoomVs'", VerticalScaleView.class);
    // The id ending in zoom_max fills mZoomInTv, and the one ending in zoom_min fills mZoomOutTv
    // below.
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_continuous_zoom_max, "field 'mZoomInTv' and method 'onViewClick'");
    target.mZoomInTv = Utils.castView(view, R.id.fly_dji_activity_TextView_continuous_zoom_max, "field 'mZoomInTv'", TextView.class);
    viewZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_TextView_continuous_zoom_min, "field 'mZoomOutTv' and method 'onViewClick'");
    target.mZoomOutTv = Utils.castView(view, R.id.fly_dji_activity_TextView_continuous_zoom_min, "field 'mZoomOutTv'", TextView.class);
    viewZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Containers and info views in this run are stored only as fields, with no click handling.
    target.mControlHS = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_HorizontalScrollView_control, "field 'mControlHS'", HorizontalScrollView.class);
    target.mTaskLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_task, "field 'mTaskLayout'", LinearLayout.class);
    target.mBiuLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_biu, "field 'mBiuLayout'", LinearLayout.class);
    target.mInfo2Tv = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_TextView_live_info2, "field 'mInfo2Tv'", TextView.class);
    target.mThermalLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_thermal, "field 'mThermalLayout'", LinearLayout.class);
    // The thermal image view gets a listener, but the thermal seek bar bound just after it does
    // not.
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_thermal, "field 'mThermalImv' and method 'onViewClick'");
    target.mThermalImv = Utils.castView(view, R.id.fly_dji_activity_ImageView_thermal, "field 'mThermalImv'", ImageView.class);
    viewThermal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mThermalSignSeekBar = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_SignSeekBar_thermal, "field 'mThermalSignSeekBar'", SignSeekBar.class);
    target.mSpeakerView = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_FrameLayout_speaker, "field 'mSpeakerView'", FrameLayout.class);
    target.mSpeakerLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_speaker, "field 'mSpeakerLayout'", LinearLayout.class);
    target.mSpotlightLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_spotlight, "field 'mSpotlightLayout'", LinearLayout.class);
    target.mPayloadLayout = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_LinearLayout_payload, "field 'mPayloadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_gimbal, "field 'mGimbalImv' and method 'onViewClick'");
    target.mGimbalImv = Utils.castView(view, R.id.fly_dji_activity_ImageView_gimbal, "field 'mGimbalImv'", ImageView.class);
    viewGimbal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The compass widget is stored as a field only. The separate compass image view further down
    // is the one that gets a click.
    target.mCompassWidget = Utils.findRequiredViewAsType(source, R.id.fly_dji_activity_CompassWidget, "field 'mCompassWidget'", CompassWidget.class);
    // From here on, views are bound for clicks only: the description mentions just the method, and
    // the activity gets no field for them. The local reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_View_changeWindow, "method 'onViewClick'");
    viewChangeWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_payload, "method 'onViewClick'");
    viewPayload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_compass, "method 'onViewClick'");
    viewCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_zone, "method 'onViewClick'");
    viewZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_speaker, "method 'onViewClick'");
    viewSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fly_dji_activity_ImageView_spotlight, "method 'onViewClick'");
    viewSpotlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FlyBaseActivity target = this.target;
    // Guards against a second call. All other state is already null by then, so this is the only
    // signal.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the guard above.
    this.target = null;

    // After this, activity code that reads any of these fields gets null. Nothing here checks
    // whether the views are still attached.
    target.mFPVWidget = null;
    target.mVideoLayout = null;
    target.mMapLayout = null;
    target.mPitchTv = null;
    target.mLensLayout = null;
    target.mLensWideTv = null;
    target.mLensZoomTv = null;
    target.mLensThermalTv = null;
    target.mLensSplitTv = null;
    target.mZoomLayout = null;
    target.mZoomVs = null;
    target.mZoomInTv = null;
    target.mZoomOutTv = null;
    target.mControlHS = null;
    target.mTaskLayout = null;
    target.mBiuLayout = null;
    target.mInfo2Tv = null;
    target.mThermalLayout = null;
    target.mThermalImv = null;
    target.mThermalSignSeekBar = null;
    target.mSpeakerView = null;
    target.mSpeakerLayout = null;
    target.mSpotlightLayout = null;
    target.mPayloadLayout = null;
    target.mGimbalImv = null;
    target.mCompassWidget = null;

    // Detaching the listeners drops their captured activity reference and stops later taps from
    // reaching onViewClick. Each local reference is then nulled.
    viewLensWide.setOnClickListener(null);
    viewLensWide = null;
    viewLensZoom.setOnClickListener(null);
    viewLensZoom = null;
    viewLensThermal.setOnClickListener(null);
    viewLensThermal = null;
    viewLensSplit.setOnClickListener(null);
    viewLensSplit = null;
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    viewThermal.setOnClickListener(null);
    viewThermal = null;
    viewGimbal.setOnClickListener(null);
    viewGimbal = null;
    viewChangeWindow.setOnClickListener(null);
    viewChangeWindow = null;
    viewPayload.setOnClickListener(null);
    viewPayload = null;
    viewCompass.setOnClickListener(null);
    viewCompass = null;
    viewZone.setOnClickListener(null);
    viewZone = null;
    viewSpeaker.setOnClickListener(null);
    viewSpeaker = null;
    viewSpotlight.setOnClickListener(null);
    viewSpotlight = null;
  }
}
