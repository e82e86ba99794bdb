/*
 * Binds the point-settings map screen layout: four image buttons, a text label and four included
 * sections, each included section wrapped in its own binding class. bind walks the ids in
 * alphabetical order and hands each included view to that class's bind as soon as it is found. It
 * constructs the instance only when all nine lookups succeed, and otherwise throws naming the
 * first absent id. Both inflate overloads end in bind.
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

import com.lornetro.common.R;

public final class UserTemplatePointSettingsMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changeImv;

  @NonNull
  public final ImageView configImv;

  @NonNull
  public final ImageView delImv;

  @NonNull
  public final TextView kmlTv;

  /**
   * The four included sections are stored as the objects returned by each binding class's bind,
   * not as plain Views.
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

  private UserTemplatePointSettingsMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changeImv, @NonNull ImageView configImv, @NonNull ImageView delImv,
      @NonNull TextView kmlTv, @NonNull MapControlBinding mapControl,
      @NonNull MapLayoutBinding mapLayout, @NonNull MapLocationBinding mapLocation,
      @NonNull TemplateControlBinding templateControl, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.changeImv = changeImv;
    this.configImv = configImv;
    this.delImv = delImv;
    this.kmlTv = kmlTv;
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
  public static UserTemplatePointSettingsMapFragmentBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // With a null parent, no LayoutParams are built from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplatePointSettingsMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching is done by the explicit
    // addView, so root stays the inflated view.
    View root = inflater.inflate(R.layout.user_template_point_settings_map_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplatePointSettingsMapFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out with id still set to the failing id; success always leaves
    // through the return at the end.
    missingId: {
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

      id = R.id.kmlTv;
      TextView kmlTv = ViewBindings.findChildViewById(rootView, id);
      if (kmlTv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      // Included sections are found as plain Views and get their type only by being wrapped; the
      // nested bind runs right away, before any of the later ids are checked.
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

      // This id is template_control in snake case, unlike the field templateControl and the other
      // ids here; the lookup depends on that exact name in the layout.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new UserTemplatePointSettingsMapFragmentBinding((RelativeLayout) rootView, changeImv,
          configImv, delImv, kmlTv, binding_mapControl, binding_mapLayout, binding_mapLocation,
          binding_templateControl, zoneImv);
    }
    // Example: if kmlTv is absent, the message is the prefix plus kmlTv's full resource name, even
    // if zoneImv is missing too, since kmlTv is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
