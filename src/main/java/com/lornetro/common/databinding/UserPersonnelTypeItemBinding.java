/*
 * Gives typed access to the single TextView of the user_personnel_type_item layout under a
 * LinearLayout root. Both inflate overloads end in bind, which checks that one view and either
 * builds the object or throws with the view's resource name.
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

public final class UserPersonnelTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userPersonnelTypeItemTextView;

  private UserPersonnelTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userPersonnelTypeItemTextView) {
    this.rootView = rootView;
    this.userPersonnelTypeItemTextView = userPersonnelTypeItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPersonnelTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPersonnelTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attach is false, so a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_personnel_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPersonnelTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the throw path can only ever report
    // R.id.user_personnel_type_item_TextView.
    missingId: {
      id = R.id.user_personnel_type_item_TextView;
      TextView userPersonnelTypeItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (userPersonnelTypeItemTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or binding fails with
      // ClassCastException.
      return new UserPersonnelTypeItemBinding((LinearLayout) rootView, userPersonnelTypeItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
