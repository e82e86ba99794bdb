/*
 * Inflates or binds the session_invite_dialog layout and exposes its RelativeLayout root together
 * with two image views and a text view. Both inflate overloads end in bind. bind finds the three
 * children by id and throws if any is absent, so a returned binding never holds a null view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class SessionInviteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerImv;

  @NonNull
  public final ImageView rejectImv;

  @NonNull
  public final TextView titleTv;

  private SessionInviteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerImv, @NonNull ImageView rejectImv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.answerImv = answerImv;
    this.rejectImv = rejectImv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_invite_dialog, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionInviteDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.answerImv;
      ImageView answerImv = ViewBindings.findChildViewById(rootView, id);
      if (answerImv == null) {
        break missingId;
      }

      // Reached only if answerImv was found; a missing rejectImv breaks out with id set to
      // R.id.rejectImv, and titleTv is then never looked up.
      id = R.id.rejectImv;
      ImageView rejectImv = ViewBindings.findChildViewById(rootView, id);
      if (rejectImv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SessionInviteDialogBinding((RelativeLayout) rootView, answerImv, rejectImv,
          titleTv);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
