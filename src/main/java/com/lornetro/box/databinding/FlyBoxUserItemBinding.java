/*
 * Wraps one inflated list-item layout and exposes its views as typed final fields. The inflate
 * methods load the layout resource and pass its root to bind, which looks up every required child
 * by ID and builds the object through the private constructor. Callers get either a detached view
 * or one already added to a parent, and getRoot returns the top RelativeLayout.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.box.R;

public final class FlyBoxUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flyBoxUserItemImageViewTransfer;

  @NonNull
  public final ImageView flyBoxUserItemImageViewType;

  @NonNull
  public final TextView flyBoxUserItemTextViewName;

  @NonNull
  public final View flyBoxUserItemViewLine;

  /**
   * Holds the same object as rootView, because bind casts the layout root itself rather than
   * finding a child, so this field and getRoot refer to one view.
   */
  @NonNull
  public final RelativeLayout flyUserItemRelativeLayout;

  private FlyBoxUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flyBoxUserItemImageViewTransfer,
      @NonNull ImageView flyBoxUserItemImageViewType, @NonNull TextView flyBoxUserItemTextViewName,
      @NonNull View flyBoxUserItemViewLine, @NonNull RelativeLayout flyUserItemRelativeLayout) {
    this.rootView = rootView;
    this.flyBoxUserItemImageViewTransfer = flyBoxUserItemImageViewTransfer;
    this.flyBoxUserItemImageViewType = flyBoxUserItemImageViewType;
    this.flyBoxUserItemTextViewName = flyBoxUserItemTextViewName;
    this.flyBoxUserItemViewLine = flyBoxUserItemViewLine;
    this.flyUserItemRelativeLayout = flyUserItemRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, so bind always receives the item's own view. A given parent still supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.fly_box_user_item, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so bind works on the same root whether or not it was
      // added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxUserItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block gives one exit: the first null lookup breaks out to the throw and skips
    // the remaining lookups and the constructor. For example, if the type image is absent, the
    // transfer image is found, the second lookup returns null, and the message reports
    // fly_box_user_item_ImageView_type.
    missingId: {
      id = R.id.fly_box_user_item_ImageView_transfer;
      ImageView flyBoxUserItemImageViewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxUserItemImageViewTransfer == null) {
        break missingId;
      }

      id = R.id.fly_box_user_item_ImageView_type;
      ImageView flyBoxUserItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxUserItemImageViewType == null) {
        break missingId;
      }

      id = R.id.fly_box_user_item_TextView_name;
      TextView flyBoxUserItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxUserItemTextViewName == null) {
        break missingId;
      }

      id = R.id.fly_box_user_item_View_line;
      View flyBoxUserItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxUserItemViewLine == null) {
        break missingId;
      }

      // The root is reused as this field, and the cast throws ClassCastException if the layout's
      // top element is not a RelativeLayout.
      RelativeLayout flyUserItemRelativeLayout = (RelativeLayout) rootView;

      return new FlyBoxUserItemBinding((RelativeLayout) rootView,
          flyBoxUserItemImageViewTransfer, flyBoxUserItemImageViewType, flyBoxUserItemTextViewName,
          flyBoxUserItemViewLine, flyUserItemRelativeLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
