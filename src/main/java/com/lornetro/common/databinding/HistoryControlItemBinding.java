/*
 * Binds a layout whose root is itself a single ImageView, with no children to search. The root and
 * the one public field refer to the same object. bind therefore does no lookup, only a null check
 * and a cast.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class HistoryControlItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same ImageView as rootView, both set from one cast of the same argument.
   */
  @NonNull
  public final ImageView historyControlItemImageView;

  private HistoryControlItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView historyControlItemImageView) {
    this.rootView = rootView;
    this.historyControlItemImageView = historyControlItemImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_control_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryControlItemBinding bind(@NonNull View rootView) {
    // This check raises a NullPointerException naming rootView before the cast. A root that is not
    // an ImageView still fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView historyControlItemImageView = (ImageView) rootView;

    return new HistoryControlItemBinding((ImageView) rootView, historyControlItemImageView);
  }
}
