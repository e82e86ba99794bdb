/*
 * Binds the user_goods_activity_v3 layout, exposing its infoTv text, payBtn button, refresh layout
 * and title bar. Both inflate overloads end in bind, so a freshly inflated tree and an existing
 * one go through the same checks. Four children are looked up by id in a fixed order, and a
 * NullPointerException naming the first missing one is thrown. The root view is cast to
 * LinearLayout.
 */
package com.lornetro.libv3.databinding;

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

import com.lornetro.libv3.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

public final class UserGoodsActivityV3Binding implements ViewBinding {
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

  private UserGoodsActivityV3Binding(@NonNull LinearLayout rootView, @NonNull TextView infoTv,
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

  /**
   * Shorthand for inflating without a parent; the root then gets no layout parameters from a
   * container.
   */
  @NonNull
  public static UserGoodsActivityV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGoodsActivityV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_goods_activity_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGoodsActivityV3Binding bind(@NonNull View rootView) {
    // On any failed lookup, control leaves the labelled block with id still set to the failed id;
    // for example, a layout lacking payBtn reports payBtn even though infoTv was found.
    int id;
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

      // Reached only when all four lookups succeeded.
      return new UserGoodsActivityV3Binding((LinearLayout) rootView, infoTv, payBtn, refreshLayout,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
