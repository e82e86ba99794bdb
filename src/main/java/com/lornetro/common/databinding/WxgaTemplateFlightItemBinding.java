/*
 * Binds the wxga_template_flight_item layout, a LinearLayout root with two text views, delImv and
 * nameTv. inflate creates the tree and calls bind. bind finds delImv, then nameTv, by id and
 * throws a NullPointerException with the resource name of the first missing one.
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
 * 飞行模板条目
 */
public final class WxgaTemplateFlightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView delImv;

  @NonNull
  public final TextView nameTv;

  private WxgaTemplateFlightItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delImv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.delImv = delImv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxgaTemplateFlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view as the item root. Attachment happens
   * afterwards only on request, and then parent must be non-null.
   */
  @NonNull
  public static WxgaTemplateFlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxga_template_flight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxgaTemplateFlightItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.delImv;
      TextView delImv = ViewBindings.findChildViewById(rootView, id);
      if (delImv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new WxgaTemplateFlightItemBinding((LinearLayout) rootView, delImv, nameTv);
    }
    // If both views are absent, id is R.id.delImv, because the block breaks at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
