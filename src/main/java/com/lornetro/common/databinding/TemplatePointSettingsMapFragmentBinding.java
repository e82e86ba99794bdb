/*
 * Wraps the view tree of the template_point_settings_map_fragment layout in typed, non-null fields
 * so callers avoid repeated id lookups. Either inflate overload builds the tree and passes it to
 * bind. bind finds each required child by id, wraps each included sub-layout in its own binding
 * object, and hands everything to the private constructor. A built instance therefore has every
 * field set; a layout lacking any listed id fails in bind with an exception naming that id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class TemplatePointSettingsMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changeImv;

  @NonNull
  public final ImageView configImv;

  @NonNull
  public final ImageView delImv;

  /**
   * Holds a nested binding object rather than a raw view, so the included layout's children are
   * reached through its fields.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final MapLocationBinding mapLocation;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TemplateControlBinding templateControl;

  @NonNull
  public final ImageView zoneImv;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private TemplatePointSettingsMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changeImv, @NonNull ImageView configImv, @NonNull ImageView delImv,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull MapLocationBinding mapLocation, @NonNull LinearLayout settingsLayout,
      @NonNull TemplateControlBinding templateControl, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.changeImv = changeImv;
    this.configImv = configImv;
    this.delImv = delImv;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.mapLocation = mapLocation;
    this.settingsLayout = settingsLayout;
    this.templateControl = templateControl;
    this.zoneImv = zoneImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePointSettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePointSettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that a non-null parent only supplies the root's layout
    // params; addView below does the attach and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_point_settings_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePointSettingsMapFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Every lookup first stores its id in id, so a break leaves the failing view's id for the
      // error message below.
      id = R.id.changeImv;
      ImageView changeImv = ViewBindings.findChildViewById(rootView, id);
      if (changeImv == null) {
        break missingId;
      }

      id = R.id.configImv;
      ImageView configImv = ViewBindings.findChildViewById(rootView, id);
      if (configImv == null) {
        break missingId;
      }

      id = R.id.delImv;
      ImageView delImv = ViewBindings.findChildViewById(rootView, id);
      if (delImv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // Runs only once the include's root is found; MapControlBinding.bind then resolves the
      // children inside it.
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

      id = R.id.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.template_control;
      View templateControl = ViewBindings.findChildViewById(rootView, id);
      if (templateControl == null) {
        break missingId;
      }
      TemplateControlBinding binding_templateControl = TemplateControlBinding.bind(templateControl);

      id = R.id.zoneImv;
      ImageView zoneImv = ViewBindings.findChildViewById(rootView, id);
      if (zoneImv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException after all lookups have passed.
      return new TemplatePointSettingsMapFragmentBinding((RelativeLayout) rootView, changeImv,
          configImv, delImv, binding_mapControl, binding_mapLayout, binding_mapLocation,
          settingsLayout, binding_templateControl, zoneImv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so a missing zoneImv gives a message ending in :id/zoneImv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
