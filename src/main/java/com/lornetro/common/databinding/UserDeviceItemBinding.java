/*
 * Gives typed access to the views of the user_device_item layout, whose root is a SwipeLayout from
 * the swipe library. Callers either inflate the layout through one of the two inflate overloads or
 * pass an existing root to bind, and both paths end in bind. bind checks the six child views one
 * by one in a fixed order and constructs the object only when all six are present. Otherwise it
 * throws with the name of the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.lornetro.common.R;

public final class UserDeviceItemBinding implements ViewBinding {
  /**
   * bind casts the incoming root to SwipeLayout, so the layout's top element must be that type or
   * a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Despite the ImageView in its name and id, this is declared and looked up as a TextView, so
   * callers get TextView methods only. The same R.id.common_item_ImageView_del is also used by
   * UserPersonnelItemBinding and UserTemplateActionSettingsItemBinding.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView userDeviceItemImageViewType;

  @NonNull
  public final RelativeLayout userDeviceItemRelativeLayout;

  @NonNull
  public final TextView userDeviceItemTextViewName;

  @NonNull
  public final TextView userDeviceItemTextViewNum;

  @NonNull
  public final TextView userDeviceItemTextViewUser;

  private UserDeviceItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView userDeviceItemImageViewType,
      @NonNull RelativeLayout userDeviceItemRelativeLayout,
      @NonNull TextView userDeviceItemTextViewName, @NonNull TextView userDeviceItemTextViewNum,
      @NonNull TextView userDeviceItemTextViewUser) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.userDeviceItemImageViewType = userDeviceItemImageViewType;
    this.userDeviceItemRelativeLayout = userDeviceItemRelativeLayout;
    this.userDeviceItemTextViewName = userDeviceItemTextViewName;
    this.userDeviceItemTextViewNum = userDeviceItemTextViewNum;
    this.userDeviceItemTextViewUser = userDeviceItemTextViewUser;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that bind always receives the inflated root itself; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.user_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // The break skips the constructor call and lands on the throw with id still holding the id
    // that failed. For example, a layout without user_device_item_TextView_num passes the first
    // four lookups and fails with R.id.user_device_item_TextView_num.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.user_device_item_ImageView_type;
      ImageView userDeviceItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceItemImageViewType == null) {
        break missingId;
      }

      id = R.id.user_device_item_RelativeLayout;
      RelativeLayout userDeviceItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.user_device_item_TextView_name;
      TextView userDeviceItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceItemTextViewName == null) {
        break missingId;
      }

      id = R.id.user_device_item_TextView_num;
      TextView userDeviceItemTextViewNum = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceItemTextViewNum == null) {
        break missingId;
      }

      id = R.id.user_device_item_TextView_user;
      TextView userDeviceItemTextViewUser = ViewBindings.findChildViewById(rootView, id);
      if (userDeviceItemTextViewUser == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets every public field
      // carry @NonNull.
      return new UserDeviceItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          userDeviceItemImageViewType, userDeviceItemRelativeLayout, userDeviceItemTextViewName,
          userDeviceItemTextViewNum, userDeviceItemTextViewUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
