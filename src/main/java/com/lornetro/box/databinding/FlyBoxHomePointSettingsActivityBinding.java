/*
 * Binds a RelativeLayout-rooted screen holding a TitleLayout, a SignSeekBar and three included map
 * sections. Plain views are stored as found. Each included section is found by its id and then
 * passed to that section's own binding's bind, so the map parts are exposed as nested bindings.
 * bind works through the ids in a fixed order and throws on the first missing one.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;
import com.lornetro.common.databinding.MapControlBinding;
import com.lornetro.common.databinding.MapLayoutBinding;
import com.lornetro.common.databinding.MapLocationBinding;
import com.yz.base.ui.view.TitleLayout;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class FlyBoxHomePointSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a nested binding rather than a View: the section's views are reached through it,
   * and its root is the child found under R.id.mapControl.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final MapLocationBinding mapLocation;

  @NonNull
  public final SignSeekBar signSeekBar;

  @NonNull
  public final TitleLayout titleLayout;

  private FlyBoxHomePointSettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull MapLocationBinding mapLocation, @NonNull SignSeekBar signSeekBar,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.mapLocation = mapLocation;
    this.signSeekBar = signSeekBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxHomePointSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxHomePointSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached hands bind the layout root. attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fly_box_home_point_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxHomePointSettingsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its search, so a break reports the first absent one. The order is
    // mapControl, mapLayout, mapLocation, signSeekBar, then titleLayout.
    missingId: {
      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before mapLayout and the later ids
      // are looked up. Any failure inside the included section's own binding therefore comes from
      // this call rather than from the missingId path.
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

      id = R.id.signSeekBar;
      SignSeekBar signSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (signSeekBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Only the root is cast, and a non-RelativeLayout root throws ClassCastException. The three
      // map fields receive the nested bindings, not the raw container views.
      return new FlyBoxHomePointSettingsActivityBinding((RelativeLayout) rootView,
          binding_mapControl, binding_mapLayout, binding_mapLocation, signSeekBar, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
