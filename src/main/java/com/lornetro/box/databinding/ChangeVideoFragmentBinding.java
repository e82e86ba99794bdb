/*
 * Binds the change_video_fragment layout: a RelativeLayout root holding a FocalView and a
 * FrameLayout. Inflation always ends in bind, which finds both children by id in a fixed order and
 * throws on the first one missing. A returned binding therefore has no null view.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;
import com.lornetro.common.ui.view.FocalView;

public final class ChangeVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FocalView focalView;

  @NonNull
  public final FrameLayout frameLayout;

  private ChangeVideoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FocalView focalView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.focalView = focalView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets bind receive the layout root. The manual addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.change_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeVideoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it names the missing view. focalView
    // is checked first, so if both views are absent the error names focalView.
    missingId: {
      id = R.id.focalView;
      FocalView focalView = ViewBindings.findChildViewById(rootView, id);
      if (focalView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ChangeVideoFragmentBinding((RelativeLayout) rootView, focalView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
