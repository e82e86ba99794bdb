/*
 * Binds the mode_fragment layout to typed fields. The inflate methods create the tree and pass it
 * to bind, which resolves eight views below a LinearLayout root (two image views, two relative
 * layouts and four text views) and stores them in final fields. The constructor is private, so
 * construction only happens through bind, and getRoot hands back the root that bind received.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class ModeFragmentBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to LinearLayout; it is not one of the eight looked-up
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView biuImv;

  @NonNull
  public final RelativeLayout biuLayout;

  @NonNull
  public final TextView biuTv;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final ImageView taskImv;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final TextView titleTv;

  private ModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView biuImv,
      @NonNull RelativeLayout biuLayout, @NonNull TextView biuTv, @NonNull TextView deviceTv,
      @NonNull ImageView taskImv, @NonNull RelativeLayout taskLayout, @NonNull TextView taskTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.biuImv = biuImv;
    this.biuLayout = biuLayout;
    this.biuTv = biuTv;
    this.deviceTv = deviceTv;
    this.taskImv = taskImv;
    this.taskLayout = taskLayout;
    this.taskTv = taskTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater only takes layout params from parent. The
    // explicit addView below does the attaching, and it requires parent to be non-null when the
    // flag is true.
    View root = inflater.inflate(R.layout.mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id on the first view that was
    // not found. For instance, if biuTv is missing, the message names biuTv and the five later
    // lookups are skipped.
    missingId: {
      id = R.id.biuImv;
      // The search skips rootView itself, and the result is cast to the local's type, so a view of
      // another class under this id throws ClassCastException.
      ImageView biuImv = ViewBindings.findChildViewById(rootView, id);
      if (biuImv == null) {
        break missingId;
      }

      id = R.id.biuLayout;
      RelativeLayout biuLayout = ViewBindings.findChildViewById(rootView, id);
      if (biuLayout == null) {
        break missingId;
      }

      id = R.id.biuTv;
      TextView biuTv = ViewBindings.findChildViewById(rootView, id);
      if (biuTv == null) {
        break missingId;
      }

      id = R.id.deviceTv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.taskImv;
      ImageView taskImv = ViewBindings.findChildViewById(rootView, id);
      if (taskImv == null) {
        break missingId;
      }

      id = R.id.taskLayout;
      RelativeLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModeFragmentBinding((LinearLayout) rootView, biuImv, biuLayout, biuTv, deviceTv,
          taskImv, taskLayout, taskTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
