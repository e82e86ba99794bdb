/*
 * Binds one user_order_item layout, a RelativeLayout root with a CheckBox and four TextViews whose
 * ids end in money, name, tag and time. inflate creates the tree and passes it to bind, which
 * resolves the children by id and builds the binding only when all are present. Unlike the other
 * views, userOrderItemRelativeLayout is not searched for; bind takes it from the root itself, so
 * that field and getRoot() refer to the same object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox userOrderItemCheckBox;

  /**
   * Same object as rootView; it is set from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout userOrderItemRelativeLayout;

  @NonNull
  public final TextView userOrderItemTextViewMoney;

  @NonNull
  public final TextView userOrderItemTextViewName;

  @NonNull
  public final TextView userOrderItemTextViewTag;

  @NonNull
  public final TextView userOrderItemTextViewTime;

  private UserOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox userOrderItemCheckBox,
      @NonNull RelativeLayout userOrderItemRelativeLayout,
      @NonNull TextView userOrderItemTextViewMoney, @NonNull TextView userOrderItemTextViewName,
      @NonNull TextView userOrderItemTextViewTag, @NonNull TextView userOrderItemTextViewTime) {
    this.rootView = rootView;
    this.userOrderItemCheckBox = userOrderItemCheckBox;
    this.userOrderItemRelativeLayout = userOrderItemRelativeLayout;
    this.userOrderItemTextViewMoney = userOrderItemTextViewMoney;
    this.userOrderItemTextViewName = userOrderItemTextViewName;
    this.userOrderItemTextViewTag = userOrderItemTextViewTag;
    this.userOrderItemTextViewTime = userOrderItemTextViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; passing parent only lets the inflater give the root layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.user_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is kept in a local and id is set before each search, so a break leaves id at
    // the failing view; if user_order_item_TextView_tag is absent, the CheckBox, money and name
    // lookups have already succeeded and the exception names the tag id.
    missingId: {
      id = R.id.user_order_item_CheckBox;
      CheckBox userOrderItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userOrderItemCheckBox == null) {
        break missingId;
      }

      // No lookup here: the root view itself is used as this field, and the cast throws
      // ClassCastException if the root is some other type.
      RelativeLayout userOrderItemRelativeLayout = (RelativeLayout) rootView;

      id = R.id.user_order_item_TextView_money;
      TextView userOrderItemTextViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (userOrderItemTextViewMoney == null) {
        break missingId;
      }

      id = R.id.user_order_item_TextView_name;
      TextView userOrderItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userOrderItemTextViewName == null) {
        break missingId;
      }

      id = R.id.user_order_item_TextView_tag;
      TextView userOrderItemTextViewTag = ViewBindings.findChildViewById(rootView, id);
      if (userOrderItemTextViewTag == null) {
        break missingId;
      }

      id = R.id.user_order_item_TextView_time;
      TextView userOrderItemTextViewTime = ViewBindings.findChildViewById(rootView, id);
      if (userOrderItemTextViewTime == null) {
        break missingId;
      }

      return new UserOrderItemBinding((RelativeLayout) rootView, userOrderItemCheckBox,
          userOrderItemRelativeLayout, userOrderItemTextViewMoney, userOrderItemTextViewName,
          userOrderItemTextViewTag, userOrderItemTextViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
