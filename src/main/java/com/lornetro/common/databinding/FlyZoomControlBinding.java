/*
 * Exposes a zoom control layout whose root is a LinearLayout. It holds two text views, a
 * VerticalScaleView and an inner LinearLayout named zoomLayout. inflate builds the tree and hands
 * it to bind, which resolves the four children in field order. The holder is built only when all
 * four are present, so its fields are never null.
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
import com.lornetro.common.ui.view.VerticalScaleView;

public final class FlyZoomControlBinding implements ViewBinding {
  /**
   * This is the outer root; zoomLayout is a separate LinearLayout found beneath it, not the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView irZoomTv;

  @NonNull
  public final TextView valueTv;

  @NonNull
  public final VerticalScaleView verticalScaleView;

  @NonNull
  public final LinearLayout zoomLayout;

  private FlyZoomControlBinding(@NonNull LinearLayout rootView, @NonNull TextView irZoomTv,
      @NonNull TextView valueTv, @NonNull VerticalScaleView verticalScaleView,
      @NonNull LinearLayout zoomLayout) {
    this.rootView = rootView;
    this.irZoomTv = irZoomTv;
    this.valueTv = valueTv;
    this.verticalScaleView = verticalScaleView;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyZoomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because the root is attached with addView
   * after inflation.
   */
  @NonNull
  public static FlyZoomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_zoom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyZoomControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if irZoomTv and valueTv exist but verticalScaleView does not, the block is left
    // with id equal to R.id.verticalScaleView, and zoomLayout is never searched.
    missingId: {
      id = R.id.irZoomTv;
      TextView irZoomTv = ViewBindings.findChildViewById(rootView, id);
      if (irZoomTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.verticalScaleView;
      VerticalScaleView verticalScaleView = ViewBindings.findChildViewById(rootView, id);
      if (verticalScaleView == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FlyZoomControlBinding((LinearLayout) rootView, irZoomTv, valueTv,
          verticalScaleView, zoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
