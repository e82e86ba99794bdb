/*
 * Binds a ScrollView-rooted settings layout with three SignSeekBar controls and one ItemLayout.
 * The inflate overloads produce the tree and pass it to bind. bind searches for horizontalSeekBar,
 * modeLayout, radianSeekBar and verticalSeekBar in that order, so the result either has all four
 * views or construction stops with an error naming the first missing one.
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
import com.zhouyou.view.seekbar.SignSeekBar;

public final class FlyBoxRockerSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SignSeekBar horizontalSeekBar;

  @NonNull
  public final ItemLayout modeLayout;

  @NonNull
  public final SignSeekBar radianSeekBar;

  @NonNull
  public final SignSeekBar verticalSeekBar;

  private FlyBoxRockerSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SignSeekBar horizontalSeekBar, @NonNull ItemLayout modeLayout,
      @NonNull SignSeekBar radianSeekBar, @NonNull SignSeekBar verticalSeekBar) {
    this.rootView = rootView;
    this.horizontalSeekBar = horizontalSeekBar;
    this.modeLayout = modeLayout;
    this.radianSeekBar = radianSeekBar;
    this.verticalSeekBar = verticalSeekBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxRockerSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxRockerSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees it. Attaching happens only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fly_box_rocker_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxRockerSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every search. If the layout has the horizontal bar and the mode row
    // but no radianSeekBar, the third check breaks with id set to R.id.radianSeekBar, and
    // verticalSeekBar is never searched.
    missingId: {
      id = R.id.horizontalSeekBar;
      SignSeekBar horizontalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeekBar == null) {
        break missingId;
      }

      id = R.id.modeLayout;
      ItemLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.radianSeekBar;
      SignSeekBar radianSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (radianSeekBar == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar;
      SignSeekBar verticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBar == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ScrollView throws
      // ClassCastException.
      return new FlyBoxRockerSettingsFragmentBinding((ScrollView) rootView, horizontalSeekBar,
          modeLayout, radianSeekBar, verticalSeekBar);
    }
    // Reached only through a break, so id here always names the first view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
