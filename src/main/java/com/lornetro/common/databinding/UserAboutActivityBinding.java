/*
 * Binds the user_about_activity layout, exposing a text view, a TitleLayout and a nested
 * UserProtocolBinding for an included sub-layout. inflate builds the tree, and bind checks the
 * three children in order. If any is absent, bind throws with the name of the first missing one
 * before any holder is made.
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

public final class UserAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipcTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Holds a binding object rather than a view; its root is the included view found under
   * R.id.userProtocol.
   */
  @NonNull
  public final UserProtocolBinding userProtocol;

  private UserAboutActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView ipcTv,
      @NonNull TitleLayout titleLayout, @NonNull UserProtocolBinding userProtocol) {
    this.rootView = rootView;
    this.ipcTv = ipcTv;
    this.titleLayout = titleLayout;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ipcTv;
      TextView ipcTv = ViewBindings.findChildViewById(rootView, id);
      if (ipcTv == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.userProtocol;
      // Looked up as a plain View because only UserProtocolBinding.bind handles the included
      // layout's inner structure.
      View userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed, so whatever checks the nested bind makes happen
      // after this method's own checks.
      UserProtocolBinding binding_userProtocol = UserProtocolBinding.bind(userProtocol);

      return new UserAboutActivityBinding((LinearLayout) rootView, ipcTv, titleLayout,
          binding_userProtocol);
    }
    // id still holds the last id tried, which is the missing one, e.g. R.id.titleLayout when ipcTv
    // was found but titleLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
