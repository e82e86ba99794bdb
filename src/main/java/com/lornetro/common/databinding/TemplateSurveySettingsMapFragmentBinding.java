/*
 * Binds the template_survey_settings_map_fragment layout, rooted in a RelativeLayout, to typed
 * fields. These are two image views, a SeekView, and five included sub-layouts, each wrapped in
 * its own binding. inflate produces the tree, and bind walks the ids in a fixed order, binding
 * each include as soon as its root is found, then passes all results to the private constructor.
 * Compared with TemplatePointSettingsMapFragmentBinding, it adds lineIndexControl and seekView and
 * lacks the change, config and settings views.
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
import com.lornetro.common.ui.view.SeekView;

public final class TemplateSurveySettingsMapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delImv;

  /**
   * Nested binding found under the id line_index_control; a failure message shows that snake-case
   * resource name, not the field name.
   */
  @NonNull
  public final LineIndexControlBinding lineIndexControl;

  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final MapLocationBinding mapLocation;

  @NonNull
  public final SeekView seekView;

  @NonNull
  public final TemplateControlBinding templateControl;

  @NonNull
  public final ImageView zoneImv;

  /**
   * Private; instances come only from bind, after all eight lookups succeed.
   */
  private TemplateSurveySettingsMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delImv, @NonNull LineIndexControlBinding lineIndexControl,
      @NonNull MapControlBinding mapControl, @NonNull MapLayoutBinding mapLayout,
      @NonNull MapLocationBinding mapLocation, @NonNull SeekView seekView,
      @NonNull TemplateControlBinding templateControl, @NonNull ImageView zoneImv) {
    this.rootView = rootView;
    this.delImv = delImv;
    this.lineIndexControl = lineIndexControl;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.mapLocation = mapLocation;
    this.seekView = seekView;
    this.templateControl = templateControl;
    this.zoneImv = zoneImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSurveySettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSurveySettingsMapFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens below through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.template_survey_settings_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSurveySettingsMapFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.delImv;
      ImageView delImv = ViewBindings.findChildViewById(rootView, id);
      if (delImv == null) {
        break missingId;
      }

      // The include's id is checked on the outer tree first; only then does the nested bind look
      // inside the include.
      id = R.id.line_index_control;
      View lineIndexControl = ViewBindings.findChildViewById(rootView, id);
      if (lineIndexControl == null) {
        break missingId;
      }
      LineIndexControlBinding binding_lineIndexControl = LineIndexControlBinding.bind(lineIndexControl);

      id = R.id.mapControl;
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

      id = R.id.seekView;
      SeekView seekView = ViewBindings.findChildViewById(rootView, id);
      if (seekView == null) {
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

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // RelativeLayout.
      return new TemplateSurveySettingsMapFragmentBinding((RelativeLayout) rootView, delImv,
          binding_lineIndexControl, binding_mapControl, binding_mapLayout, binding_mapLocation,
          seekView, binding_templateControl, zoneImv);
    }
    // For a missing include, the reported name is the include's id, such as one ending in
    // :id/template_control, not a child inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
