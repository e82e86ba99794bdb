/*
 * Binds the message_item layout, whose root is itself the TextView exposed as messageTv, so
 * getRoot and messageTv are the same object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageTv;

  private MessageItemBinding(@NonNull TextView rootView, @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params, then attaches on request; a true
    // flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is made: the root is cast directly, and a root that is not a TextView throws
    // ClassCastException.
    TextView messageTv = (TextView) rootView;

    return new MessageItemBinding((TextView) rootView, messageTv);
  }
}
