/*
 * Holds typed references to the accept, reject and stop ImageViews of the fly_active_track_control
 * layout, whose root is a LinearLayout. inflate builds the layout without attaching it, adds it to
 * a parent when asked, then hands the root to bind. bind looks up each image by id and either
 * returns a binding or throws. FlyDjiActivityBinding.bind also calls bind directly on the
 * track-control view found inside its own layout.
 */
package com.lornetro.msdkv4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.msdkv4.R;

public final class FlyActiveTrackControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flyActiveTrackControlAcceptImv;

  @NonNull
  public final ImageView flyActiveTrackControlRejectImv;

  @NonNull
  public final ImageView flyActiveTrackControlStopImv;

  private FlyActiveTrackControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flyActiveTrackControlAcceptImv,
      @NonNull ImageView flyActiveTrackControlRejectImv,
      @NonNull ImageView flyActiveTrackControlStopImv) {
    this.rootView = rootView;
    this.flyActiveTrackControlAcceptImv = flyActiveTrackControlAcceptImv;
    this.flyActiveTrackControlRejectImv = flyActiveTrackControlRejectImv;
    this.flyActiveTrackControlStopImv = flyActiveTrackControlStopImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyActiveTrackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyActiveTrackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs for its cast; the view is then added by hand when requested.
    View root = inflater.inflate(R.layout.fly_active_track_control, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyActiveTrackControlBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break skips the return and falls through to the throw below, so reaching the constructor
    // means all three images were found.
    missingId: {
      id = R.id.fly_active_track_control_acceptImv;
      ImageView flyActiveTrackControlAcceptImv = ViewBindings.findChildViewById(rootView, id);
      if (flyActiveTrackControlAcceptImv == null) {
        break missingId;
      }

      id = R.id.fly_active_track_control_rejectImv;
      ImageView flyActiveTrackControlRejectImv = ViewBindings.findChildViewById(rootView, id);
      if (flyActiveTrackControlRejectImv == null) {
        break missingId;
      }

      id = R.id.fly_active_track_control_stopImv;
      ImageView flyActiveTrackControlStopImv = ViewBindings.findChildViewById(rootView, id);
      if (flyActiveTrackControlStopImv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a view of another type fails here with
      // ClassCastException.
      return new FlyActiveTrackControlBinding((LinearLayout) rootView,
          flyActiveTrackControlAcceptImv, flyActiveTrackControlRejectImv,
          flyActiveTrackControlStopImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
