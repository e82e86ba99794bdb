/*
 * Binds the user_notice_dialog layout, a RelativeLayout root holding a CheckBox, an ImageView
 * closeImv and a TextView contentTv. inflate builds the view tree and hands its root to bind,
 * which resolves the three children in order. bind throws if any child is absent, so a returned
 * binding never holds a null view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class UserNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final TextView contentTv;

  private UserNoticeDialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView closeImv, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.closeImv = closeImv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached while still letting parent provide
    // its layout parameters; attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.user_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkBox, closeImv, contentTv; the first one that comes back null stops the
    // chain, and its id, still held in id, is turned into a resource name for the exception
    // message.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new UserNoticeDialogBinding((RelativeLayout) rootView, checkBox, closeImv, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
