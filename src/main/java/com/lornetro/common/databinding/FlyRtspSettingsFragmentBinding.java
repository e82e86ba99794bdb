/*
 * Wraps an inflated fly_rtsp_settings_fragment view tree, exposing its ScrollView root and five
 * child views as fields. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks up each child by id in a fixed order; the private constructor runs only when all
 * five are found, otherwise bind throws naming the first one missing.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

/**
 * Holds the views of fly_rtsp_settings_fragment: the push url, user name and password fields and
 * the push and audio switches. Once bind returns, every field is non-null.
 */
public final class FlyRtspSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchButton audioSwitchButton;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final SwitchButton pushSwitchButton;

  @NonNull
  public final EditText pushUrlEt;

  /**
   * Private, so every instance comes from bind with all five views found.
   */
  private FlyRtspSettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull SwitchButton
      audioSwitchButton, @NonNull EditText nameEt, @NonNull EditText passwordEt, @NonNull
      SwitchButton pushSwitchButton, @NonNull EditText pushUrlEt) {
    this.rootView = rootView;
    this.audioSwitchButton = audioSwitchButton;
    this.nameEt = nameEt;
    this.passwordEt = passwordEt;
    this.pushSwitchButton = pushSwitchButton;
    this.pushUrlEt = pushUrlEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyRtspSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyRtspSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; attaching through inflate would return the
    // parent instead and bind would search it. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.fly_rtsp_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyRtspSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    // Lookups go audioSwitchButton, nameEt, passwordEt, pushSwitchButton, pushUrlEt; if nameEt and
    // pushUrlEt are both absent, nameEt is the one reported.
    missingId: {
      id = R.id.audioSwitchButton;
      SwitchButton audioSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitchButton == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.pushSwitchButton;
      SwitchButton pushSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchButton == null) {
        break missingId;
      }

      id = R.id.pushUrlEt;
      EditText pushUrlEt = ViewBindings.findChildViewById(rootView, id);
      if (pushUrlEt == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException before any instance
      // exists.
      return new FlyRtspSettingsFragmentBinding((ScrollView) rootView, audioSwitchButton, nameEt,
          passwordEt, pushSwitchButton, pushUrlEt);
    }
    // The id still holds the lookup that failed, so the message names exactly that view, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
