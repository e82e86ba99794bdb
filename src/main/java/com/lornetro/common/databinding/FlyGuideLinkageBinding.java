/*
 * Wraps the TextView that is the only view in its layout; with no other fields, the binding is a
 * typed root reference.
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

public final class FlyGuideLinkageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FlyGuideLinkageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyGuideLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyGuideLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_guide_linkage, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyGuideLinkageBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and be stored, so getRoot
    // could return null despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FlyGuideLinkageBinding((TextView) rootView);
  }
}
