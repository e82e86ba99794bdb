/*
 * Binds the template_settings_activity layout, whose root is a DrawerLayout, to typed fields: the
 * drawer, a map container, an image view, a title bar and the included settings panel. inflate
 * builds the tree and bind resolves each id in turn, handing the include to
 * TemplateSettingsBinding.bind. The private constructor then stores the results.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class TemplateSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field has no id check.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ImageView moreImv;

  /**
   * Nested binding for the included settings layout; its children are reached through this
   * object's fields.
   */
  @NonNull
  public final TemplateSettingsBinding templateSettings;

  @NonNull
  public final TitleLayout titleLayout;

  private TemplateSettingsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout mapLayout,
      @NonNull ImageView moreImv, @NonNull TemplateSettingsBinding templateSettings,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mapLayout = mapLayout;
    this.moreImv = moreImv;
    this.templateSettings = templateSettings;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSettingsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException before a missing child could be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.moreImv;
      ImageView moreImv = ViewBindings.findChildViewById(rootView, id);
      if (moreImv == null) {
        break missingId;
      }

      id = R.id.templateSettings;
      View templateSettings = ViewBindings.findChildViewById(rootView, id);
      if (templateSettings == null) {
        break missingId;
      }
      TemplateSettingsBinding binding_templateSettings = TemplateSettingsBinding.bind(templateSettings);

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new TemplateSettingsActivityBinding((DrawerLayout) rootView, drawerLayout, mapLayout,
          moreImv, binding_templateSettings, titleLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
