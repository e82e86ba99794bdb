/*
 * Binds the user_simulator_settings_activity layout, a RelativeLayout root holding three included
 * sub-layouts, a SwitchButton and a TitleLayout. For each include, bind finds the include's root
 * view by id and wraps it in that sub-layout's own binding class. Callers therefore reach nested
 * views through mapControl, mapLayout and mapLocation. Lookups run in a fixed order, and the first
 * missing id stops binding with a NullPointerException that names it.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

/**
 * 模拟器设置
 */
public final class UserSimulatorSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object for the included sub-layout rather than a View, so its inner views are
   * reached through it.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final MapLocationBinding mapLocation;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleLayout titleLayout;

  private UserSimulatorSettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull MapLocationBinding mapLocation, @NonNull SwitchButton switchButton,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.mapLocation = mapLocation;
    this.switchButton = switchButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSimulatorSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSimulatorSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. It is attached to
    // parent separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_simulator_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSimulatorSettingsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in this order: mapControl, mapLayout, mapLocation, switchButton, titleLayout. id
    // is set before each search, so the error path after the block reports the one that failed.
    missingId: {
      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing include never reaches it. A
      // nested binding already built is dropped if a later sibling turns out to be missing.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

      id = R.id.mapLocation;
      View mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }
      MapLocationBinding binding_mapLocation = MapLocationBinding.bind(mapLocation);

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with another root type fails with a
      // ClassCastException, not the missing-id error.
      return new UserSimulatorSettingsActivityBinding((RelativeLayout) rootView, binding_mapControl,
          binding_mapLayout, binding_mapLocation, switchButton, titleLayout);
    }
    // For example, if only the switch is absent, id is R.id.switchButton and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
