/*
 * Holds typed references into the map_location layout. The inflate methods build the tree and pass
 * it to bind, which looks up the two image views below a LinearLayout root and stores them in
 * final fields. The private constructor leaves bind as the only way to get an instance.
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

public final class MapLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView phoneLocationImv;

  @NonNull
  public final ImageView uavLocationImv;

  private MapLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView phoneLocationImv, @NonNull ImageView uavLocationImv) {
    this.rootView = rootView;
    this.phoneLocationImv = phoneLocationImv;
    this.uavLocationImv = uavLocationImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the root's layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, leaving id on the missing view, so
    // only that one is reported. For example, with phoneLocationImv absent, uavLocationImv is
    // never searched.
    missingId: {
      id = R.id.phoneLocationImv;
      ImageView phoneLocationImv = ViewBindings.findChildViewById(rootView, id);
      if (phoneLocationImv == null) {
        break missingId;
      }

      id = R.id.uavLocationImv;
      ImageView uavLocationImv = ViewBindings.findChildViewById(rootView, id);
      if (uavLocationImv == null) {
        break missingId;
      }

      return new MapLocationBinding((LinearLayout) rootView, phoneLocationImv, uavLocationImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
