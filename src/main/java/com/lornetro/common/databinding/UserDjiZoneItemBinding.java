/*
 * Binds the user_dji_zone_item layout. It exposes two text views, an image view, a plain View, a
 * SwitchButton from the kyleduo library and the root LinearLayout as typed fields. inflate builds
 * the tree and passes it to bind, which finds five children by id and reuses the root itself as
 * rootLayout. The binding sets no content or listeners on any of them.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class UserDjiZoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  /**
   * Same object as getRoot(); bind assigns it from the root view without an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * bind only finds this view by id and sets no checked-change listener on it.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView timeTv;

  private UserDjiZoneItemBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull TextView nameTv, @NonNull ImageView picImv, @NonNull LinearLayout rootLayout,
      @NonNull SwitchButton switchButton, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.nameTv = nameTv;
    this.picImv = picImv;
    this.rootLayout = rootLayout;
    this.switchButton = switchButton;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDjiZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDjiZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so that bind receives it rather than parent; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.user_dji_zone_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDjiZoneItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Five by-id lookups plus one cast. The cast step doesn't update id, so a later failure still
    // reports the view being sought; for example, a missing switchButton reports switchButton's
    // id.
    missingId: {
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      // No lookup here: the root is used directly, and a root that is not a LinearLayout throws
      // ClassCastException before switchButton is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and rootLayout return the same
      // instance.
      return new UserDjiZoneItemBinding((LinearLayout) rootView, lineView, nameTv, picImv,
          rootLayout, switchButton, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
