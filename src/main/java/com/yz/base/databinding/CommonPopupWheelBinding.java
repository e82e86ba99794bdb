/*
 * Wraps the common_popup_wheel layout: a LinearLayout root with two TextViews and five included
 * sub-layouts. bind finds each child by id. For each of the wheel views wv1 to wv5, it hands the
 * found view to CommonWheelViewBinding.bind, so those public fields hold nested bindings rather
 * than raw views. Lookups run in a fixed order, and the first missing id stops bind with a
 * NullPointerException naming it. The object keeps no mutable state beyond these final references.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonPopupWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cannelTv;

  @NonNull
  public final TextView commitTv;

  /**
   * Nested binding built from the view found under id wv1; wv2 to wv5 are built the same way.
   */
  @NonNull
  public final CommonWheelViewBinding wv1;

  @NonNull
  public final CommonWheelViewBinding wv2;

  @NonNull
  public final CommonWheelViewBinding wv3;

  @NonNull
  public final CommonWheelViewBinding wv4;

  @NonNull
  public final CommonWheelViewBinding wv5;

  private CommonPopupWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView cannelTv,
      @NonNull TextView commitTv, @NonNull CommonWheelViewBinding wv1,
      @NonNull CommonWheelViewBinding wv2, @NonNull CommonWheelViewBinding wv3,
      @NonNull CommonWheelViewBinding wv4, @NonNull CommonWheelViewBinding wv5) {
    this.rootView = rootView;
    this.cannelTv = cannelTv;
    this.commitTv = commitTv;
    this.wv1 = wv1;
    this.wv2 = wv2;
    this.wv3 = wv3;
    this.wv4 = wv4;
    this.wv5 = wv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and the parent is used for
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_popup_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupWheelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Order is cannelTv, commitTv, then wv1 through wv5. For example, if wv3 is absent, the
    // bindings for wv1 and wv2 have already been built, wv4 and wv5 are not searched, and the
    // message names wv3.
    missingId: {
      id = R.id.cannelTv;
      TextView cannelTv = ViewBindings.findChildViewById(rootView, id);
      if (cannelTv == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.wv1;
      // Looked up as a plain View because it is passed on to the nested binding instead of being
      // stored directly.
      View wv1 = ViewBindings.findChildViewById(rootView, id);
      if (wv1 == null) {
        break missingId;
      }
      // Runs only after the null check, so on this path the nested bind never receives null.
      CommonWheelViewBinding binding_wv1 = CommonWheelViewBinding.bind(wv1);

      id = R.id.wv2;
      View wv2 = ViewBindings.findChildViewById(rootView, id);
      if (wv2 == null) {
        break missingId;
      }
      CommonWheelViewBinding binding_wv2 = CommonWheelViewBinding.bind(wv2);

      id = R.id.wv3;
      View wv3 = ViewBindings.findChildViewById(rootView, id);
      if (wv3 == null) {
        break missingId;
      }
      CommonWheelViewBinding binding_wv3 = CommonWheelViewBinding.bind(wv3);

      id = R.id.wv4;
      View wv4 = ViewBindings.findChildViewById(rootView, id);
      if (wv4 == null) {
        break missingId;
      }
      CommonWheelViewBinding binding_wv4 = CommonWheelViewBinding.bind(wv4);

      id = R.id.wv5;
      View wv5 = ViewBindings.findChildViewById(rootView, id);
      if (wv5 == null) {
        break missingId;
      }
      CommonWheelViewBinding binding_wv5 = CommonWheelViewBinding.bind(wv5);

      // All seven children were found; the root cast to LinearLayout can still throw
      // ClassCastException.
      return new CommonPopupWheelBinding((LinearLayout) rootView, cannelTv, commitTv, binding_wv1,
          binding_wv2, binding_wv3, binding_wv4, binding_wv5);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
