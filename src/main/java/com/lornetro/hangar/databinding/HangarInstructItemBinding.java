/*
 * Binds the hangar_instruct_item layout, whose root is itself the single TextView, so getRoot and
 * instructTv return the same view.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.hangar.R;

public final class HangarInstructItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView instructTv;

  private HangarInstructItemBinding(@NonNull TextView rootView, @NonNull TextView instructTv) {
    this.rootView = rootView;
    this.instructTv = instructTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarInstructItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarInstructItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hangar_instruct_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarInstructItemBinding bind(@NonNull View rootView) {
    // This check is explicit because no lookup runs on this path; without it the casts below would
    // pass null straight into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens: the root is the instruct text view, and a root of any other type
    // throws ClassCastException.
    TextView instructTv = (TextView) rootView;

    return new HangarInstructItemBinding((TextView) rootView, instructTv);
  }
}
