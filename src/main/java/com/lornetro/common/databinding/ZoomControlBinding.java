/*
 * Gives typed access to the two views of the zoom control layout, a TextView and a WheelView,
 * found under a LinearLayout root. inflate builds the tree from R.layout.zoom_control and passes
 * its root to bind. bind looks up irZoomTv and then wheelView, and either builds the binding or
 * throws, naming the first absent id.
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

import com.contrarywind.view.WheelView;
import com.lornetro.common.R;

public final class ZoomControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView irZoomTv;

  @NonNull
  public final WheelView wheelView;

  private ZoomControlBinding(@NonNull LinearLayout rootView, @NonNull TextView irZoomTv,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.irZoomTv = irZoomTv;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned, then attaches it by
    // hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zoom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.irZoomTv;
      TextView irZoomTv = ViewBindings.findChildViewById(rootView, id);
      if (irZoomTv == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new ZoomControlBinding((LinearLayout) rootView, irZoomTv, wheelView);
    }
    // id still holds whichever lookup failed. irZoomTv is checked first, so it is the one reported
    // when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
