/*
 * Binds the wxga_template_settings_activity layout, a DrawerLayout root holding a FrameLayout, an
 * ImageView, an included settings sub-layout and a TitleLayout. The root is stored twice, as the
 * private rootView and as the public drawerLayout field, so the drawer is also reachable under its
 * layout id. bind resolves the other children by id in a fixed order and wraps the include in
 * WxgaTemplateSettingsBinding. It throws a NullPointerException naming the first id not found.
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

/**
 * 模板设置
 */
public final class WxgaTemplateSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; it is a cast of the root, not a separate lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ImageView moreImv;

  @NonNull
  public final WxgaTemplateSettingsBinding templateSettings;

  @NonNull
  public final TitleLayout titleLayout;

  private WxgaTemplateSettingsActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout mapLayout,
      @NonNull ImageView moreImv, @NonNull WxgaTemplateSettingsBinding templateSettings,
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
  public static WxgaTemplateSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the DrawerLayout root rather than parent. If
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static WxgaTemplateSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxga_template_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxgaTemplateSettingsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast rather than looked up, so it needs no null check. A root that is not a
      // DrawerLayout throws a ClassCastException before any child lookup.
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
      // The include's root is wrapped only after its null check. The nested binding is discarded
      // if titleLayout is then missing.
      WxgaTemplateSettingsBinding binding_templateSettings = WxgaTemplateSettingsBinding.bind(templateSettings);

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new WxgaTemplateSettingsActivityBinding((DrawerLayout) rootView, drawerLayout,
          mapLayout, moreImv, binding_templateSettings, titleLayout);
    }
    // For example, when only moreImv is absent, id is R.id.moreImv and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
