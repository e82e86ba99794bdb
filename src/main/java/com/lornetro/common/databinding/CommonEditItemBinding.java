/*
 * Provides a view binding for common_edit_item, whose root view is itself an EditText. The root
 * and commonEditItemEditText therefore refer to the same object, and bind performs no child
 * lookup.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class CommonEditItemBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText commonEditItemEditText;

  private CommonEditItemBinding(@NonNull EditText rootView,
      @NonNull EditText commonEditItemEditText) {
    this.rootView = rootView;
    this.commonEditItemEditText = commonEditItemEditText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the EditText rather than the parent.
    View root = inflater.inflate(R.layout.common_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEditItemBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because the cast below would accept null and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an EditText. Any other view throws ClassCastException here.
    EditText commonEditItemEditText = (EditText) rootView;

    return new CommonEditItemBinding((EditText) rootView, commonEditItemEditText);
  }
}
