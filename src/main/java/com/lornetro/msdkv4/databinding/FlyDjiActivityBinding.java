/*
 * Maps the fly_dji_activity layout, rooted in a RelativeLayout, to one typed field per required
 * view: text, image and layout views, DJI UX widgets such as the compass and camera controls, a
 * SignSeekBar, a FlyBtn, and nested bindings for the included control layouts. Callers create it
 * through inflate or bind. bind checks each id in turn and builds the object only when every view
 * is present; otherwise it throws a NullPointerException naming the first id it could not find.
 * Nested bindings are built by calling each included layout's own bind on the view found for that
 * id.
 */
package com.lornetro.msdkv4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.databinding.FlyBaseControlBinding;
import com.lornetro.common.databinding.FlyBiuControlBinding;
import com.lornetro.common.databinding.FlyCameraTypeControlBinding;
import com.lornetro.common.databinding.FlyMapControlBinding;
import com.lornetro.common.databinding.FlyTaskControlBinding;
import com.lornetro.common.databinding.MapControlBinding;
import com.lornetro.common.databinding.ZoomControlBinding;
import com.lornetro.common.ui.view.FlyBtn;
import com.lornetro.msdkv4.R;
import com.zhouyou.view.seekbar.SignSeekBar;

import dji.ux.widget.ManualFocusWidget;
import dji.ux.widget.RemainingFlightTimeWidget;
import dji.ux.widget.controls.CameraControlsWidget;
import dji.ux.widget.dashboard.CompassWidget;

public final class FlyDjiActivityBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final RelativeLayout cameraControlsLayout;

  /**
   * Kept as the concrete DJI UX widget type, so its own methods can be called without a cast.
   */
  @NonNull
  public final CameraControlsWidget cameraControlsWidget;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final FlyBtn cancelAssignPointFlyBtn;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final CompassWidget compassWidget;

  @NonNull
  public final HorizontalScrollView controlHorizontalScrollView;

  @NonNull
  public final FrameLayout flightAreaLayout;

  @NonNull
  public final FrameLayout flightPointLayout;

  /**
   * Wraps the included track-control layout; its images are reached as
   * flyActiveTrackControl.flyActiveTrackControlAcceptImv and so on.
   */
  @NonNull
  public final FlyActiveTrackControlBinding flyActiveTrackControl;

  @NonNull
  public final FlyBaseControlBinding flyBaseControl;

  @NonNull
  public final FlyBiuControlBinding flyBiuControl;

  @NonNull
  public final FlyCameraTypeControlBinding flyCameraTypeControl;

  /**
   * Wraps the included dashboard layout, giving access to its gimbal pitch, roll and yaw text
   * views.
   */
  @NonNull
  public final FlyDjiDashboardBinding flyDjiDashboard;

  @NonNull
  public final FlyDjiVideoMapBinding flyDjiVideoMap;

  @NonNull
  public final FlyMapControlBinding flyMapControl;

  @NonNull
  public final FlyTaskControlBinding flyTaskControl;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView leftImv;

  @NonNull
  public final ManualFocusWidget manualFocusWidget;

  @NonNull
  public final MapControlBinding mapControl;

  /**
   * SignSeekBar comes from the com.zhouyou seekbar library and is held as that type rather than as
   * a plain SeekBar.
   */
  @NonNull
  public final SignSeekBar msxSeekBar;

  @NonNull
  public final ImageView rect1Imv;

  @NonNull
  public final ImageView rect2Imv;

  @NonNull
  public final RemainingFlightTimeWidget remainingFlightTimeWidget;

  @NonNull
  public final FrameLayout settingsLayout;

  @NonNull
  public final ImageView shareCodeImv;

  @NonNull
  public final LinearLayout signalLayout;

  @NonNull
  public final FrameLayout speakerLayout;

  @NonNull
  public final LinearLayout takeOffLayout;

  @NonNull
  public final FrameLayout templateLayout;

  @NonNull
  public final ZoomControlBinding zoomControl;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private FlyDjiActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView alertTv,
      @NonNull RelativeLayout cameraControlsLayout,
      @NonNull CameraControlsWidget cameraControlsWidget, @NonNull LinearLayout cameraLayout,
      @NonNull FlyBtn cancelAssignPointFlyBtn, @NonNull FrameLayout centerLayout,
      @NonNull CompassWidget compassWidget,
      @NonNull HorizontalScrollView controlHorizontalScrollView,
      @NonNull FrameLayout flightAreaLayout, @NonNull FrameLayout flightPointLayout,
      @NonNull FlyActiveTrackControlBinding flyActiveTrackControl,
      @NonNull FlyBaseControlBinding flyBaseControl, @NonNull FlyBiuControlBinding flyBiuControl,
      @NonNull FlyCameraTypeControlBinding flyCameraTypeControl,
      @NonNull FlyDjiDashboardBinding flyDjiDashboard, @NonNull FlyDjiVideoMapBinding flyDjiVideoMap,
      @NonNull FlyMapControlBinding flyMapControl, @NonNull FlyTaskControlBinding flyTaskControl,
      @NonNull TextView infoTv, @NonNull ImageView leftImv,
      @NonNull ManualFocusWidget manualFocusWidget, @NonNull MapControlBinding mapControl,
      @NonNull SignSeekBar msxSeekBar, @NonNull ImageView rect1Imv, @NonNull ImageView rect2Imv,
      @NonNull RemainingFlightTimeWidget remainingFlightTimeWidget,
      @NonNull FrameLayout settingsLayout, @NonNull ImageView shareCodeImv,
      @NonNull LinearLayout signalLayout, @NonNull FrameLayout speakerLayout,
      @NonNull LinearLayout takeOffLayout, @NonNull FrameLayout templateLayout,
      @NonNull ZoomControlBinding zoomControl) {
    this.rootView = rootView;
    this.alertTv = alertTv;
    this.cameraControlsLayout = cameraControlsLayout;
    this.cameraControlsWidget = cameraControlsWidget;
    this.cameraLayout = cameraLayout;
    this.cancelAssignPointFlyBtn = cancelAssignPointFlyBtn;
    this.centerLayout = centerLayout;
    this.compassWidget = compassWidget;
    this.controlHorizontalScrollView = controlHorizontalScrollView;
    this.flightAreaLayout = flightAreaLayout;
    this.flightPointLayout = flightPointLayout;
    this.flyActiveTrackControl = flyActiveTrackControl;
    this.flyBaseControl = flyBaseControl;
    this.flyBiuControl = flyBiuControl;
    this.flyCameraTypeControl = flyCameraTypeControl;
    this.flyDjiDashboard = flyDjiDashboard;
    this.flyDjiVideoMap = flyDjiVideoMap;
    this.flyMapControl = flyMapControl;
    this.flyTaskControl = flyTaskControl;
    this.infoTv = infoTv;
    this.leftImv = leftImv;
    this.manualFocusWidget = manualFocusWidget;
    this.mapControl = mapControl;
    this.msxSeekBar = msxSeekBar;
    this.rect1Imv = rect1Imv;
    this.rect2Imv = rect2Imv;
    this.remainingFlightTimeWidget = remainingFlightTimeWidget;
    this.settingsLayout = settingsLayout;
    this.shareCodeImv = shareCodeImv;
    this.signalLayout = signalLayout;
    this.speakerLayout = speakerLayout;
    this.takeOffLayout = takeOffLayout;
    this.templateLayout = templateLayout;
    this.zoomControl = zoomControl;
  }

  /**
   * Returns the RelativeLayout root passed to the constructor, which is the same view given to
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root itself; with true it would
    // return parent and the cast in bind could fail.
    View root = inflater.inflate(R.layout.fly_dji_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiActivityBinding bind(@NonNull View rootView) {
    // Holds the id being checked; the error after the block reads it, so each lookup assigns it
    // before searching.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw below, so
    // reaching the return means every view was found.
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first miss; if both infoTv
      // and zoomControl are absent, only infoTv is reported.
      id = R.id.alertTv;
      TextView alertTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTv == null) {
        break missingId;
      }

      // cameraControlsLayout and cameraControlsWidget are checked separately, and both are
      // searched from rootView rather than one inside the other, so the widget may sit anywhere
      // beneath the root.
      id = R.id.cameraControlsLayout;
      RelativeLayout cameraControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlsLayout == null) {
        break missingId;
      }

      id = R.id.cameraControlsWidget;
      CameraControlsWidget cameraControlsWidget = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlsWidget == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cancelAssignPointFlyBtn;
      FlyBtn cancelAssignPointFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelAssignPointFlyBtn == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      FrameLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.compassWidget;
      CompassWidget compassWidget = ViewBindings.findChildViewById(rootView, id);
      if (compassWidget == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      id = R.id.controlHorizontalScrollView;
      HorizontalScrollView controlHorizontalScrollView = ViewBindings.findChildViewById(rootView,
          id);
      if (controlHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.flightAreaLayout;
      FrameLayout flightAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightAreaLayout == null) {
        break missingId;
      }

      id = R.id.flightPointLayout;
      FrameLayout flightPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightPointLayout == null) {
        break missingId;
      }

      // Each included layout is found as a plain View and passed to its binding's bind, which
      // checks that layout's own children and casts the view to that layout's root type.
      id = R.id.flyActiveTrackControl;
      View flyActiveTrackControl = ViewBindings.findChildViewById(rootView, id);
      if (flyActiveTrackControl == null) {
        break missingId;
      }
      // A missing view inside the track-control layout makes this nested bind throw with that
      // inner id, so the error names an id from the included layout, not flyActiveTrackControl.
      FlyActiveTrackControlBinding binding_flyActiveTrackControl = FlyActiveTrackControlBinding.bind(flyActiveTrackControl);

      id = R.id.flyBaseControl;
      View flyBaseControl = ViewBindings.findChildViewById(rootView, id);
      if (flyBaseControl == null) {
        break missingId;
      }
      // Nested bindings from the common module are built the same way; their required children are
      // checked by their own bind methods.
      FlyBaseControlBinding binding_flyBaseControl = FlyBaseControlBinding.bind(flyBaseControl);

      id = R.id.flyBiuControl;
      View flyBiuControl = ViewBindings.findChildViewById(rootView, id);
      if (flyBiuControl == null) {
        break missingId;
      }
      FlyBiuControlBinding binding_flyBiuControl = FlyBiuControlBinding.bind(flyBiuControl);

      id = R.id.flyCameraTypeControl;
      View flyCameraTypeControl = ViewBindings.findChildViewById(rootView, id);
      if (flyCameraTypeControl == null) {
        break missingId;
      }
      FlyCameraTypeControlBinding binding_flyCameraTypeControl = FlyCameraTypeControlBinding.bind(flyCameraTypeControl);

      id = R.id.flyDjiDashboard;
      View flyDjiDashboard = ViewBindings.findChildViewById(rootView, id);
      if (flyDjiDashboard == null) {
        break missingId;
      }
      // FlyDjiDashboardBinding.bind casts this view to LinearLayout and requires its three gimbal
      // text views.
      FlyDjiDashboardBinding binding_flyDjiDashboard = FlyDjiDashboardBinding.bind(flyDjiDashboard);

      id = R.id.flyDjiVideoMap;
      View flyDjiVideoMap = ViewBindings.findChildViewById(rootView, id);
      if (flyDjiVideoMap == null) {
        break missingId;
      }
      // FlyDjiVideoMapBinding lives in this package; its own bind decides which of its children
      // are required.
      FlyDjiVideoMapBinding binding_flyDjiVideoMap = FlyDjiVideoMapBinding.bind(flyDjiVideoMap);

      id = R.id.flyMapControl;
      View flyMapControl = ViewBindings.findChildViewById(rootView, id);
      if (flyMapControl == null) {
        break missingId;
      }
      FlyMapControlBinding binding_flyMapControl = FlyMapControlBinding.bind(flyMapControl);

      id = R.id.flyTaskControl;
      View flyTaskControl = ViewBindings.findChildViewById(rootView, id);
      if (flyTaskControl == null) {
        break missingId;
      }
      FlyTaskControlBinding binding_flyTaskControl = FlyTaskControlBinding.bind(flyTaskControl);

      // The required check tests presence only, not visibility, so a view hidden with GONE in the
      // layout still counts as found.
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.manualFocusWidget;
      ManualFocusWidget manualFocusWidget = ViewBindings.findChildViewById(rootView, id);
      if (manualFocusWidget == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // mapControl and flyMapControl are separate included views with separate bindings,
      // MapControlBinding and FlyMapControlBinding.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.msxSeekBar;
      SignSeekBar msxSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (msxSeekBar == null) {
        break missingId;
      }

      id = R.id.rect1Imv;
      ImageView rect1Imv = ViewBindings.findChildViewById(rootView, id);
      if (rect1Imv == null) {
        break missingId;
      }

      id = R.id.rect2Imv;
      ImageView rect2Imv = ViewBindings.findChildViewById(rootView, id);
      if (rect2Imv == null) {
        break missingId;
      }

      // DJI UX widgets are required like any other view: if the layout omits one, binding fails
      // even though the rest of the screen is present.
      id = R.id.remainingFlightTimeWidget;
      RemainingFlightTimeWidget remainingFlightTimeWidget = ViewBindings.findChildViewById(rootView,
          id);
      if (remainingFlightTimeWidget == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.shareCodeImv;
      ImageView shareCodeImv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeImv == null) {
        break missingId;
      }

      id = R.id.signalLayout;
      LinearLayout signalLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalLayout == null) {
        break missingId;
      }

      id = R.id.speakerLayout;
      FrameLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      id = R.id.takeOffLayout;
      LinearLayout takeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeOffLayout == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      FrameLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field value is known and non-null.
      id = R.id.zoomControl;
      View zoomControl = ViewBindings.findChildViewById(rootView, id);
      if (zoomControl == null) {
        break missingId;
      }
      ZoomControlBinding binding_zoomControl = ZoomControlBinding.bind(zoomControl);

      // The cast requires the layout root to be a RelativeLayout; bind called on a view of another
      // type fails here with ClassCastException after all lookups succeed.
      return new FlyDjiActivityBinding((RelativeLayout) rootView, alertTv, cameraControlsLayout,
          cameraControlsWidget, cameraLayout, cancelAssignPointFlyBtn, centerLayout, compassWidget,
          controlHorizontalScrollView, flightAreaLayout, flightPointLayout,
          binding_flyActiveTrackControl, binding_flyBaseControl, binding_flyBiuControl,
          binding_flyCameraTypeControl, binding_flyDjiDashboard, binding_flyDjiVideoMap,
          binding_flyMapControl, binding_flyTaskControl, infoTv, leftImv, manualFocusWidget,
          binding_mapControl, msxSeekBar, rect1Imv, rect2Imv, remainingFlightTimeWidget,
          settingsLayout, shareCodeImv, signalLayout, speakerLayout, takeOffLayout, templateLayout,
          binding_zoomControl);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry name, for
    // example ending in id/zoomControl when zoomControl was the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a caller that inflates this layout crashes unless it catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
