/*
 * Holds the views of the user_order_activity layout: a Button, three TextViews, a RefreshLayout
 * and a TitleLayout inside a LinearLayout root. Callers get an instance through inflate or bind;
 * inflate creates the tree and delegates to bind, which is the only path to the private
 * constructor. bind checks all six children before building the object, so either every field is
 * set or an exception is thrown.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Receives views that bind has already confirmed non-null; the fields keep those references for
   * the life of the binding.
   */
  private UserOrderActivityBinding(@NonNull LinearLayout rootView, @NonNull Button commitBtn,
      @NonNull TextView countTv, @NonNull TextView infoTv, @NonNull TextView moneyTv,
      @NonNull RefreshLayout refreshLayout, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.countTv = countTv;
    this.infoTv = infoTv;
    this.moneyTv = moneyTv;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_order_activity, parent, false);
    // When attachToParent is true the inflated root is added to parent as its last child; parent
    // must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each search so that on failure it still names the view that was
    // not found; for example, a missing refreshLayout breaks out after four successful lookups and
    // the message is built from R.id.refreshLayout.
    missingId: {
      id = R.id.commitBtn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.moneyTv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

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

      return new UserOrderActivityBinding((LinearLayout) rootView, commitBtn, countTv, infoTv,
          moneyTv, refreshLayout, titleLayout);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
