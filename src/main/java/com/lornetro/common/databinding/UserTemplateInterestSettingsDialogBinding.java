/*
 * Binds the user_template_interest_settings_dialog layout, whose RelativeLayout root holds a close
 * ImageView and a RecyclerView. inflate and bind share one path: bind must find both views or it
 * throws, so each binding it returns is complete.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserTemplateInterestSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final RecyclerView recyclerView;

  private UserTemplateInterestSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTemplateInterestSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplateInterestSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below and not passed to the inflater, so bind
    // always receives the inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_template_interest_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateInterestSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeImv first, then recyclerView. If only recyclerView is absent, id still
    // holds R.id.recyclerView when the break jumps to the throw, so the message names that view.
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UserTemplateInterestSettingsDialogBinding((RelativeLayout) rootView, closeImv,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
