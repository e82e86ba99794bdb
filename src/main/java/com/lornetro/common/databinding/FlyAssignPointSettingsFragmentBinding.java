/*
 * Wraps the views of the fly_assign_point_settings_fragment layout, which has a ScrollView root,
 * in one object. Its public fields give typed access to four ItemLayout rows, a LinearLayout and a
 * SignSeekBar. inflate creates the layout and passes its root to bind. bind looks up the six
 * children in a fixed order and returns an instance only when all are found; otherwise it throws
 * with the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class FlyAssignPointSettingsFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so the value getRoot returns can be used as one without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLayout cameraLayout;

  @NonNull
  public final ItemLayout flightLayout;

  @NonNull
  public final ItemLayout modeLayout;

  @NonNull
  public final LinearLayout speedLayout;

  /**
   * Found under R.id.speedSeekBar and held as a SignSeekBar, so the layout must declare that view
   * with this type or a subclass of it.
   */
  @NonNull
  public final SignSeekBar speedSeekBar;

  @NonNull
  public final ItemLayout uploadLayout;

  private FlyAssignPointSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ItemLayout cameraLayout, @NonNull ItemLayout flightLayout,
      @NonNull ItemLayout modeLayout, @NonNull LinearLayout speedLayout,
      @NonNull SignSeekBar speedSeekBar, @NonNull ItemLayout uploadLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.flightLayout = flightLayout;
    this.modeLayout = modeLayout;
    this.speedLayout = speedLayout;
    this.speedSeekBar = speedSeekBar;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyAssignPointSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyAssignPointSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens
    // afterwards through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fly_assign_point_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyAssignPointSettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cameraLayout;
      ItemLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.flightLayout;
      ItemLayout flightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightLayout == null) {
        break missingId;
      }

      id = R.id.modeLayout;
      ItemLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      SignSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      ItemLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the cast needs the root to be a ScrollView and throws
      // ClassCastException otherwise.
      return new FlyAssignPointSettingsFragmentBinding((ScrollView) rootView, cameraLayout,
          flightLayout, modeLayout, speedLayout, speedSeekBar, uploadLayout);
    }
    // id still holds the value assigned right before the failed lookup. If only uploadLayout is
    // missing, the message names id/uploadLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
