/*
 * Binds R.layout.fly_camera_type_control, a LinearLayout holding five TextViews, and exposes them
 * as final fields. The two inflate overloads create the tree and call bind. bind checks irTv,
 * msxTv, splitTv, wideTv and zoomTv in that order, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

/**
 * Every child field is a plain TextView, so callers work with them through the standard TextView
 * API.
 */
public final class FlyCameraTypeControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView irTv;

  @NonNull
  public final TextView msxTv;

  @NonNull
  public final TextView splitTv;

  @NonNull
  public final TextView wideTv;

  @NonNull
  public final TextView zoomTv;

  private FlyCameraTypeControlBinding(@NonNull LinearLayout rootView, @NonNull TextView irTv,
      @NonNull TextView msxTv, @NonNull TextView splitTv, @NonNull TextView wideTv,
      @NonNull TextView zoomTv) {
    this.rootView = rootView;
    this.irTv = irTv;
    this.msxTv = msxTv;
    this.splitTv = splitTv;
    this.wideTv = wideTv;
    this.zoomTv = zoomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCameraTypeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCameraTypeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is handled below; this keeps the
    // returned view as the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.fly_camera_type_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCameraTypeControlBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups either yields a TextView or breaks out to the error path; none of
    // them is optional.
    missingId: {
      id = R.id.irTv;
      TextView irTv = ViewBindings.findChildViewById(rootView, id);
      if (irTv == null) {
        break missingId;
      }

      id = R.id.msxTv;
      TextView msxTv = ViewBindings.findChildViewById(rootView, id);
      if (msxTv == null) {
        break missingId;
      }

      id = R.id.splitTv;
      TextView splitTv = ViewBindings.findChildViewById(rootView, id);
      if (splitTv == null) {
        break missingId;
      }

      id = R.id.wideTv;
      TextView wideTv = ViewBindings.findChildViewById(rootView, id);
      if (wideTv == null) {
        break missingId;
      }

      // zoomTv is looked up last, so it is reported only when the other four children are all
      // present.
      id = R.id.zoomTv;
      TextView zoomTv = ViewBindings.findChildViewById(rootView, id);
      if (zoomTv == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; a different root type throws
      // ClassCastException.
      return new FlyCameraTypeControlBinding((LinearLayout) rootView, irTv, msxTv, splitTv, wideTv,
          zoomTv);
    }
    // The resource name of the failed id, for example one ending in id/splitTv, makes the
    // exception identify the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
