/*
 * Binds the polygon-settings map screen layout: three image buttons and four included sections,
 * each included section kept as its own binding object. bind checks the seven ids in alphabetical
 * order, wrapping each included view through that class's bind as soon as it is found. It builds
 * the instance only when every lookup succeeds, and otherwise throws naming the first absent id.
 * Both inflate overloads end in bind.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserTemplatePolygonSettingsMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView configImv;

  @NonNull
  public final ImageView delImv;

  /**
   * Included sections are stored as the binding objects their classes' bind returns, not as raw
   * Views.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final MapLocationBinding mapLocation;

  @NonNull
  public final TemplateControlBinding templateControl;

  @NonNull
  public final ImageView zoneImv;

  private UserTemplatePolygonSettingsMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView configImv, @NonNull ImageView delImv,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull MapLocationBinding mapLocation, @NonNull TemplateControlBinding templateControl,
      @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.configImv = configImv;
    this.delImv = delImv;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.mapLocation = mapLocation;
    this.templateControl = templateControl;
    this.zoneImv = zoneImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplatePolygonSettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplatePolygonSettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build LayoutParams; the addView below does any attaching,
    // so root is the inflated view.
    View root = inflater.inflate(R.layout.user_template_polygon_settings_map_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplatePolygonSettingsMapFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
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
      // The section is found as a plain View and typed only by wrapping it; that nested bind runs
      // immediately, before the remaining ids are checked.
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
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

      // The lookup uses the snake-case id template_control, while the field is named
      // templateControl.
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

      // Requires a RelativeLayout root, else ClassCastException; the field set equals the
      // point-settings map binding's without changeImv and kmlTv.
      return new UserTemplatePolygonSettingsMapFragmentBinding((RelativeLayout) rootView, configImv,
          delImv, binding_mapControl, binding_mapLayout, binding_mapLocation, binding_templateControl,
          zoneImv);
    }
    // Example: with mapLayout absent, the message names mapLayout's full resource name, and
    // zoneImv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
