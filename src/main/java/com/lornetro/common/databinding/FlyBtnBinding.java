/*
 * Binds R.layout.fly_btn, whose LinearLayout root holds a TextView and an ImageView, and exposes
 * both as typed fields. inflate creates the tree and passes it to bind; bind finds nameTv and then
 * picImv under the root and throws a NullPointerException naming the first id that is absent.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  private FlyBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView picImv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.picImv = picImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; the attach happens on the next lines, so the
    // value returned is always the row root.
    View root = inflater.inflate(R.layout.fly_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBtnBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, a root missing both views reports nameTv, because it is looked up first.
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FlyBtnBinding((LinearLayout) rootView, nameTv, picImv);
    }
    // Converts the failed numeric id into its resource name so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
