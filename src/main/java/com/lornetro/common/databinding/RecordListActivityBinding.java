/*
 * Binds the record_list_activity layout, a LinearLayout root with nine required children,
 * including a RefreshLayout, an RLinearLayout and an ItemLayout. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up each child and either returns an instance with
 * every field set or throws an exception naming the first ID it could not find.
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

import com.ruffian.library.widget.RLinearLayout;
import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

/**
 * Fields are public and final, so callers read the child views directly but can never replace
 * them.
 */
public final class RecordListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView kmTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final RLinearLayout timeLayout;

  @NonNull
  public final TextView timeTv;

  /**
   * Typed as ItemLayout, so the view with this ID must be that class or a subclass; any other
   * class makes bind fail with ClassCastException.
   */
  @NonNull
  public final ItemLayout userLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private RecordListActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImv,
      @NonNull TextView countTv, @NonNull TextView endTimeTv, @NonNull TextView kmTv,
      @NonNull RefreshLayout refreshLayout, @NonNull TextView startTimeTv,
      @NonNull RLinearLayout timeLayout, @NonNull TextView timeTv, @NonNull ItemLayout userLayout) {
    this.rootView = rootView;
    this.backImv = backImv;
    this.countTv = countTv;
    this.endTimeTv = endTimeTv;
    this.kmTv = kmTv;
    this.refreshLayout = refreshLayout;
    this.startTimeTv = startTimeTv;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container, so a caller that adds it somewhere later
    // must supply its own params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the layout params here; addView below does the actual
    // attaching.
    View root = inflater.inflate(R.layout.record_list_activity, parent, false);
    // A true flag with a null parent fails on this call, so the two arguments must be passed
    // consistently.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A missing view jumps past this block. For example, if kmTv is absent, backImv, countTv and
    // endTimeTv are found first, the search stops there, and the message names kmTv.
    missingId: {
      id = R.id.backImv;
      ImageView backImv = ViewBindings.findChildViewById(rootView, id);
      if (backImv == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.kmTv;
      TextView kmTv = ViewBindings.findChildViewById(rootView, id);
      if (kmTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userLayout;
      ItemLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class fails with ClassCastException.
      return new RecordListActivityBinding((LinearLayout) rootView, backImv, countTv, endTimeTv,
          kmTv, refreshLayout, startTimeTv, timeLayout, timeTv, userLayout);
    }
    // The resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
