/*
 * Collects the seven TextViews of the fly_box_dashboard layout under a LinearLayout root, so
 * screen code can set their text directly. inflate creates the tree and defers to bind. bind
 * fetches each TextView by id in declaration order, and the first missing one stops the search and
 * raises a NullPointerException carrying that id's resource name. A returned binding therefore has
 * every field set.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;

public final class FlyBoxDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distTv;

  @NonNull
  public final TextView gimbalPitchTv;

  @NonNull
  public final TextView gimbalRollTv;

  @NonNull
  public final TextView gimbalYawTv;

  @NonNull
  public final TextView ultTv;

  @NonNull
  public final TextView vsTv;

  @NonNull
  public final TextView yawTv;

  private FlyBoxDashboardBinding(@NonNull LinearLayout rootView, @NonNull TextView distTv,
      @NonNull TextView gimbalPitchTv, @NonNull TextView gimbalRollTv,
      @NonNull TextView gimbalYawTv, @NonNull TextView ultTv, @NonNull TextView vsTv,
      @NonNull TextView yawTv) {
    this.rootView = rootView;
    this.distTv = distTv;
    this.gimbalPitchTv = gimbalPitchTv;
    this.gimbalRollTv = gimbalRollTv;
    this.gimbalYawTv = gimbalYawTv;
    this.ultTv = ultTv;
    this.vsTv = vsTv;
    this.yawTv = yawTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets its root. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fly_box_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All seven lookups follow one pattern: store the id, search the root's children, break on
    // null. For example, if distTv and gimbalPitchTv are found but gimbalRollTv is not, id holds
    // R.id.gimbalRollTv when control leaves the block, and no later view is searched.
    missingId: {
      id = R.id.distTv;
      TextView distTv = ViewBindings.findChildViewById(rootView, id);
      if (distTv == null) {
        break missingId;
      }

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

      id = R.id.ultTv;
      TextView ultTv = ViewBindings.findChildViewById(rootView, id);
      if (ultTv == null) {
        break missingId;
      }

      id = R.id.vsTv;
      TextView vsTv = ViewBindings.findChildViewById(rootView, id);
      if (vsTv == null) {
        break missingId;
      }

      id = R.id.yawTv;
      TextView yawTv = ViewBindings.findChildViewById(rootView, id);
      if (yawTv == null) {
        break missingId;
      }

      // The root is taken by cast, so it must be a LinearLayout or this throws ClassCastException.
      return new FlyBoxDashboardBinding((LinearLayout) rootView, distTv, gimbalPitchTv,
          gimbalRollTv, gimbalYawTv, ultTv, vsTv, yawTv);
    }
    // Reached only after a break, never after the return above, so the message always names a view
    // that the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
