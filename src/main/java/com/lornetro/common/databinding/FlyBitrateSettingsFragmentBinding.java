/*
 * Binds the bitrate settings layout. The class either inflates the layout or takes an existing
 * root, then looks up the two required children by id. It keeps those children with the ScrollView
 * root in one immutable holder. Both inflate overloads end in bind, so every lookup and every
 * missing-view error comes from one place.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyBitrateSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bitrateLayout;

  @NonNull
  public final TextView bitrateTv;

  private FlyBitrateSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bitrateLayout, @NonNull TextView bitrateTv) {
    this.rootView = rootView;
    this.bitrateLayout = bitrateLayout;
    this.bitrateTv = bitrateTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBitrateSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBitrateSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false gives the root layout params from that parent
    // without adding it. The root is added afterwards only on request, and in that case parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fly_bitrate_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBitrateSettingsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // id is set again before each lookup, so when a lookup returns null and control leaves the
    // block, id names that view. For example, with bitrateLayout present and bitrateTv absent, the
    // error names bitrateTv.
    missingId: {
      id = R.id.bitrateLayout;
      LinearLayout bitrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitrateLayout == null) {
        break missingId;
      }

      id = R.id.bitrateTv;
      TextView bitrateTv = ViewBindings.findChildViewById(rootView, id);
      if (bitrateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView.
      return new FlyBitrateSettingsFragmentBinding((ScrollView) rootView, bitrateLayout, bitrateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
