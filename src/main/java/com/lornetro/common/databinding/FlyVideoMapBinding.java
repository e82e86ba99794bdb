/*
 * Binds a RelativeLayout root holding two RelativeLayout containers, mapLayout and videoLayout,
 * and a plain View named changeWindow. Callers get these through inflate or bind. A holder never
 * exists with a missing child, because bind throws on the first absent ID instead.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyVideoMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View changeWindow;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  private FlyVideoMapBinding(@NonNull RelativeLayout rootView, @NonNull View changeWindow,
      @NonNull RelativeLayout mapLayout, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.changeWindow = changeWindow;
    this.mapLayout = mapLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyVideoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FlyVideoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_video_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyVideoMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks run as changeWindow, mapLayout, then videoLayout; the error names only the first one
    // missing.
    missingId: {
      id = R.id.changeWindow;
      View changeWindow = ViewBindings.findChildViewById(rootView, id);
      if (changeWindow == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Both containers are children found beneath the root, not the root itself, and the root
      // must be a RelativeLayout for the cast.
      return new FlyVideoMapBinding((RelativeLayout) rootView, changeWindow, mapLayout, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
