/*
 * Binds R.layout.fly_common_popup_item, a LinearLayout with two TextView children, for use as an
 * item row. inflate builds the row and calls bind. bind looks up both children in order, and
 * throws a NullPointerException naming the missing id if either is absent.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyCommonPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flyCommonPopupItemTextView;

  /**
   * Declared as a TextView, so the child with this id must be a TextView or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView flyCommonPopupItemView;

  private FlyCommonPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flyCommonPopupItemTextView, @NonNull TextView flyCommonPopupItemView) {
    this.rootView = rootView;
    this.flyCommonPopupItemTextView = flyCommonPopupItemTextView;
    this.flyCommonPopupItemView = flyCommonPopupItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCommonPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCommonPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the LinearLayout row root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fly_common_popup_item, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCommonPopupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids keep their snake_case form, while the field names are camelCase, for example
      // fly_common_popup_item_TextView becomes flyCommonPopupItemTextView.
      id = R.id.fly_common_popup_item_TextView;
      TextView flyCommonPopupItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (flyCommonPopupItemTextView == null) {
        break missingId;
      }

      id = R.id.fly_common_popup_item_View;
      TextView flyCommonPopupItemView = ViewBindings.findChildViewById(rootView, id);
      if (flyCommonPopupItemView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException after both
      // children have been found.
      return new FlyCommonPopupItemBinding((LinearLayout) rootView, flyCommonPopupItemTextView,
          flyCommonPopupItemView);
    }
    // The error names whichever of the two ids was being looked up when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
