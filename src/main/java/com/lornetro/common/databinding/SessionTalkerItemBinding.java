/*
 * Inflates or binds the session_talker_item layout, a LinearLayout holding one image view and one
 * text view. inflate creates the tree and passes it to bind. bind looks both children up by id and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class SessionTalkerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.session_talker_item_ImageView_avatar; the field name is that
   * id in camel case.
   */
  @NonNull
  public final ImageView sessionTalkerItemImageViewAvatar;

  @NonNull
  public final TextView sessionTalkerItemTextViewName;

  private SessionTalkerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sessionTalkerItemImageViewAvatar,
      @NonNull TextView sessionTalkerItemTextViewName) {
    this.rootView = rootView;
    this.sessionTalkerItemImageViewAvatar = sessionTalkerItemImageViewAvatar;
    this.sessionTalkerItemTextViewName = sessionTalkerItemTextViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionTalkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated unattached, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionTalkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_talker_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionTalkerItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.session_talker_item_ImageView_avatar;
      ImageView sessionTalkerItemImageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sessionTalkerItemImageViewAvatar == null) {
        break missingId;
      }

      // If the avatar lookup already failed this step is skipped, so at most one missing id is
      // ever reported.
      id = R.id.session_talker_item_TextView_name;
      TextView sessionTalkerItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (sessionTalkerItemTextViewName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though both
      // children were found.
      return new SessionTalkerItemBinding((LinearLayout) rootView,
          sessionTalkerItemImageViewAvatar, sessionTalkerItemTextViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
