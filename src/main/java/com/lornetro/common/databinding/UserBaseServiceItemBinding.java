/*
 * Binds the user_base_service_item layout. The inflate overloads create the view tree and pass it
 * to bind, which finds two text views and a RefreshLayout by id and returns them as public final
 * fields. bind also works on a tree inflated elsewhere, as long as its root is a RelativeLayout.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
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
    // Parent only shapes the root's layout params here. With attachToParent true the root is added
    // below; with false the caller places it.
    View root = inflater.inflate(R.layout.user_base_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBaseServiceItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run nameTv, refreshLayout, timeTv. The reported id is the first of these that
    // findChildViewById returns null for, and later ones are not searched.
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

      // The cast throws ClassCastException if bind was handed a root that is not a RelativeLayout,
      // even after all three children were found.
      return new UserBaseServiceItemBinding((RelativeLayout) rootView, nameTv, refreshLayout,
          timeTv);
    }
    // Only a break leads here; the resource name points at the layout entry rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
