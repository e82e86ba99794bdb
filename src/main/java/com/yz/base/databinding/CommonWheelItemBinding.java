/*
 * Binds the common_wheel_item layout: a LinearLayout root, an inner LinearLayout itemLl and a
 * TextView itemTv. bind resolves both children and wraps them together with the root; inflate only
 * builds the view tree first and then calls bind.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonWheelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is distinct from rootView: it is a view looked up by id below the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView itemTv;

  private CommonWheelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLl,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemLl = itemLl;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_wheel_item, parent, false);
    // When attaching, the view keeps the layout parameters the inflater derived from parent, since
    // parent was also passed to inflate above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWheelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.itemLl;
      LinearLayout itemLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.itemTv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // This is reached only when itemLl and itemTv were both found, and the root must itself be a
      // LinearLayout for the cast to succeed.
      return new CommonWheelItemBinding((LinearLayout) rootView, itemLl, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
