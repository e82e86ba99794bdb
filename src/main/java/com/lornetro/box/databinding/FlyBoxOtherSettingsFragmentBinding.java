/*
 * Wraps an inflated fly_box_other_settings_fragment view tree so callers reach its ScrollView root
 * and its two EditText fields directly. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks up each child by id and reaches the private constructor only once
 * every lookup has found a view.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;

/**
 * Holds the two input fields of fly_box_other_settings_fragment. Once bind returns, every field is
 * non-null.
 */
public final class FlyBoxOtherSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText shareEt;

  @NonNull
  public final EditText shootIntervalEt;

  /**
   * Private, so bind is the only way to get an instance, and the fields always come from a
   * successful lookup.
   */
  private FlyBoxOtherSettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull EditText
      shareEt, @NonNull EditText shootIntervalEt) {
    this.rootView = rootView;
    this.shareEt = shareEt;
    this.shootIntervalEt = shootIntervalEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxOtherSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxOtherSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; with true it would return the
    // parent, which bind would then search and cast instead. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fly_box_other_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxOtherSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.shareEt;
      EditText shareEt = ViewBindings.findChildViewById(rootView, id);
      if (shareEt == null) {
        break missingId;
      }

      id = R.id.shootIntervalEt;
      EditText shootIntervalEt = ViewBindings.findChildViewById(rootView, id);
      if (shootIntervalEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ScrollView, such as a root from
      // another layout.
      return new FlyBoxOtherSettingsFragmentBinding((ScrollView) rootView, shareEt,
          shootIntervalEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
