/*
 * Binds the user_goods_renew_item layout. inflate builds the tree, and bind resolves nameTv,
 * priceTv, serviceTv, stateTv and renewBtn by id, throwing a NullPointerException naming the first
 * one not found. rootLayout is not looked up: it is the root view itself cast to LinearLayout, so
 * it and getRoot return the same object.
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

public final class UserGoodsRenewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final Button renewBtn;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView stateTv;

  private UserGoodsRenewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull TextView priceTv, @NonNull Button renewBtn, @NonNull LinearLayout rootLayout,
      @NonNull TextView serviceTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.renewBtn = renewBtn;
    this.rootLayout = rootLayout;
    this.serviceTv = serviceTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGoodsRenewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGoodsRenewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters from parent;
    // the addView below is the only attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_goods_renew_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGoodsRenewItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still holds the id that was
    // not found.
    int id;
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.renewBtn;
      Button renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; the cast fails if the layout's root is not
      // a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.serviceTv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      return new UserGoodsRenewItemBinding((LinearLayout) rootView, nameTv, priceTv, renewBtn,
          rootLayout, serviceTv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
