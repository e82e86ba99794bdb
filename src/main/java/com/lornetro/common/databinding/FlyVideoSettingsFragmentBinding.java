/*
 * Binds a settings screen whose root is a ScrollView with a single required ItemLayout child,
 * bitrateLayout. With only one lookup, bind either returns the holder or throws naming that one
 * ID.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.ItemLayout;

public final class FlyVideoSettingsFragmentBinding implements ViewBinding {
  /**
   * The root type is ScrollView here, so getRoot returns a ScrollView and bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemLayout bitrateLayout;

  private FlyVideoSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ItemLayout bitrateLayout) {
    this.rootView = rootView;
    this.bitrateLayout = bitrateLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyVideoSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FlyVideoSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_video_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyVideoSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bitrateLayout;
      ItemLayout bitrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitrateLayout == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException even when
      // bitrateLayout was found.
      return new FlyVideoSettingsFragmentBinding((ScrollView) rootView, bitrateLayout);
    }
    // Reached only when bitrateLayout is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
