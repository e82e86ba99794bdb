/*
 * Binds the map_layout layout, whose root FrameLayout is the only bound view, so getRoot and
 * mapLayout return the same object. The inflate methods build the tree and pass it to bind, which
 * does no child lookups.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapLayout;

  private MapLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapLayout) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException named rootView, and a root that is not a
    // FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout mapLayout = (FrameLayout) rootView;

    return new MapLayoutBinding((FrameLayout) rootView, mapLayout);
  }
}
