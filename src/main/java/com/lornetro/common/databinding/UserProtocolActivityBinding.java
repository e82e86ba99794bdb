/*
 * Wraps the user_protocol_activity layout, a LinearLayout root holding a TextView infoTv and a
 * TitleLayout. inflate creates the tree and passes it to bind, which finds both children and
 * returns a binding, or throws naming the first one absent.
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
import com.yz.base.ui.view.TitleLayout;

public final class UserProtocolActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TitleLayout titleLayout;

  private UserProtocolActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTv,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProtocolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProtocolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflater returns the layout's own root, which bind
    // needs; the optional addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_protocol_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProtocolActivityBinding bind(@NonNull View rootView) {
    int id;
    // infoTv is searched first, so if both views are missing the exception names infoTv, never
    // titleLayout.
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new UserProtocolActivityBinding((LinearLayout) rootView, infoTv, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
