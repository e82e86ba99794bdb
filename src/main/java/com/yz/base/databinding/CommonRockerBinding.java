/*
 * Binds the common_rocker layout, a RelativeLayout root that contains a RockerView and a title
 * TextView. Instances come only from bind, either directly or through inflate. Each instance holds
 * references to views inside that layout tree, so both fields stay valid for as long as the tree
 * is in use.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;
import com.yz.base.ui.view.RockerView;

public final class CommonRockerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RockerView rockerView;

  @NonNull
  public final TextView titleTv;

  private CommonRockerBinding(@NonNull RelativeLayout rootView, @NonNull RockerView rockerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rockerView = rockerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. If the
    // inflater attached the view itself, it would return the parent, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.common_rocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRockerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // rockerView is checked before titleTv, so when both are missing the exception names
      // rockerView.
      id = R.id.rockerView;
      RockerView rockerView = ViewBindings.findChildViewById(rootView, id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new CommonRockerBinding((RelativeLayout) rootView, rockerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
