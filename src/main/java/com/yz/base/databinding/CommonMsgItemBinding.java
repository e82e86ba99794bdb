/*
 * Wraps the common_msg_item layout, whose root is a single TextView. bind stores that view as both
 * the private root and the public commonMsgItemTextView field, so setting text through the field
 * changes the view returned by getRoot.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yz.base.R;

public final class CommonMsgItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commonMsgItemTextView;

  private CommonMsgItemBinding(@NonNull TextView rootView,
      @NonNull TextView commonMsgItemTextView) {
    this.rootView = rootView;
    this.commonMsgItemTextView = commonMsgItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached TextView; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMsgItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the casts below would pass null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when given a view that is not a TextView.
    TextView commonMsgItemTextView = (TextView) rootView;

    return new CommonMsgItemBinding((TextView) rootView, commonMsgItemTextView);
  }
}
