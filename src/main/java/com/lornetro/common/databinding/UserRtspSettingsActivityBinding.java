/*
 * Gives typed access to the user_rtsp_settings_activity layout: three EditText fields (nameEt,
 * passwordEt, pushUrlEt) and a TitleLayout under a LinearLayout root. inflate creates the view
 * tree and hands its root to bind, which must resolve all four children before the private
 * constructor runs. The binding holds only view references; reading or writing the fields' text is
 * left to callers.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserRtspSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final EditText pushUrlEt;

  @NonNull
  public final TitleLayout titleLayout;

  private UserRtspSettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEt,
      @NonNull EditText passwordEt, @NonNull EditText pushUrlEt,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.nameEt = nameEt;
    this.passwordEt = passwordEt;
    this.pushUrlEt = pushUrlEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRtspSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRtspSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than parent; parent still
    // supplies layout parameters, and attaching is left to the addView below, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.user_rtsp_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRtspSettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Search order is nameEt, passwordEt, pushUrlEt, titleLayout; id is updated before each
    // search, so if pushUrlEt is missing the message names R.id.pushUrlEt and the two fields
    // already found are discarded.
    missingId: {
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

      id = R.id.pushUrlEt;
      EditText pushUrlEt = ViewBindings.findChildViewById(rootView, id);
      if (pushUrlEt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new UserRtspSettingsActivityBinding((LinearLayout) rootView, nameEt, passwordEt,
          pushUrlEt, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
