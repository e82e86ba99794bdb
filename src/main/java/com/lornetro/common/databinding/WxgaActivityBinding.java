/*
 * Binds the wxga_activity layout, a RelativeLayout root with an included control sub-layout, a
 * FrameLayout and an ImageView. bind finds the include's root by id and wraps it in
 * MainControlBinding, then looks up the other two views. It stops at the first missing id with a
 * NullPointerException that names it. inflate creates the tree and hands its root to bind.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class WxgaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included sub-layout's binding object, so that sub-layout's views are reached through
   * it rather than through this class.
   */
  @NonNull
  public final MainControlBinding mainControl;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ImageView versionImv;

  private WxgaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MainControlBinding mainControl, @NonNull FrameLayout mainLayout,
      @NonNull ImageView versionImv) {
    this.rootView = rootView;
    this.mainControl = mainControl;
    this.mainLayout = mainLayout;
    this.versionImv = versionImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxgaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the returned view is the layout root rather than parent. A null
   * parent with attachToParent true throws at addView.
   */
  @NonNull
  public static WxgaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxga_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxgaActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mainControl;
      View mainControl = ViewBindings.findChildViewById(rootView, id);
      if (mainControl == null) {
        break missingId;
      }
      // Bound only after the include's root was found. If mainLayout or versionImv is missing
      // afterwards, this nested binding is dropped along with the rest.
      MainControlBinding binding_mainControl = MainControlBinding.bind(mainControl);

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.versionImv;
      ImageView versionImv = ViewBindings.findChildViewById(rootView, id);
      if (versionImv == null) {
        break missingId;
      }

      return new WxgaActivityBinding((RelativeLayout) rootView, binding_mainControl, mainLayout,
          versionImv);
    }
    // With mainControl present but mainLayout absent, id here is R.id.mainLayout, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
