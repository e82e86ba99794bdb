/*
 * Binds the user_protocol layout: a LinearLayout root with the TextViews whose ids are
 * user_protocol_privacyTv and user_protocol_protocolTv. inflate builds the tree and calls bind.
 * bind is the only caller of the private constructor, so every instance has both TextViews
 * resolved.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userProtocolPrivacyTv;

  @NonNull
  public final TextView userProtocolProtocolTv;

  private UserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userProtocolPrivacyTv, @NonNull TextView userProtocolProtocolTv) {
    this.rootView = rootView;
    this.userProtocolPrivacyTv = userProtocolPrivacyTv;
    this.userProtocolProtocolTv = userProtocolProtocolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view: null parent and attachToParent false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // The lookup fails at the first missing id, which id still holds at the break; the resource
    // name of that id is then put in the exception message.
    missingId: {
      id = R.id.user_protocol_privacyTv;
      TextView userProtocolPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolPrivacyTv == null) {
        break missingId;
      }

      id = R.id.user_protocol_protocolTv;
      TextView userProtocolProtocolTv = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolProtocolTv == null) {
        break missingId;
      }

      return new UserProtocolBinding((LinearLayout) rootView, userProtocolPrivacyTv,
          userProtocolProtocolTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout lacking a view,
    // so callers catching by type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
