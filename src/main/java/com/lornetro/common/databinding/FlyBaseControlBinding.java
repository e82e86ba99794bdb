/*
 * Wraps the view tree of R.layout.fly_base_control so callers reach its eleven FlyBtn children
 * through final fields instead of repeated id lookups. The two inflate overloads build the tree
 * and both end in bind, which is also the entry point for a view that was inflated elsewhere. bind
 * looks up each child in a fixed order and returns a binding only when every child is found. If
 * any lookup fails, no binding is returned and a NullPointerException names the missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.FlyBtn;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * tree it was built from and can only be obtained through inflate or bind.
 */
public final class FlyBaseControlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlyBtn activeTrackFlyBtn;

  @NonNull
  public final FlyBtn collisionAvoidanceFlyBtn;

  @NonNull
  public final FlyBtn compassFlyBtn;

  @NonNull
  public final FlyBtn flashLightFlyBtn;

  @NonNull
  public final FlyBtn gimbalBackFlyBtn;

  @NonNull
  public final FlyBtn linkageFlyBtn;

  @NonNull
  public final FlyBtn paletteFlyBtn;

  @NonNull
  public final FlyBtn payloadFlyBtn;

  @NonNull
  public final FlyBtn sessionFlyBtn;

  @NonNull
  public final FlyBtn speakerFlyBtn;

  @NonNull
  public final FlyBtn spotlightFlyBtn;

  /**
   * Receives views that bind has already checked for null; the constructor itself does no checks.
   */
  private FlyBaseControlBinding(@NonNull LinearLayout rootView,
      @NonNull FlyBtn activeTrackFlyBtn, @NonNull FlyBtn collisionAvoidanceFlyBtn,
      @NonNull FlyBtn compassFlyBtn, @NonNull FlyBtn flashLightFlyBtn,
      @NonNull FlyBtn gimbalBackFlyBtn, @NonNull FlyBtn linkageFlyBtn,
      @NonNull FlyBtn paletteFlyBtn, @NonNull FlyBtn payloadFlyBtn, @NonNull FlyBtn sessionFlyBtn,
      @NonNull FlyBtn speakerFlyBtn, @NonNull FlyBtn spotlightFlyBtn) {
    this.rootView = rootView;
    this.activeTrackFlyBtn = activeTrackFlyBtn;
    this.collisionAvoidanceFlyBtn = collisionAvoidanceFlyBtn;
    this.compassFlyBtn = compassFlyBtn;
    this.flashLightFlyBtn = flashLightFlyBtn;
    this.gimbalBackFlyBtn = gimbalBackFlyBtn;
    this.linkageFlyBtn = linkageFlyBtn;
    this.paletteFlyBtn = paletteFlyBtn;
    this.payloadFlyBtn = payloadFlyBtn;
    this.sessionFlyBtn = sessionFlyBtn;
    this.speakerFlyBtn = speakerFlyBtn;
    this.spotlightFlyBtn = spotlightFlyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached to anything and its layout_
   * attributes have no parent to generate LayoutParams from.
   */
  @NonNull
  public static FlyBaseControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the call returns the layout root rather than the
    // parent, and bind receives the correct view; the parent still supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.fly_base_control, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the one-argument
    // overload always passes false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBaseControlBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names exactly the view that
    // was not found.
    int id;
    // Any null lookup breaks out of this labelled block to the error path below; only a full set
    // of views reaches the return statement.
    missingId: {
      id = R.id.activeTrackFlyBtn;
      // The result is assigned to a FlyBtn, so a view with this id of any other type fails with
      // ClassCastException instead of being skipped.
      FlyBtn activeTrackFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeTrackFlyBtn == null) {
        break missingId;
      }

      id = R.id.collisionAvoidanceFlyBtn;
      FlyBtn collisionAvoidanceFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (collisionAvoidanceFlyBtn == null) {
        break missingId;
      }

      id = R.id.compassFlyBtn;
      FlyBtn compassFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (compassFlyBtn == null) {
        break missingId;
      }

      id = R.id.flashLightFlyBtn;
      FlyBtn flashLightFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashLightFlyBtn == null) {
        break missingId;
      }

      id = R.id.gimbalBackFlyBtn;
      FlyBtn gimbalBackFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (gimbalBackFlyBtn == null) {
        break missingId;
      }

      id = R.id.linkageFlyBtn;
      FlyBtn linkageFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkageFlyBtn == null) {
        break missingId;
      }

      id = R.id.paletteFlyBtn;
      FlyBtn paletteFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (paletteFlyBtn == null) {
        break missingId;
      }

      id = R.id.payloadFlyBtn;
      FlyBtn payloadFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (payloadFlyBtn == null) {
        break missingId;
      }

      id = R.id.sessionFlyBtn;
      FlyBtn sessionFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (sessionFlyBtn == null) {
        break missingId;
      }

      id = R.id.speakerFlyBtn;
      FlyBtn speakerFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerFlyBtn == null) {
        break missingId;
      }

      id = R.id.spotlightFlyBtn;
      FlyBtn spotlightFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (spotlightFlyBtn == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here even when all eleven children exist.
      return new FlyBaseControlBinding((LinearLayout) rootView, activeTrackFlyBtn,
          collisionAvoidanceFlyBtn, compassFlyBtn, flashLightFlyBtn, gimbalBackFlyBtn,
          linkageFlyBtn, paletteFlyBtn, payloadFlyBtn, sessionFlyBtn, speakerFlyBtn,
          spotlightFlyBtn);
    }
    // getResourceName returns the package:type/entry form, for example a string ending in
    // id/compassFlyBtn when the compass button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding whose @NonNull fields
    // could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
