/*
 * Wraps an inflated fly_other_settings_fragment view tree, exposing its ScrollView root and the
 * share field. Both inflate overloads pass the inflated root to bind, which builds the instance
 * only when the share field is found and otherwise throws with its resource name.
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

/**
 * Holds the share title field of fly_other_settings_fragment. Once bind returns, every field is
 * non-null.
 */
public final class FlyOtherSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText shareEt;

  /**
   * Reached only from bind, once shareEt has been found.
   */
  private FlyOtherSettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull EditText
      shareEt) {
    this.rootView = rootView;
    this.shareEt = shareEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyOtherSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyOtherSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind needs; attaching is done separately
    // so the parent is never bound by mistake. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fly_other_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyOtherSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.shareEt;
      EditText shareEt = ViewBindings.findChildViewById(rootView, id);
      if (shareEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FlyOtherSettingsFragmentBinding((ScrollView) rootView, shareEt);
    }
    // Only shareEt can be missing here, so it is always the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
