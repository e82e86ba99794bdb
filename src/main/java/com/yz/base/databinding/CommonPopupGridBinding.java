/*
 * Wraps the common_popup_grid layout, whose root is itself a RecyclerView. bind keeps the root
 * both as getRoot's value and as the public recyclerView field. An adapter or layout manager set
 * through the field therefore applies to the view returned by getRoot.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yz.base.R;

public final class CommonPopupGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonPopupGridBinding(@NonNull RecyclerView rootView,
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
  public static CommonPopupGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the RecyclerView gets no layout params from a container until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_popup_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupGridBinding bind(@NonNull View rootView) {
    // Fails here with a named NullPointerException; casting null would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new CommonPopupGridBinding((RecyclerView) rootView, recyclerView);
  }
}
