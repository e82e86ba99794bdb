/*
 * Binds the login_activity layout: a banner, a content FrameLayout, a logo image and an included
 * user-protocol section that gets its own binding object. inflate produces the tree, and bind
 * resolves the four children in order. The included section is bound through UserProtocolBinding
 * before this binding is built. A missing required child ends bind with a NullPointerException
 * naming that child's id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.youth.banner.Banner;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView logoImv;

  @NonNull
  public final UserProtocolBinding userProtocol;

  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout contentLayout, @NonNull ImageView logoImv,
      @NonNull UserProtocolBinding userProtocol) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.logoImv = logoImv;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logoImv;
      ImageView logoImv = ViewBindings.findChildViewById(rootView, id);
      if (logoImv == null) {
        break missingId;
      }

      // userProtocol is fetched as a plain View because it is the root of an included layout. Its
      // presence is checked here before it is passed on.
      id = R.id.userProtocol;
      View userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }
      // The included subtree is wrapped by UserProtocolBinding.bind, so the field exposes that
      // binding rather than the raw View. Anything that call throws propagates out of this method
      // unchanged.
      UserProtocolBinding binding_userProtocol = UserProtocolBinding.bind(userProtocol);

      // The root is cast to RelativeLayout, so a tree with another root type fails here with
      // ClassCastException.
      return new LoginActivityBinding((RelativeLayout) rootView, banner, contentLayout, logoImv,
          binding_userProtocol);
    }
    // Only a missing banner, contentLayout, logoImv or userProtocol reaches this line, and id
    // names whichever of them was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
