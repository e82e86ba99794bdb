/*
 * Binds R.layout.fly_camera_settings_fragment, whose root is a ScrollView, and exposes three
 * ItemLayout rows, a RefreshLayout and an EditText as fields. inflate and the no-parent overload
 * both funnel into bind. bind resolves the children in field order and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns the ScrollView itself,
 * which callers would typically pass on as the view they display.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;

/**
 * The root type differs from the other bindings in this package, so getRoot is typed as
 * ScrollView.
 */
public final class FlyCameraSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLayout autoShootLayout;

  @NonNull
  public final ItemLayout autoUploadLayout;

  @NonNull
  public final ItemLayout puzzleLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  /**
   * Typed as EditText; a view with this id of another type causes a ClassCastException in bind.
   */
  @NonNull
  public final EditText shootIntervalEt;

  private FlyCameraSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ItemLayout autoShootLayout, @NonNull ItemLayout autoUploadLayout,
      @NonNull ItemLayout puzzleLayout, @NonNull RefreshLayout refreshLayout,
      @NonNull EditText shootIntervalEt) {
    this.rootView = rootView;
    this.autoShootLayout = autoShootLayout;
    this.autoUploadLayout = autoUploadLayout;
    this.puzzleLayout = puzzleLayout;
    this.refreshLayout = refreshLayout;
    this.shootIntervalEt = shootIntervalEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built without LayoutParams from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ScrollView root itself because attach is false, which is what bind and the
    // ScrollView cast expect.
    View root = inflater.inflate(R.layout.fly_camera_settings_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCameraSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs five lookups; the first null result jumps past the return to the
    // exception below.
    missingId: {
      id = R.id.autoShootLayout;
      ItemLayout autoShootLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoShootLayout == null) {
        break missingId;
      }

      id = R.id.autoUploadLayout;
      ItemLayout autoUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoUploadLayout == null) {
        break missingId;
      }

      id = R.id.puzzleLayout;
      ItemLayout puzzleLayout = ViewBindings.findChildViewById(rootView, id);
      if (puzzleLayout == null) {
        break missingId;
      }

      // The RefreshLayout is checked after the three ItemLayouts, so a missing puzzleLayout is
      // reported before a missing refreshLayout.
      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shootIntervalEt;
      EditText shootIntervalEt = ViewBindings.findChildViewById(rootView, id);
      if (shootIntervalEt == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even though every child
      // was found.
      return new FlyCameraSettingsFragmentBinding((ScrollView) rootView, autoShootLayout,
          autoUploadLayout, puzzleLayout, refreshLayout, shootIntervalEt);
    }
    // Because id was last set to the failed lookup, the message names that view, for example one
    // ending in id/shootIntervalEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
