/*
 * Maps the fly_dji_dashboard layout, a LinearLayout root, to the three TextViews gimbalPitchTv,
 * gimbalRollTv and gimbalYawTv. It can be inflated on its own or bound to an existing view.
 * FlyDjiActivityBinding.bind calls bind on the view with id flyDjiDashboard and keeps the result
 * in its flyDjiDashboard field. bind fails with a NullPointerException naming the first of the
 * three ids it cannot find.
 */
package com.lornetro.msdkv4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.msdkv4.R;

public final class FlyDjiDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gimbalPitchTv;

  @NonNull
  public final TextView gimbalRollTv;

  @NonNull
  public final TextView gimbalYawTv;

  private FlyDjiDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView gimbalPitchTv,
      @NonNull TextView gimbalRollTv, @NonNull TextView gimbalYawTv) {
    this.rootView = rootView;
    this.gimbalPitchTv = gimbalPitchTv;
    this.gimbalRollTv = gimbalRollTv;
    this.gimbalYawTv = gimbalYawTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root needed for the cast in
    // bind; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fly_dji_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiDashboardBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Checks pitch, then roll, then yaw; a layout lacking both roll and yaw reports only the roll
    // id.
    missingId: {
      id = R.id.gimbalPitchTv;
      TextView gimbalPitchTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalPitchTv == null) {
        break missingId;
      }

      id = R.id.gimbalRollTv;
      TextView gimbalRollTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalRollTv == null) {
        break missingId;
      }

      id = R.id.gimbalYawTv;
      TextView gimbalYawTv = ViewBindings.findChildViewById(rootView, id);
      if (gimbalYawTv == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root; when called from
      // FlyDjiActivityBinding, the view with id flyDjiDashboard must be that type.
      return new FlyDjiDashboardBinding((LinearLayout) rootView, gimbalPitchTv, gimbalRollTv,
          gimbalYawTv);
    }
    // Reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
