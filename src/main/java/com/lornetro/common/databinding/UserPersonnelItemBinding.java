/*
 * Gives typed access to the three views of the user_personnel_item layout, whose root is a
 * SwipeLayout. Each inflate overload inflates without attaching, optionally adds the root to a
 * parent, and then calls bind. bind builds the object only after all three lookups succeed, and
 * otherwise throws with the missing id's name.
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

public final class UserPersonnelItemBinding implements ViewBinding {
  /**
   * bind casts the root to SwipeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * This is a TextView despite its name, found under R.id.common_item_ImageView_del, which the
   * device item and template action item bindings also use.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final TextView userPersonnelItemTextViewName;

  @NonNull
  public final TextView userPersonnelItemTextViewPhone;

  private UserPersonnelItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull TextView userPersonnelItemTextViewName,
      @NonNull TextView userPersonnelItemTextViewPhone) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.userPersonnelItemTextViewName = userPersonnelItemTextViewName;
    this.userPersonnelItemTextViewPhone = userPersonnelItemTextViewPhone;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPersonnelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPersonnelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the item root itself; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.user_personnel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPersonnelItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the failing view. For example, if the name
    // view exists but user_personnel_item_TextView_phone does not, the message names that phone
    // id.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.user_personnel_item_TextView_name;
      TextView userPersonnelItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userPersonnelItemTextViewName == null) {
        break missingId;
      }

      id = R.id.user_personnel_item_TextView_phone;
      TextView userPersonnelItemTextViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPersonnelItemTextViewPhone == null) {
        break missingId;
      }

      return new UserPersonnelItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          userPersonnelItemTextViewName, userPersonnelItemTextViewPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
