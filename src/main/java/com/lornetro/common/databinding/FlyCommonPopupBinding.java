/*
 * Binds R.layout.fly_common_popup, whose root is itself a RecyclerView, so there are no child
 * lookups. bind casts the given view and stores the same object as both the root and recyclerView.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class FlyCommonPopupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView instance that getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FlyCommonPopupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCommonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCommonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_common_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCommonPopupBinding bind(@NonNull View rootView) {
    // Gives an explicit NullPointerException with the message rootView, rather than failing later
    // with a less clear error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a RecyclerView; no child
    // search takes place.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FlyCommonPopupBinding((RecyclerView) rootView, recyclerView);
  }
}
