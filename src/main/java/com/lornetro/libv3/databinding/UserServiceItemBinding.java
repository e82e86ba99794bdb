/*
 * Binds the user_service_item layout. inflate creates the tree, and bind finds countTv, nameTv and
 * picImv by id in that order and wraps them with the root in a binding, or throws a
 * NullPointerException naming the first id not found. rootLayout is the root itself cast to
 * RelativeLayout, not a looked-up child.
 */
package com.lornetro.libv3.databinding;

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

import com.lornetro.libv3.R;

public final class UserServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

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
    // Parent is passed without attaching so the root takes layout parameters from it; addView then
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id; a break leaves it pointing at the missing view, so a layout
    // without picImv yields a message naming picImv.
    int id;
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

      // No lookup is needed for the root, so this step cannot break out of the block.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new UserServiceItemBinding((RelativeLayout) rootView, countTv, nameTv, picImv,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
