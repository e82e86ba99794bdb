/*
 * Binds the views of the fly_task_settings_fragment layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id, stops at the first one it cannot find and
 * throws. Otherwise it passes every child, plus the root, to the private constructor. The
 * resulting object holds only final references and keeps no other state.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding always points at the views found when it was made.
 */
public final class FlyTaskSettingsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView GB28181Imv;

  @NonNull
  public final FrameLayout GB28181Layout;

  @NonNull
  public final ImageView bitrateImv;

  @NonNull
  public final FrameLayout bitrateLayout;

  @NonNull
  public final ImageView cameraImv;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final ImageView customZoneImv;

  @NonNull
  public final FrameLayout customZoneLayout;

  @NonNull
  public final ImageView homePointImv;

  @NonNull
  public final FrameLayout homePointLayout;

  @NonNull
  public final ImageView liftZoneImv;

  @NonNull
  public final FrameLayout liftZoneLayout;

  @NonNull
  public final ImageView otherImv;

  @NonNull
  public final FrameLayout otherLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores references; bind has already checked each argument for null, so no field of a
   * built binding is ever null.
   */
  private FlyTaskSettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView GB28181Imv, @NonNull FrameLayout GB28181Layout,
      @NonNull ImageView bitrateImv, @NonNull FrameLayout bitrateLayout,
      @NonNull ImageView cameraImv, @NonNull FrameLayout cameraLayout,
      @NonNull ImageView closeImv, @NonNull ImageView customZoneImv,
      @NonNull FrameLayout customZoneLayout, @NonNull ImageView homePointImv,
      @NonNull FrameLayout homePointLayout, @NonNull ImageView liftZoneImv,
      @NonNull FrameLayout liftZoneLayout, @NonNull ImageView otherImv,
      @NonNull FrameLayout otherLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.GB28181Imv = GB28181Imv;
    this.GB28181Layout = GB28181Layout;
    this.bitrateImv = bitrateImv;
    this.bitrateLayout = bitrateLayout;
    this.cameraImv = cameraImv;
    this.cameraLayout = cameraLayout;
    this.closeImv = closeImv;
    this.customZoneImv = customZoneImv;
    this.customZoneLayout = customZoneLayout;
    this.homePointImv = homePointImv;
    this.homePointLayout = homePointLayout;
    this.liftZoneImv = liftZoneImv;
    this.liftZoneLayout = liftZoneLayout;
    this.otherImv = otherImv;
    this.otherLayout = otherLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left unattached, and its layout_ attributes have no container to
   * become layout params; the caller must place the view itself.
   */
  @NonNull
  public static FlyTaskSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyTaskSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type without attaching; with true, inflate would return parent itself and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.fly_task_settings_fragment, parent, false);
    // Attaching calls addView on parent directly, so attachToParent true requires a non-null
    // parent or a NullPointerException is thrown here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyTaskSettingsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it still names the first view that
    // was not found.
    int id;
    // Any break skips the constructor call and lands at the throw below. Lookups run in field
    // order: if bitrateImv is absent, both GB28181 lookups succeed, id is left at bitrateImv's id,
    // and no later id is searched.
    missingId: {
      id = R.id.GB28181Imv;
      // findChildViewById searches below rootView, not rootView itself; because the result is
      // assigned to a typed local, a view of another class under this id throws ClassCastException
      // instead of reaching the break.
      ImageView GB28181Imv = ViewBindings.findChildViewById(rootView, id);
      if (GB28181Imv == null) {
        break missingId;
      }

      id = R.id.GB28181Layout;
      FrameLayout GB28181Layout = ViewBindings.findChildViewById(rootView, id);
      if (GB28181Layout == null) {
        break missingId;
      }

      id = R.id.bitrateImv;
      ImageView bitrateImv = ViewBindings.findChildViewById(rootView, id);
      if (bitrateImv == null) {
        break missingId;
      }

      id = R.id.bitrateLayout;
      FrameLayout bitrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitrateLayout == null) {
        break missingId;
      }

      id = R.id.cameraImv;
      ImageView cameraImv = ViewBindings.findChildViewById(rootView, id);
      if (cameraImv == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      FrameLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.customZoneImv;
      ImageView customZoneImv = ViewBindings.findChildViewById(rootView, id);
      if (customZoneImv == null) {
        break missingId;
      }

      id = R.id.customZoneLayout;
      FrameLayout customZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (customZoneLayout == null) {
        break missingId;
      }

      id = R.id.homePointImv;
      ImageView homePointImv = ViewBindings.findChildViewById(rootView, id);
      if (homePointImv == null) {
        break missingId;
      }

      id = R.id.homePointLayout;
      FrameLayout homePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePointLayout == null) {
        break missingId;
      }

      id = R.id.liftZoneImv;
      ImageView liftZoneImv = ViewBindings.findChildViewById(rootView, id);
      if (liftZoneImv == null) {
        break missingId;
      }

      id = R.id.liftZoneLayout;
      FrameLayout liftZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (liftZoneLayout == null) {
        break missingId;
      }

      id = R.id.otherImv;
      ImageView otherImv = ViewBindings.findChildViewById(rootView, id);
      if (otherImv == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      FrameLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; bind can be called on any
      // view, not only one inflated here.
      return new FlyTaskSettingsFragmentBinding((RelativeLayout) rootView, GB28181Imv,
          GB28181Layout, bitrateImv, bitrateLayout, cameraImv, cameraLayout, closeImv,
          customZoneImv, customZoneLayout, homePointImv, homePointLayout, liftZoneImv,
          liftZoneLayout, otherImv, otherLayout, titleTv);
    }
    // Turns the failed id into its full resource name, read from the root view's own Resources,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException and no partial binding is returned, so
    // callers that catch failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
