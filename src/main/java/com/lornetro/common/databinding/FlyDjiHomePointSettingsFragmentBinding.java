/*
 * Binds the home-point settings screen, whose root is a ScrollView, to typed fields for a
 * SignSeekBar, three radio buttons and the radio group. inflate loads the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up the five children in a fixed order
 * and throws on the first one it cannot find. The constructor only stores what bind has already
 * verified, and getRoot returns the ScrollView itself.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class FlyDjiHomePointSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SignSeekBar heightSeekBar;

  @NonNull
  public final RadioButton point1RadioButton;

  @NonNull
  public final RadioButton point2RadioButton;

  @NonNull
  public final RadioButton point3RadioButton;

  /**
   * Found by its own ID under the root, just like the buttons; bind does not check that the
   * buttons are nested inside this group.
   */
  @NonNull
  public final RadioGroup pointRadioGroup;

  private FlyDjiHomePointSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SignSeekBar heightSeekBar, @NonNull RadioButton point1RadioButton,
      @NonNull RadioButton point2RadioButton, @NonNull RadioButton point3RadioButton,
      @NonNull RadioGroup pointRadioGroup) {
    this.rootView = rootView;
    this.heightSeekBar = heightSeekBar;
    this.point1RadioButton = point1RadioButton;
    this.point2RadioButton = point2RadioButton;
    this.point3RadioButton = point3RadioButton;
    this.pointRadioGroup = pointRadioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiHomePointSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiHomePointSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_dji_home_point_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiHomePointSettingsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      // Lookups run in field order, starting with heightSeekBar. When several views are absent,
      // the first missing one in this sequence is the ID named in the exception.
      id = R.id.heightSeekBar;
      SignSeekBar heightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (heightSeekBar == null) {
        break missingId;
      }

      id = R.id.point1RadioButton;
      RadioButton point1RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (point1RadioButton == null) {
        break missingId;
      }

      id = R.id.point2RadioButton;
      RadioButton point2RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (point2RadioButton == null) {
        break missingId;
      }

      id = R.id.point3RadioButton;
      RadioButton point3RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (point3RadioButton == null) {
        break missingId;
      }

      id = R.id.pointRadioGroup;
      RadioGroup pointRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointRadioGroup == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all five children are found, so a wrong root type
      // shows up as ClassCastException rather than as a missing-ID error.
      return new FlyDjiHomePointSettingsFragmentBinding((ScrollView) rootView, heightSeekBar,
          point1RadioButton, point2RadioButton, point3RadioButton, pointRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
