/*
 * Wraps the common_popup_list_item layout, whose root is a single TextView. bind stores it as both
 * rootView and commonPopupListItemTextView, so the public field and getRoot give the same object.
 * There are no child lookups, and so no missing-id error path.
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

public final class CommonPopupListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commonPopupListItemTextView;

  private CommonPopupListItemBinding(@NonNull TextView rootView,
      @NonNull TextView commonPopupListItemTextView) {
    this.rootView = rootView;
    this.commonPopupListItemTextView = commonPopupListItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; with no parent, its layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupListItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since the casts below pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView commonPopupListItemTextView = (TextView) rootView;

    return new CommonPopupListItemBinding((TextView) rootView, commonPopupListItemTextView);
  }
}
