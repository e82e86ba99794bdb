/*
 * Gives typed access to the situation_task_item layout, a LinearLayout root with four ImageViews
 * and three TextViews. inflate builds the tree and passes its root to bind. bind finds the seven
 * children one by one in field order, then returns a binding holding all of them or throws for the
 * first id not found. The fields are final and set once, so they keep pointing at the views found
 * at bind time.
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

public final class SituationTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView followImv;

  @NonNull
  public final ImageView liveImv;

  @NonNull
  public final TextView taskTv;

  @NonNull
  public final ImageView templateImv;

  @NonNull
  public final ImageView trackImv;

  @NonNull
  public final TextView uavTv;

  @NonNull
  public final TextView userTv;

  private SituationTaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView followImv,
      @NonNull ImageView liveImv, @NonNull TextView taskTv, @NonNull ImageView templateImv,
      @NonNull ImageView trackImv, @NonNull TextView uavTv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.followImv = followImv;
    this.liveImv = liveImv;
    this.taskTv = taskTv;
    this.templateImv = templateImv;
    this.trackImv = trackImv;
    this.uavTv = uavTv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here, and attaching happens in the next
    // step. Requesting attachment with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.situation_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationTaskItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The seven lookups run in a fixed order starting at followImv, so when several views are
      // absent only the earliest is reported.
      id = R.id.followImv;
      ImageView followImv = ViewBindings.findChildViewById(rootView, id);
      if (followImv == null) {
        break missingId;
      }

      id = R.id.liveImv;
      ImageView liveImv = ViewBindings.findChildViewById(rootView, id);
      if (liveImv == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.templateImv;
      ImageView templateImv = ViewBindings.findChildViewById(rootView, id);
      if (templateImv == null) {
        break missingId;
      }

      id = R.id.trackImv;
      ImageView trackImv = ViewBindings.findChildViewById(rootView, id);
      if (trackImv == null) {
        break missingId;
      }

      id = R.id.uavTv;
      TextView uavTv = ViewBindings.findChildViewById(rootView, id);
      if (uavTv == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SituationTaskItemBinding((LinearLayout) rootView, followImv, liveImv, taskTv,
          templateImv, trackImv, uavTv, userTv);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.uavTv if uavTv alone
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
