/*
 * Wraps an inflated fly_map_control view tree, exposing its LinearLayout root and its three
 * ImageViews as fields. Inflation always goes through bind, which finds each ImageView by id and
 * builds the instance only when all three are present, otherwise throwing with the missing view's
 * resource name.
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

/**
 * Holds the location, track and zone image views of fly_map_control. Once bind returns, every field
 * is non-null.
 */
public final class FlyMapControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationImv;

  @NonNull
  public final ImageView trackImv;

  @NonNull
  public final ImageView zoneImv;

  /**
   * Private: instances come only from bind, after all three lookups have succeeded.
   */
  private FlyMapControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationImv,
      @NonNull ImageView trackImv, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.locationImv = locationImv;
    this.trackImv = trackImv;
    this.zoneImv = zoneImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyMapControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyMapControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what bind must see, hence false here and a separate
    // addView; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fly_map_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyMapControlBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    // The lookups run locationImv, trackImv, zoneImv, and the first one that is absent is
    // reported.
    missingId: {
      id = R.id.locationImv;
      ImageView locationImv = ViewBindings.findChildViewById(rootView, id);
      if (locationImv == null) {
        break missingId;
      }

      id = R.id.trackImv;
      ImageView trackImv = ViewBindings.findChildViewById(rootView, id);
      if (trackImv == null) {
        break missingId;
      }

      id = R.id.zoneImv;
      ImageView zoneImv = ViewBindings.findChildViewById(rootView, id);
      if (zoneImv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FlyMapControlBinding((LinearLayout) rootView, locationImv, trackImv, zoneImv);
    }
    // The name comes back in package:type/entry form, ending in id/ and the missing view's id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
