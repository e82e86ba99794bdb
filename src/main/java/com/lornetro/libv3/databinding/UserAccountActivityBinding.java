/*
 * Holds typed references to the views of the user_account_activity layout. The static inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * and either returns a binding holding them or throws an exception naming the first id not found.
 * The root must be a LinearLayout, since bind casts it.
 */
package com.lornetro.libv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.libv3.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  private UserAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLayout refreshLayout, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attaching off, so layout parameters are derived from
   * it while the returned view stays the layout's own root. Attaching is then done by addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static UserAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new UserAccountActivityBinding((LinearLayout) rootView, refreshLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
