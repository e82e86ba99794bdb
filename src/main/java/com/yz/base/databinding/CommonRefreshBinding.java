/*
 * Holds the common_refresh layout's RelativeLayout root together with its RecyclerView and
 * SwipeRefreshLayout, each resolved once so callers use the fields directly. inflate builds the
 * view tree and passes its root to bind. bind looks up both children in a fixed order and either
 * returns a complete binding or throws, naming the id that is absent.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonRefreshRecyclerView;

  @NonNull
  public final SwipeRefreshLayout commonRefreshSwipeRefreshLayout;

  private CommonRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonRefreshRecyclerView,
      @NonNull SwipeRefreshLayout commonRefreshSwipeRefreshLayout) {
    this.rootView = rootView;
    this.commonRefreshRecyclerView = commonRefreshRecyclerView;
    this.commonRefreshSwipeRefreshLayout = commonRefreshSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.common_refresh_RecyclerView;
      RecyclerView commonRefreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.common_refresh_SwipeRefreshLayout;
      SwipeRefreshLayout commonRefreshSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshSwipeRefreshLayout == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed, and the cast requires the layout's
      // root to be a RelativeLayout.
      return new CommonRefreshBinding((RelativeLayout) rootView, commonRefreshRecyclerView,
          commonRefreshSwipeRefreshLayout);
    }
    // Here id still holds the lookup that failed. If the RecyclerView is missing, the
    // SwipeRefreshLayout is never checked and the message names common_refresh_RecyclerView in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
