/*
 * Binds the map_control layout to typed fields. The inflate methods create the view tree and hand
 * it to bind, which finds the three image views below a LinearLayout root and stores them in final
 * fields. The constructor is private, so bind is the only path to an instance, and getRoot returns
 * the view that bind was given.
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

public final class MapControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapTypeImv;

  @NonNull
  public final ImageView zoomDownImv;

  @NonNull
  public final ImageView zoomUpImv;

  private MapControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView mapTypeImv,
      @NonNull ImageView zoomDownImv, @NonNull ImageView zoomUpImv) {
    this.rootView = rootView;
    this.mapTypeImv = mapTypeImv;
    this.zoomDownImv = zoomDownImv;
    this.zoomUpImv = zoomUpImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater only uses parent to build layout params
    // for the root. Attaching is done explicitly below, and asking to attach with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.map_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's resource id.
    // For example, if zoomDownImv is absent, the error names zoomDownImv and zoomUpImv is never
    // searched.
    missingId: {
      id = R.id.mapTypeImv;
      ImageView mapTypeImv = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeImv == null) {
        break missingId;
      }

      id = R.id.zoomDownImv;
      ImageView zoomDownImv = ViewBindings.findChildViewById(rootView, id);
      if (zoomDownImv == null) {
        break missingId;
      }

      id = R.id.zoomUpImv;
      ImageView zoomUpImv = ViewBindings.findChildViewById(rootView, id);
      if (zoomUpImv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MapControlBinding((LinearLayout) rootView, mapTypeImv, zoomDownImv, zoomUpImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
