/*
 * Binds the user_goods_activity layout, exposing a text view, a Button, a RefreshLayout and the
 * TitleLayout. Either inflate overload creates the tree and hands it to bind, which finds the four
 * children by id and builds the binding. The first child not found aborts with a
 * NullPointerException naming its resource. No listeners are attached here, so handling the
 * button's clicks is up to the caller.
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

public final class UserGoodsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  private UserGoodsActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTv,
      @NonNull Button payBtn, @NonNull RefreshLayout refreshLayout,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.payBtn = payBtn;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; callers add getRoot() to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so inflate returns the layout root for bind. Attaching, if
    // asked for, is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_goods_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGoodsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run infoTv, payBtn, refreshLayout, titleLayout; those after the first one not found
    // are skipped.
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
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

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new UserGoodsActivityBinding((LinearLayout) rootView, infoTv, payBtn, refreshLayout,
          titleLayout);
    }
    // Reached only on a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
