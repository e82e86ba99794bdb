/*
 * Binds the record_res_time_item layout, whose root is itself a TextView. bind does no child
 * lookup: it casts the root and stores that one view both as the root and as the public field.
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

public final class RecordResTimeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object that getRoot returns, exposed as a field so callers get the TextView type
   * under the usual field name.
   */
  @NonNull
  public final TextView recordResTimeItemTextView;

  private RecordResTimeItemBinding(@NonNull TextView rootView,
      @NonNull TextView recordResTimeItemTextView) {
    this.rootView = rootView;
    this.recordResTimeItemTextView = recordResTimeItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordResTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordResTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_res_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordResTimeItemBinding bind(@NonNull View rootView) {
    // An explicit check, because there is no lookup step here that would catch a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; this layout has no ID-based error
    // path.
    TextView recordResTimeItemTextView = (TextView) rootView;

    return new RecordResTimeItemBinding((TextView) rootView, recordResTimeItemTextView);
  }
}
