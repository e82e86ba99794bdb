/*
 * Wraps the views of the device_item layout, which has a SwipeLayout root, in one object with a
 * public, non-null field for each of its six child views. inflate builds the layout and hands its
 * root to bind, and bind may also be used on a root that already exists. bind checks each id in
 * turn and either returns a complete instance or throws, naming the first id it could not find.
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

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Looked up with the id common_item_ImageView_del, the same id CustomZoneItemBinding uses, and
   * stored as a TextView, so that view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView deviceItemImageViewType;

  @NonNull
  public final RelativeLayout deviceItemRelativeLayout;

  @NonNull
  public final TextView deviceItemTextViewName;

  @NonNull
  public final TextView deviceItemTextViewNum;

  @NonNull
  public final TextView deviceItemTextViewUser;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DeviceItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView deviceItemImageViewType,
      @NonNull RelativeLayout deviceItemRelativeLayout, @NonNull TextView deviceItemTextViewName,
      @NonNull TextView deviceItemTextViewNum, @NonNull TextView deviceItemTextViewUser) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.deviceItemImageViewType = deviceItemImageViewType;
    this.deviceItemRelativeLayout = deviceItemRelativeLayout;
    this.deviceItemTextViewName = deviceItemTextViewName;
    this.deviceItemTextViewNum = deviceItemTextViewNum;
    this.deviceItemTextViewUser = deviceItemTextViewUser;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the row. If attachToParent is true, the row is then added with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.device_item_ImageView_type;
      // Each lookup overwrites id first, so when a later check fails the exception names that view
      // rather than an earlier one.
      ImageView deviceItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemImageViewType == null) {
        break missingId;
      }

      id = R.id.device_item_RelativeLayout;
      RelativeLayout deviceItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.device_item_TextView_name;
      TextView deviceItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemTextViewName == null) {
        break missingId;
      }

      id = R.id.device_item_TextView_num;
      TextView deviceItemTextViewNum = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemTextViewNum == null) {
        break missingId;
      }

      id = R.id.device_item_TextView_user;
      TextView deviceItemTextViewUser = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemTextViewUser == null) {
        break missingId;
      }

      // Casting the root requires a SwipeLayout; a different root type throws ClassCastException
      // here.
      return new DeviceItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          deviceItemImageViewType, deviceItemRelativeLayout, deviceItemTextViewName,
          deviceItemTextViewNum, deviceItemTextViewUser);
    }
    // For example, with device_item_TextView_num absent, the first four lookups succeed, the fifth
    // breaks out, and the message ends in the resource name for id/device_item_TextView_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
