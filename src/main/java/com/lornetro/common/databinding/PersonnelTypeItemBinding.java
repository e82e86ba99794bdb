/*
 * Binds the personnel_type_item layout. The inflate methods build the tree and pass it to bind,
 * which finds one text view below a LinearLayout root and keeps it with the root in final fields.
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

public final class PersonnelTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView personnelTypeItemTextView;

  private PersonnelTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView personnelTypeItemTextView) {
    this.rootView = rootView;
    this.personnelTypeItemTextView = personnelTypeItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonnelTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonnelTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.personnel_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonnelTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, breaking out always leaves id on personnel_type_item_TextView, so that
    // is the only name the error can report.
    missingId: {
      id = R.id.personnel_type_item_TextView;
      TextView personnelTypeItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (personnelTypeItemTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new PersonnelTypeItemBinding((LinearLayout) rootView, personnelTypeItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
