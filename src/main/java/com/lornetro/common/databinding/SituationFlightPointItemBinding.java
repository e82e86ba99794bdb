/*
 * Gives typed access to the situation_flight_point_item layout, a RelativeLayout root with
 * lineView, nameTv, picImv and routeImv. inflate builds the tree and always ends in bind, which
 * resolves the four ids in the order listed. bind returns a binding only when every view is found;
 * otherwise it throws, naming the first missing view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class SituationFlightPointItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  @NonNull
  public final ImageView routeImv;

  private SituationFlightPointItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineView, @NonNull TextView nameTv, @NonNull ImageView picImv,
      @NonNull ImageView routeImv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.picImv = picImv;
    this.routeImv = routeImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationFlightPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationFlightPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only on request, so the returned
    // binding's root is the inflated view, not parent.
    View root = inflater.inflate(R.layout.situation_flight_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationFlightPointItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      // routeImv is checked last, so a layout missing both picImv and routeImv reports picImv.
      id = R.id.routeImv;
      ImageView routeImv = ViewBindings.findChildViewById(rootView, id);
      if (routeImv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new SituationFlightPointItemBinding((RelativeLayout) rootView, lineView, nameTv,
          picImv, routeImv);
    }
    // Reached only by a break. getResourceName expands the int id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
