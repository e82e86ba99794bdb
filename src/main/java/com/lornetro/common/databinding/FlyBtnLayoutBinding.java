/*
 * Holds the LinearLayout root of the button layout together with its name text and picture views.
 * Both inflate overloads delegate to bind. bind checks nameTv and then picImv, and throws on the
 * first one that is absent, so a holder exists only when both were found.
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

public final class FlyBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  private FlyBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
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
  public static FlyBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent, so it is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBtnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // Leaving the labelled block skips the constructor. If nameTv is found and picImv is not, id
    // still holds R.id.picImv and the message carries picImv's resource name.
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
      return new FlyBtnLayoutBinding((LinearLayout) rootView, nameTv, picImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
