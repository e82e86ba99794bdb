/*
 * Binds the layout that holds two RecyclerViews, three TextViews and a SwipeRefreshLayout under a
 * LinearLayout root, and keeps each view as a final field. Both inflate overloads end in bind. A
 * layout that lacks any of the six ids therefore fails with the same NullPointerException, whether
 * it was inflated here or handed in as an existing view.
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

public final class FlyDjiZoneSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appRecyclerView;

  @NonNull
  public final TextView appTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView syncTv;

  @NonNull
  public final RecyclerView uavRecyclerView;

  @NonNull
  public final TextView uavTv;

  private FlyDjiZoneSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appRecyclerView, @NonNull TextView appTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView syncTv,
      @NonNull RecyclerView uavRecyclerView, @NonNull TextView uavTv) {
    this.rootView = rootView;
    this.appRecyclerView = appRecyclerView;
    this.appTv = appTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncTv = syncTv;
    this.uavRecyclerView = uavRecyclerView;
    this.uavTv = uavTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiZoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached below only when asked, and then
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fly_dji_zone_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiZoneSettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // Lookups run in this order: appRecyclerView, appTv, swipeRefreshLayout, syncTv,
    // uavRecyclerView, uavTv. Only the first missing view is reported, so if both syncTv and uavTv
    // are missing, the message names syncTv.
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
      // findChildViewById's result type comes from the assignment. A view with this id that is not
      // a SwipeRefreshLayout fails here with ClassCastException instead of the missing-view
      // message.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncTv;
      TextView syncTv = ViewBindings.findChildViewById(rootView, id);
      if (syncTv == null) {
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

      // The constructor runs only after all six lookups succeed, so no public field of the holder
      // is ever null.
      return new FlyDjiZoneSettingsFragmentBinding((LinearLayout) rootView, appRecyclerView, appTv,
          swipeRefreshLayout, syncTv, uavRecyclerView, uavTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
