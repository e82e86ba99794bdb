/*
 * Inflates or binds the session_user_item layout: a LinearLayout root with a button, an image view
 * and two text views. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the four children by id in a fixed order and throws, naming the first missing id,
 * instead of returning a partly filled binding. Each field name is its id in camel case, e.g.
 * R.id.session_user_item_Button_invite becomes sessionUserItemButtonInvite.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class SessionUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sessionUserItemButtonInvite;

  @NonNull
  public final ImageView sessionUserItemImageViewAvatar;

  @NonNull
  public final TextView sessionUserItemTextViewName;

  @NonNull
  public final TextView sessionUserItemTextViewState;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private SessionUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button sessionUserItemButtonInvite,
      @NonNull ImageView sessionUserItemImageViewAvatar,
      @NonNull TextView sessionUserItemTextViewName,
      @NonNull TextView sessionUserItemTextViewState) {
    this.rootView = rootView;
    this.sessionUserItemButtonInvite = sessionUserItemButtonInvite;
    this.sessionUserItemImageViewAvatar = sessionUserItemImageViewAvatar;
    this.sessionUserItemTextViewName = sessionUserItemTextViewName;
    this.sessionUserItemTextViewState = sessionUserItemTextViewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; any attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.session_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionUserItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.session_user_item_Button_invite;
      Button sessionUserItemButtonInvite = ViewBindings.findChildViewById(rootView, id);
      if (sessionUserItemButtonInvite == null) {
        break missingId;
      }

      id = R.id.session_user_item_ImageView_avatar;
      ImageView sessionUserItemImageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sessionUserItemImageViewAvatar == null) {
        break missingId;
      }

      id = R.id.session_user_item_TextView_name;
      TextView sessionUserItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (sessionUserItemTextViewName == null) {
        break missingId;
      }

      // The two TextView lookups are told apart only by id; the state view is checked last, so it
      // is reported missing only when the other three were found.
      id = R.id.session_user_item_TextView_state;
      TextView sessionUserItemTextViewState = ViewBindings.findChildViewById(rootView, id);
      if (sessionUserItemTextViewState == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SessionUserItemBinding((LinearLayout) rootView, sessionUserItemButtonInvite,
          sessionUserItemImageViewAvatar, sessionUserItemTextViewName, sessionUserItemTextViewState);
    }
    // For a missing state view, id equals R.id.session_user_item_TextView_state here and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
