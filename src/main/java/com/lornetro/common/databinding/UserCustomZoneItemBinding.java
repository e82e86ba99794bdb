/*
 * Binds the user_custom_zone_item layout, whose root is a SwipeLayout holding five required
 * children. inflate creates the tree and passes the root to bind. bind looks up the children in
 * field order, stops at the first one absent and throws a NullPointerException with that id's
 * name. On success, the private constructor stores the root and all five views.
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
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class UserCustomZoneItemBinding implements ViewBinding {
  /**
   * bind casts the given view to SwipeLayout, so only a root of that type can be bound.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * The view under the common_item_ImageView_del id is bound as a TextView, so it must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView userCustomZoneItemImageViewType;

  @NonNull
  public final RelativeLayout userCustomZoneItemRelativeLayout;

  @NonNull
  public final SwitchButton userCustomZoneItemSwitchButton;

  @NonNull
  public final TextView userCustomZoneItemTextViewName;

  private UserCustomZoneItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel,
      @NonNull ImageView userCustomZoneItemImageViewType,
      @NonNull RelativeLayout userCustomZoneItemRelativeLayout,
      @NonNull SwitchButton userCustomZoneItemSwitchButton,
      @NonNull TextView userCustomZoneItemTextViewName) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.userCustomZoneItemImageViewType = userCustomZoneItemImageViewType;
    this.userCustomZoneItemRelativeLayout = userCustomZoneItemRelativeLayout;
    this.userCustomZoneItemSwitchButton = userCustomZoneItemSwitchButton;
    this.userCustomZoneItemTextViewName = userCustomZoneItemTextViewName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCustomZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: the caller places the root, and its layout_ attributes get
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCustomZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root, not parent, hence false here; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_custom_zone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCustomZoneItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed check breaks to the throw. For example, with the switch missing, the delete text,
    // type image and inner RelativeLayout are found, id holds the switch's id, and the name lookup
    // never runs.
    missingId: {
      id = R.id.common_item_ImageView_del;
      // A view of another class under this id makes this typed assignment throw ClassCastException
      // instead of breaking.
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.user_custom_zone_item_ImageView_type;
      ImageView userCustomZoneItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (userCustomZoneItemImageViewType == null) {
        break missingId;
      }

      id = R.id.user_custom_zone_item_RelativeLayout;
      RelativeLayout userCustomZoneItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCustomZoneItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.user_custom_zone_item_SwitchButton;
      SwitchButton userCustomZoneItemSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (userCustomZoneItemSwitchButton == null) {
        break missingId;
      }

      id = R.id.user_custom_zone_item_TextView_name;
      TextView userCustomZoneItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userCustomZoneItemTextViewName == null) {
        break missingId;
      }

      return new UserCustomZoneItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          userCustomZoneItemImageViewType, userCustomZoneItemRelativeLayout,
          userCustomZoneItemSwitchButton, userCustomZoneItemTextViewName);
    }
    // Resolves the failed id to its resource name through the root view's Resources for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
