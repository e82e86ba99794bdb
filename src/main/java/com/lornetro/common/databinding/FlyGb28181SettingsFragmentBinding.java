/*
 * Gives typed access to the children of a settings screen rooted in a ScrollView: seven EditText
 * fields, one TextView and a SwitchButton, all exposed as final public fields. Instances come from
 * inflate, which inflates the layout and delegates to bind, or from bind on an already inflated
 * root. bind resolves the nine children one after another and stops at the first that is absent,
 * throwing a NullPointerException that carries that view's resource name. Otherwise it passes all
 * of them to the private constructor in the order the fields are declared.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;

public final class FlyGb28181SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText clientChannelEt;

  @NonNull
  public final EditText clientNumEt;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText platformHostEt;

  @NonNull
  public final EditText platformNumEt;

  @NonNull
  public final EditText platformPortEt;

  @NonNull
  public final TextView protolTv;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Parameter order must match the argument order in bind. Several neighbours share the EditText
   * type, so a swapped pair would still compile and silently bind the wrong field.
   */
  private FlyGb28181SettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull EditText clientChannelEt, @NonNull EditText clientNumEt,
      @NonNull EditText deviceNameEt, @NonNull EditText passwordEt,
      @NonNull EditText platformHostEt, @NonNull EditText platformNumEt,
      @NonNull EditText platformPortEt, @NonNull TextView protolTv,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.clientChannelEt = clientChannelEt;
    this.clientNumEt = clientNumEt;
    this.deviceNameEt = deviceNameEt;
    this.passwordEt = passwordEt;
    this.platformHostEt = platformHostEt;
    this.platformNumEt = platformNumEt;
    this.platformPortEt = platformPortEt;
    this.protolTv = protolTv;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyGb28181SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyGb28181SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned view is the ScrollView root
    // bind expects, not the parent. addView follows only when attachToParent is true, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fly_gb28181_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyGb28181SettingsFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      // Checks follow field order. For example, if clientNumEt and switchButton were both absent,
      // id would hold clientNumEt's ID when the break fires, and that name would be reported.
      id = R.id.clientChannelEt;
      EditText clientChannelEt = ViewBindings.findChildViewById(rootView, id);
      if (clientChannelEt == null) {
        break missingId;
      }

      id = R.id.clientNumEt;
      EditText clientNumEt = ViewBindings.findChildViewById(rootView, id);
      if (clientNumEt == null) {
        break missingId;
      }

      id = R.id.deviceNameEt;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.platformHostEt;
      EditText platformHostEt = ViewBindings.findChildViewById(rootView, id);
      if (platformHostEt == null) {
        break missingId;
      }

      id = R.id.platformNumEt;
      EditText platformNumEt = ViewBindings.findChildViewById(rootView, id);
      if (platformNumEt == null) {
        break missingId;
      }

      id = R.id.platformPortEt;
      EditText platformPortEt = ViewBindings.findChildViewById(rootView, id);
      if (platformPortEt == null) {
        break missingId;
      }

      id = R.id.protolTv;
      TextView protolTv = ViewBindings.findChildViewById(rootView, id);
      if (protolTv == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every field the constructor
      // stores is a found view. The root cast can still throw if the root is not a ScrollView.
      return new FlyGb28181SettingsFragmentBinding((ScrollView) rootView, clientChannelEt,
          clientNumEt, deviceNameEt, passwordEt, platformHostEt, platformNumEt, platformPortEt,
          protolTv, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
