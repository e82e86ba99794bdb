/*
 * Wraps the common_progress_item layout, whose LinearLayout root holds a ProgressBar and a
 * TextView, so callers reach those children through final fields instead of repeated id lookups.
 * Callers either inflate a fresh tree, which ends in bind, or pass an existing root straight to
 * bind. bind either returns a fully populated instance or throws, so no field of a constructed
 * instance is null.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar commonProgressItemProgressBar;

  @NonNull
  public final TextView commonProgressItemTextView;

  private CommonProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar commonProgressItemProgressBar,
      @NonNull TextView commonProgressItemTextView) {
    this.rootView = rootView;
    this.commonProgressItemProgressBar = commonProgressItemProgressBar;
    this.commonProgressItemTextView = commonProgressItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout parameters, and the
    // inflater is always told not to attach; attaching is done here so that bind receives the
    // layout's own root rather than the parent. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.common_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.common_progress_item_ProgressBar;
      ProgressBar commonProgressItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressItemProgressBar == null) {
        break missingId;
      }

      id = R.id.common_progress_item_TextView;
      TextView commonProgressItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressItemTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type fails here
      // with ClassCastException.
      return new CommonProgressItemBinding((LinearLayout) rootView, commonProgressItemProgressBar,
          commonProgressItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
