/*
 * Gives typed access to a ScrollView-rooted settings layout that contains an ItemLayout and a
 * MyEditText. Both inflate overloads produce the layout tree and pass it to bind. bind resolves
 * the two children by id and fails with a NullPointerException naming the first one absent.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.MyEditText;

public final class FlyBoxCameraSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLayout autoShootLayout;

  @NonNull
  public final MyEditText shootIntervalEt;

  private FlyBoxCameraSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ItemLayout autoShootLayout, @NonNull MyEditText shootIntervalEt) {
    this.rootView = rootView;
    this.autoShootLayout = autoShootLayout;
    this.shootIntervalEt = shootIntervalEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxCameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxCameraSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only supplies layout parameters. The root is added
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fly_box_camera_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxCameraSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order autoShootLayout, then shootIntervalEt. Each assigns id first, so a
    // break leaves the failing id for the message built after the block.
    missingId: {
      id = R.id.autoShootLayout;
      ItemLayout autoShootLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoShootLayout == null) {
        break missingId;
      }

      id = R.id.shootIntervalEt;
      MyEditText shootIntervalEt = ViewBindings.findChildViewById(rootView, id);
      if (shootIntervalEt == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ScrollView throws
      // ClassCastException.
      return new FlyBoxCameraSettingsFragmentBinding((ScrollView) rootView, autoShootLayout,
          shootIntervalEt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
