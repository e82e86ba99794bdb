/*
 * Wraps the state_view layout, a LinearLayout holding an ImageView and a TextView. inflate builds
 * the tree and bind looks up stateImv, then stateTv. bind returns a binding holding both, or
 * throws with the resource name of the first one missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class StateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stateImv;

  @NonNull
  public final TextView stateTv;

  private StateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView stateImv,
      @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.stateImv = stateImv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is this layout's root. parent, when non-null, still
    // supplies its layout parameters, and addView below attaches only on request.
    View root = inflater.inflate(R.layout.state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.stateImv;
      ImageView stateImv = ViewBindings.findChildViewById(rootView, id);
      if (stateImv == null) {
        break missingId;
      }

      // Reached only once stateImv has been found, so a layout lacking both views reports
      // stateImv.
      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new StateViewBinding((LinearLayout) rootView, stateImv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
