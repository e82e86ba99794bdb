/*
 * Wraps the common_popup_grid_item layout: a LinearLayout root with a name TextView and a picture
 * ImageView. inflate builds the tree from the resource, and bind finds both children by id. If
 * either child is absent, bind throws with the missing id's name; otherwise it keeps both in final
 * public fields next to the root.
 */
package com.yz.base.databinding;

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

import com.yz.base.R;

public final class CommonPopupGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picImv;

  private CommonPopupGridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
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
  public static CommonPopupGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root, and the parent is used
    // only to resolve its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_popup_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupGridItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // nameTv is searched first, so if both views are missing the exception names nameTv and picImv
    // is never looked up.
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

      // Reached only with both children present; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CommonPopupGridItemBinding((LinearLayout) rootView, nameTv, picImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
