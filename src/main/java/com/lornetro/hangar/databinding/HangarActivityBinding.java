/*
 * Binds the hangar_activity layout to typed fields so the screen can reach its views without
 * repeated lookups. A caller either inflates the layout through an inflate method or passes an
 * existing root to bind, and both paths end in bind. bind looks up each required child by id,
 * wraps the five included sub-layouts in their own binding classes, and builds an immutable
 * holder. The root must be a RelativeLayout and every listed id must be present, or binding fails
 * with an exception.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.databinding.CtrlMsgLayoutBinding;
import com.lornetro.common.databinding.FlyMapControlBinding;
import com.lornetro.common.databinding.FlyVideoMapBinding;
import com.lornetro.common.databinding.MapControlBinding;
import com.lornetro.hangar.R;
import com.yz.base.ui.view.RefreshLayout;

public final class HangarActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout centerLayout;

  /**
   * This is a binding for an included sub-layout rather than a raw view, so that layout's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final CtrlMsgLayoutBinding ctrlMsglayout;

  @NonNull
  public final TextView ctrlTv;

  @NonNull
  public final FlyMapControlBinding flyMapControl;

  @NonNull
  public final FlyVideoMapBinding flyVideoMap;

  /**
   * The binding class is defined in this package, so its four buttons are reached as
   * hangarControl.instructFlyBtn and the like.
   */
  @NonNull
  public final HangarControlBinding hangarControl;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RefreshLayout instructRefreshLayout;

  @NonNull
  public final ImageView leftImv;

  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final ImageView shareCodeImv;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final FrameLayout templateLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout weatherLayout;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before construction.
   */
  private HangarActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout centerLayout, @NonNull CtrlMsgLayoutBinding ctrlMsglayout,
      @NonNull TextView ctrlTv, @NonNull FlyMapControlBinding flyMapControl,
      @NonNull FlyVideoMapBinding flyVideoMap, @NonNull HangarControlBinding hangarControl,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull RefreshLayout instructRefreshLayout, @NonNull ImageView leftImv,
      @NonNull MapControlBinding mapControl, @NonNull ImageView shareCodeImv,
      @NonNull LinearLayout stateLayout, @NonNull FrameLayout templateLayout,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout weatherLayout) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.ctrlMsglayout = ctrlMsglayout;
    this.ctrlTv = ctrlTv;
    this.flyMapControl = flyMapControl;
    this.flyVideoMap = flyVideoMap;
    this.hangarControl = hangarControl;
    this.horizontalScrollView = horizontalScrollView;
    this.instructRefreshLayout = instructRefreshLayout;
    this.leftImv = leftImv;
    this.mapControl = mapControl;
    this.shareCodeImv = shareCodeImv;
    this.stateLayout = stateLayout;
    this.templateLayout = templateLayout;
    this.topLayout = topLayout;
    this.weatherLayout = weatherLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; use the
    // three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attachment
    // is always false here and is done by addView below. Passing attachToParent as true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hangar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching. Breaking out of this block therefore leaves
    // id holding the first id that was not found, and the code after the block turns that id into
    // the error message.
    missingId: {
      id = R.id.centerLayout;
      // The lookup searches below rootView, so a view need not be a direct child to be found; a
      // null result means the id is absent from this tree.
      FrameLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.ctrlMsglayout;
      View ctrlMsglayout = ViewBindings.findChildViewById(rootView, id);
      if (ctrlMsglayout == null) {
        break missingId;
      }
      // The included layout's root is wrapped only after its null check, so the sub-binding is
      // always built from a view that exists.
      CtrlMsgLayoutBinding binding_ctrlMsglayout = CtrlMsgLayoutBinding.bind(ctrlMsglayout);

      id = R.id.ctrlTv;
      TextView ctrlTv = ViewBindings.findChildViewById(rootView, id);
      if (ctrlTv == null) {
        break missingId;
      }

      id = R.id.flyMapControl;
      View flyMapControl = ViewBindings.findChildViewById(rootView, id);
      if (flyMapControl == null) {
        break missingId;
      }
      FlyMapControlBinding binding_flyMapControl = FlyMapControlBinding.bind(flyMapControl);

      id = R.id.flyVideoMap;
      View flyVideoMap = ViewBindings.findChildViewById(rootView, id);
      if (flyVideoMap == null) {
        break missingId;
      }
      FlyVideoMapBinding binding_flyVideoMap = FlyVideoMapBinding.bind(flyVideoMap);

      id = R.id.hangarControl;
      View hangarControl = ViewBindings.findChildViewById(rootView, id);
      if (hangarControl == null) {
        break missingId;
      }
      HangarControlBinding binding_hangarControl = HangarControlBinding.bind(hangarControl);

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.instructRefreshLayout;
      RefreshLayout instructRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructRefreshLayout == null) {
        break missingId;
      }

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.shareCodeImv;
      ImageView shareCodeImv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeImv == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.templateLayout;
      FrameLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.weatherLayout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HangarActivityBinding((RelativeLayout) rootView, centerLayout,
          binding_ctrlMsglayout, ctrlTv, binding_flyMapControl, binding_flyVideoMap,
          binding_hangarControl, horizontalScrollView, instructRefreshLayout, leftImv,
          binding_mapControl, shareCodeImv, stateLayout, templateLayout, topLayout, weatherLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing weatherLayout is reported in the form package:id/weatherLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that guards
    // against binding failures must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
