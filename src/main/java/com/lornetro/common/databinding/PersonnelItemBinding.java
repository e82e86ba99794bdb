/*
 * Binds the personnel_item layout, whose root is a SwipeLayout from the swipe library. The inflate
 * methods build the tree and pass it to bind, which resolves three text views below that root and
 * keeps them in final fields. The constructor is private, so bind is the only route to an
 * instance.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.lornetro.common.R;

public final class PersonnelItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Declared as a TextView and bound to common_item_ImageView_del, so the layout must hold a
   * TextView or a subclass under that id.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final TextView personnelItemTextViewName;

  @NonNull
  public final TextView personnelItemTextViewPhone;

  private PersonnelItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull TextView personnelItemTextViewName,
      @NonNull TextView personnelItemTextViewPhone) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.personnelItemTextViewName = personnelItemTextViewName;
    this.personnelItemTextViewPhone = personnelItemTextViewPhone;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonnelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonnelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.personnel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonnelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, with id on the missing view. For
    // example, if personnel_item_TextView_name is absent, it is the one reported and the phone
    // lookup is skipped.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.personnel_item_TextView_name;
      TextView personnelItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (personnelItemTextViewName == null) {
        break missingId;
      }

      id = R.id.personnel_item_TextView_phone;
      TextView personnelItemTextViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (personnelItemTextViewPhone == null) {
        break missingId;
      }

      // The root must be a SwipeLayout, or this cast throws ClassCastException.
      return new PersonnelItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          personnelItemTextViewName, personnelItemTextViewPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
