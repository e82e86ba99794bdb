/*
 * Wraps the common_popup_list layout: a LinearLayout root holding a TextView field named cannelTv
 * and a RecyclerView. inflate builds the tree, and bind locates both children by id beneath the
 * root. Unlike CommonPopupGridBinding, the list here is a child rather than the root. A missing
 * child stops bind with a NullPointerException naming that id.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonPopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cannelTv;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonPopupListBinding(@NonNull LinearLayout rootView, @NonNull TextView cannelTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cannelTv = cannelTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachToRoot is false; the parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.common_popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups go cannelTv, then recyclerView; the first one not found leaves its id in id for the
    // message.
    missingId: {
      id = R.id.cannelTv;
      TextView cannelTv = ViewBindings.findChildViewById(rootView, id);
      if (cannelTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the found view to RecyclerView, so another view class under this id
      // throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CommonPopupListBinding((LinearLayout) rootView, cannelTv, recyclerView);
    }
    // Converts the failed id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
