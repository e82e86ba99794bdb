/*
 * Inflates or binds the situation_activity layout, whose root is a DrawerLayout, and holds typed
 * references to its frames, image views and title view. It also holds three nested bindings built
 * from child views. bind looks up each child by id in a fixed order; for the nested entries it
 * finds the child view and hands it to that type's own bind. The DrawerLayout root is stored
 * twice, as rootView and as drawerLayout, because the drawer is the root itself rather than a
 * looked-up child. Any missing id ends in a NullPointerException naming it.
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

public final class SituationActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Same object as rootView and getRoot(); it is taken from the root, not found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView flightAreaImv;

  @NonNull
  public final FrameLayout flightAreaLayout;

  @NonNull
  public final ImageView flightPointImv;

  @NonNull
  public final FrameLayout flightPointLayout;

  /**
   * These are nested bindings rather than views: each wraps a child view through its own type's
   * bind.
   */
  @NonNull
  public final FlyMapControlBinding flyMapControl;

  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final ImageView taskImv;

  @NonNull
  public final FrameLayout taskLayout;

  @NonNull
  public final TitleLayout titleLayout;

  private SituationActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView flightAreaImv, @NonNull FrameLayout flightAreaLayout,
      @NonNull ImageView flightPointImv, @NonNull FrameLayout flightPointLayout,
      @NonNull FlyMapControlBinding flyMapControl, @NonNull MapControlBinding mapControl,
      @NonNull MapLayoutBinding mapLayout, @NonNull ImageView taskImv,
      @NonNull FrameLayout taskLayout, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.flightAreaImv = flightAreaImv;
    this.flightAreaLayout = flightAreaLayout;
    this.flightPointImv = flightPointImv;
    this.flightPointLayout = flightPointLayout;
    this.flyMapControl = flyMapControl;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.taskImv = taskImv;
    this.taskLayout = taskLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, when requested, is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.situation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself is the DrawerLayout, so no lookup or null check is needed; the cast throws
      // ClassCastException if the root is some other type, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flightAreaImv;
      ImageView flightAreaImv = ViewBindings.findChildViewById(rootView, id);
      if (flightAreaImv == null) {
        break missingId;
      }

      id = R.id.flightAreaLayout;
      FrameLayout flightAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightAreaLayout == null) {
        break missingId;
      }

      id = R.id.flightPointImv;
      ImageView flightPointImv = ViewBindings.findChildViewById(rootView, id);
      if (flightPointImv == null) {
        break missingId;
      }

      id = R.id.flightPointLayout;
      FrameLayout flightPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightPointLayout == null) {
        break missingId;
      }

      // Nested parts are found as plain Views, null-checked here, then passed to their own bind;
      // an exception thrown inside that bind is not caught, so it propagates out of this method
      // unchanged.
      id = R.id.flyMapControl;
      View flyMapControl = ViewBindings.findChildViewById(rootView, id);
      if (flyMapControl == null) {
        break missingId;
      }
      FlyMapControlBinding binding_flyMapControl = FlyMapControlBinding.bind(flyMapControl);

      id = R.id.mapControl;
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      // The order decides what is reported: if mapControl is present but mapLayout is not, id is
      // R.id.mapLayout at the break, and taskImv, taskLayout and titleLayout are never looked up.
      id = R.id.mapLayout;
      View mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }
      MapLayoutBinding binding_mapLayout = MapLayoutBinding.bind(mapLayout);

      id = R.id.taskImv;
      ImageView taskImv = ViewBindings.findChildViewById(rootView, id);
      if (taskImv == null) {
        break missingId;
      }

      id = R.id.taskLayout;
      FrameLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in drawerLayout.
      return new SituationActivityBinding((DrawerLayout) rootView, contentLayout, drawerLayout,
          flightAreaImv, flightAreaLayout, flightPointImv, flightPointLayout, binding_flyMapControl,
          binding_mapControl, binding_mapLayout, taskImv, taskLayout, titleLayout);
    }
    // When this is reached, id holds the lookup that failed, because each step assigns id before
    // its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
