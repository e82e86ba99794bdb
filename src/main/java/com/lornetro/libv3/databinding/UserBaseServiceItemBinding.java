/*
 * Binds the user_base_service_item layout. inflate creates the tree and passes its root to bind,
 * which resolves nameTv, refreshLayout and timeTv in that order and throws if any is absent,
 * naming the first missing id. The root is cast to RelativeLayout, so the layout's root must be
 * one.
 */
package com.lornetro.libv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.libv3.R;
import com.yz.base.ui.view.RefreshLayout;

public final class UserBaseServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView timeTv;

  private UserBaseServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.refreshLayout = refreshLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBaseServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBaseServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from it; the
    // optional addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_base_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBaseServiceItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so the exception message below names exactly the id
    // that failed; later lookups are skipped once one fails.
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new UserBaseServiceItemBinding((RelativeLayout) rootView, nameTv, refreshLayout,
          timeTv);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
