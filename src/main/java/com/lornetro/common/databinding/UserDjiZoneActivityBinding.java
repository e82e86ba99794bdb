/*
 * Binds the user_dji_zone_activity layout, which holds two RecyclerViews, three TextViews, an
 * AndroidX SwipeRefreshLayout and the TitleLayout. The inflate overloads produce the tree and give
 * it to bind, whose by-id lookups feed the private constructor. The returned object offers each
 * view as a public final field and the LinearLayout root through getRoot. No adapter, layout
 * manager or listener is set here; the caller configures the views.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserDjiZoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final TextView appTv;

  /**
   * AndroidX SwipeRefreshLayout; bind only finds it by id and attaches no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView syncTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final RecyclerView uavRecyclerView;

  @NonNull
  public final TextView uavTv;

  private UserDjiZoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appRecyclerView, @NonNull TextView appTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView syncTv,
      @NonNull TitleLayout titleLayout, @NonNull RecyclerView uavRecyclerView,
      @NonNull TextView uavTv) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.appTv = appTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncTv = syncTv;
    this.titleLayout = titleLayout;
    this.uavRecyclerView = uavRecyclerView;
    this.uavTv = uavTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDjiZoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so the layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDjiZoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than parent, which is what
    // bind and getRoot need.
    View root = inflater.inflate(R.layout.user_dji_zone_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDjiZoneActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run from appRecyclerView through uavTv. The first null ends the block with id still
    // set to that view, skipping the rest.
    missingId: {
      id = R.id.appRecyclerView;
      RecyclerView appRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appRecyclerView == null) {
        break missingId;
      }

      id = R.id.appTv;
      TextView appTv = ViewBindings.findChildViewById(rootView, id);
      if (appTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncTv;
      TextView syncTv = ViewBindings.findChildViewById(rootView, id);
      if (syncTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.uavRecyclerView;
      RecyclerView uavRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uavRecyclerView == null) {
        break missingId;
      }

      id = R.id.uavTv;
      TextView uavTv = ViewBindings.findChildViewById(rootView, id);
      if (uavTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout fails the
      // cast here.
      return new UserDjiZoneActivityBinding((LinearLayout) rootView, appRecyclerView, appTv,
          swipeRefreshLayout, syncTv, titleLayout, uavRecyclerView, uavTv);
    }
    // getResourceName turns the stored id into its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
