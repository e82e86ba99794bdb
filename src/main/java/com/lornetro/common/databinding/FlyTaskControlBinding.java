/*
 * Binds the fly_task_control layout: a LinearLayout root with eleven FlyBtn controls, one
 * ImageView and two nested LinearLayout containers. inflate builds the layout and bind resolves
 * all fourteen children one after another in alphabetical ID order. An instance is returned only
 * when every child is present; otherwise bind throws with the first missing ID. Callers reach each
 * control through its public final field. The binding keeps no other state and registers no
 * listeners.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.FlyBtn;

public final class FlyTaskControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlyBtn brakingFlyBtn;

  @NonNull
  public final FlyBtn flightAreaFlyBtn;

  @NonNull
  public final FlyBtn flightPointFlyBtn;

  @NonNull
  public final FlyBtn infoFlyBtn;

  @NonNull
  public final FlyBtn intoBoxFlyBtn;

  @NonNull
  public final ImageView liveImv;

  /**
   * Found by its own search from the root, independently of liveImv, so bind never checks that
   * liveImv sits inside this layout.
   */
  @NonNull
  public final LinearLayout liveLayout;

  /**
   * Like liveLayout, found by searching the whole tree from the root. bind therefore succeeds even
   * if the mission buttons are not its children.
   */
  @NonNull
  public final LinearLayout missionControlLayout;

  @NonNull
  public final FlyBtn missionPauseFlyBtn;

  @NonNull
  public final FlyBtn missionStopFlyBtn;

  @NonNull
  public final FlyBtn remoteControlFlyBtn;

  @NonNull
  public final FlyBtn settingsFlyBtn;

  @NonNull
  public final FlyBtn shareFlyBtn;

  @NonNull
  public final FlyBtn templateFlyBtn;

  /**
   * Takes the fourteen children in the same order bind finds them. It is private so that only
   * bind, after its null checks, can create an instance.
   */
  private FlyTaskControlBinding(@NonNull LinearLayout rootView, @NonNull FlyBtn brakingFlyBtn,
      @NonNull FlyBtn flightAreaFlyBtn, @NonNull FlyBtn flightPointFlyBtn,
      @NonNull FlyBtn infoFlyBtn, @NonNull FlyBtn intoBoxFlyBtn, @NonNull ImageView liveImv,
      @NonNull LinearLayout liveLayout, @NonNull LinearLayout missionControlLayout,
      @NonNull FlyBtn missionPauseFlyBtn, @NonNull FlyBtn missionStopFlyBtn,
      @NonNull FlyBtn remoteControlFlyBtn, @NonNull FlyBtn settingsFlyBtn,
      @NonNull FlyBtn shareFlyBtn, @NonNull FlyBtn templateFlyBtn) {
    this.rootView = rootView;
    this.brakingFlyBtn = brakingFlyBtn;
    this.flightAreaFlyBtn = flightAreaFlyBtn;
    this.flightPointFlyBtn = flightPointFlyBtn;
    this.infoFlyBtn = infoFlyBtn;
    this.intoBoxFlyBtn = intoBoxFlyBtn;
    this.liveImv = liveImv;
    this.liveLayout = liveLayout;
    this.missionControlLayout = missionControlLayout;
    this.missionPauseFlyBtn = missionPauseFlyBtn;
    this.missionStopFlyBtn = missionStopFlyBtn;
    this.remoteControlFlyBtn = remoteControlFlyBtn;
    this.settingsFlyBtn = settingsFlyBtn;
    this.shareFlyBtn = shareFlyBtn;
    this.templateFlyBtn = templateFlyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyTaskControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root must be added to a view hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyTaskControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns the LinearLayout root. When
    // attachToParent is true the root is added explicitly, and bind receives the same view either
    // way.
    View root = inflater.inflate(R.layout.fly_task_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyTaskControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      // The search runs top to bottom. A layout missing both settingsFlyBtn and brakingFlyBtn
      // reports brakingFlyBtn, and once that ID is restored, the next run reports settingsFlyBtn.
      id = R.id.brakingFlyBtn;
      FlyBtn brakingFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (brakingFlyBtn == null) {
        break missingId;
      }

      id = R.id.flightAreaFlyBtn;
      FlyBtn flightAreaFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (flightAreaFlyBtn == null) {
        break missingId;
      }

      id = R.id.flightPointFlyBtn;
      FlyBtn flightPointFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (flightPointFlyBtn == null) {
        break missingId;
      }

      id = R.id.infoFlyBtn;
      FlyBtn infoFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoFlyBtn == null) {
        break missingId;
      }

      id = R.id.intoBoxFlyBtn;
      FlyBtn intoBoxFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (intoBoxFlyBtn == null) {
        break missingId;
      }

      id = R.id.liveImv;
      ImageView liveImv = ViewBindings.findChildViewById(rootView, id);
      if (liveImv == null) {
        break missingId;
      }

      id = R.id.liveLayout;
      LinearLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.missionControlLayout;
      LinearLayout missionControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (missionControlLayout == null) {
        break missingId;
      }

      id = R.id.missionPauseFlyBtn;
      FlyBtn missionPauseFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionPauseFlyBtn == null) {
        break missingId;
      }

      id = R.id.missionStopFlyBtn;
      FlyBtn missionStopFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionStopFlyBtn == null) {
        break missingId;
      }

      id = R.id.remoteControlFlyBtn;
      FlyBtn remoteControlFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlFlyBtn == null) {
        break missingId;
      }

      id = R.id.settingsFlyBtn;
      FlyBtn settingsFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFlyBtn == null) {
        break missingId;
      }

      id = R.id.shareFlyBtn;
      FlyBtn shareFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareFlyBtn == null) {
        break missingId;
      }

      id = R.id.templateFlyBtn;
      FlyBtn templateFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateFlyBtn == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-ID error.
      return new FlyTaskControlBinding((LinearLayout) rootView, brakingFlyBtn, flightAreaFlyBtn,
          flightPointFlyBtn, infoFlyBtn, intoBoxFlyBtn, liveImv, liveLayout, missionControlLayout,
          missionPauseFlyBtn, missionStopFlyBtn, remoteControlFlyBtn, settingsFlyBtn, shareFlyBtn,
          templateFlyBtn);
    }
    // Converts the integer id into its resource name so the message identifies the view. For
    // example, a missing missionStopFlyBtn yields a name ending in id/missionStopFlyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every public field non-null, as the @NonNull
    // annotations declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
