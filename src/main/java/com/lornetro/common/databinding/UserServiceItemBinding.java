/*
 * Binds one user_service_item layout, a RelativeLayout root with TextViews countTv and nameTv and
 * an ImageView picImv. inflate creates the tree and passes it to bind, which resolves the three
 * children and builds the binding only when all exist. rootLayout is taken from the root itself
 * rather than looked up, so it and getRoot() are the same object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private UserServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView countTv,
      @NonNull TextView nameTv, @NonNull ImageView picImv, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.nameTv = nameTv;
    this.picImv = picImv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // The three child lookups run first; only after all succeed is the root cast to RelativeLayout
    // for rootLayout, so a missing child is reported before a wrong root type would be.
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new UserServiceItemBinding((RelativeLayout) rootView, countTv, nameTv, picImv,
          rootLayout);
    }
    // Reached only by a break, when id holds the first child id not found; e.g. a missing nameTv
    // after countTv was found gives a message built from R.id.nameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
