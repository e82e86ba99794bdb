/*
 * Wraps one inflated settings-item row whose root is a RelativeLayout holding a type icon, a name
 * label, a switch and a divider view, so callers reach each child through a final field instead of
 * repeated lookups. Instances come only from inflate, which inflates the layout and hands the root
 * to bind, or from bind on an existing root. bind checks each required child in turn and fails
 * with the resource name of the first one that is absent. All fields are fixed at construction,
 * and getRoot returns the root.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class FlyCustonZoneSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flySettingsCustonZoneItemImageViewType;

  /**
   * Same object as the root view: bind fills it by casting rootView rather than looking it up, so
   * this field and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout flySettingsCustonZoneItemRelativeLayout;

  @NonNull
  public final SwitchButton flySettingsCustonZoneItemSwitchButton;

  @NonNull
  public final TextView flySettingsCustonZoneItemTextViewName;

  @NonNull
  public final View flySettingsCustonZoneItemViewLine;

  private FlyCustonZoneSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flySettingsCustonZoneItemImageViewType,
      @NonNull RelativeLayout flySettingsCustonZoneItemRelativeLayout,
      @NonNull SwitchButton flySettingsCustonZoneItemSwitchButton,
      @NonNull TextView flySettingsCustonZoneItemTextViewName,
      @NonNull View flySettingsCustonZoneItemViewLine) {
    this.rootView = rootView;
    this.flySettingsCustonZoneItemImageViewType = flySettingsCustonZoneItemImageViewType;
    this.flySettingsCustonZoneItemRelativeLayout = flySettingsCustonZoneItemRelativeLayout;
    this.flySettingsCustonZoneItemSwitchButton = flySettingsCustonZoneItemSwitchButton;
    this.flySettingsCustonZoneItemTextViewName = flySettingsCustonZoneItemTextViewName;
    this.flySettingsCustonZoneItemViewLine = flySettingsCustonZoneItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCustonZoneSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCustonZoneSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // layout's root attributes without adding the view. It is added below only when asked, and
    // attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fly_custon_zone_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCustonZoneSettingsItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.fly_settings_custon_zone_item_ImageView_type;
      ImageView flySettingsCustonZoneItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (flySettingsCustonZoneItemImageViewType == null) {
        break missingId;
      }

      // Cast rather than found, because the root itself is this RelativeLayout. A root of any
      // other type throws ClassCastException here, after the icon check has already passed.
      RelativeLayout flySettingsCustonZoneItemRelativeLayout = (RelativeLayout) rootView;

      id = R.id.fly_settings_custon_zone_item_SwitchButton;
      SwitchButton flySettingsCustonZoneItemSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (flySettingsCustonZoneItemSwitchButton == null) {
        break missingId;
      }

      id = R.id.fly_settings_custon_zone_item_TextView_name;
      TextView flySettingsCustonZoneItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (flySettingsCustonZoneItemTextViewName == null) {
        break missingId;
      }

      id = R.id.fly_settings_custon_zone_item_View_line;
      View flySettingsCustonZoneItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (flySettingsCustonZoneItemViewLine == null) {
        break missingId;
      }

      return new FlyCustonZoneSettingsItemBinding((RelativeLayout) rootView,
          flySettingsCustonZoneItemImageViewType, flySettingsCustonZoneItemRelativeLayout,
          flySettingsCustonZoneItemSwitchButton, flySettingsCustonZoneItemTextViewName,
          flySettingsCustonZoneItemViewLine);
    }
    // getResourceName turns the stored int ID into its full package:type/entry name. The ID
    // reported is whichever check ran last, so if both the switch and the name label are missing,
    // only the switch is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
