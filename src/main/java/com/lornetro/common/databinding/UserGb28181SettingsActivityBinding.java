/*
 * Exposes the views of the user_gb28181_settings_activity layout as typed fields: seven EditText
 * inputs, one TextView and the TitleLayout. inflate creates the tree, and bind resolves each child
 * by id in field order before calling the private constructor. A child that cannot be found stops
 * binding with a NullPointerException naming its resource. The class holds only references, so
 * reading or checking the entered text happens in the code that uses the binding.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserGb28181SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText clientChannelEt;

  @NonNull
  public final EditText clientNumEt;

  @NonNull
  public final EditText deviceNameEt;

  /**
   * bind sets no input type on this field; whatever the layout declares applies.
   */
  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText platformHostEt;

  @NonNull
  public final EditText platformNumEt;

  /**
   * Typed only as EditText; nothing here restricts or parses its text, so callers convert it
   * themselves.
   */
  @NonNull
  public final EditText platformPortEt;

  @NonNull
  public final TextView protolTv;

  @NonNull
  public final TitleLayout titleLayout;

  private UserGb28181SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText clientChannelEt, @NonNull EditText clientNumEt,
      @NonNull EditText deviceNameEt, @NonNull EditText passwordEt,
      @NonNull EditText platformHostEt, @NonNull EditText platformNumEt,
      @NonNull EditText platformPortEt, @NonNull TextView protolTv,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.clientChannelEt = clientChannelEt;
    this.clientNumEt = clientNumEt;
    this.deviceNameEt = deviceNameEt;
    this.passwordEt = passwordEt;
    this.platformHostEt = platformHostEt;
    this.platformNumEt = platformNumEt;
    this.platformPortEt = platformPortEt;
    this.protolTv = protolTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGb28181SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGb28181SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to parent while still
    // returning the root itself. With true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.user_gb28181_settings_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGb28181SettingsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Nine lookups run in field order, and id always holds the one in progress. A break therefore
    // reports the first view not found; for example, if clientChannelEt is present and clientNumEt
    // is absent, the message names clientNumEt.
    missingId: {
      id = R.id.clientChannelEt;
      // findChildViewById returns null for an absent id instead of throwing, which these null
      // checks rely on.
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

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // All nine children are non-null by now; a root that is not a LinearLayout still fails with
      // ClassCastException on this cast.
      return new UserGb28181SettingsActivityBinding((LinearLayout) rootView, clientChannelEt,
          clientNumEt, deviceNameEt, passwordEt, platformHostEt, platformNumEt, platformPortEt,
          protolTv, titleLayout);
    }
    // Only a break leads here, and id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
