/*
 * Binds the user_template_item layout, whose root is a SwipeLayout rather than a plain ViewGroup,
 * together with six child views. Each path goes through bind, which finds the children in field
 * order and builds the binding only when all six exist. Because the root type is SwipeLayout,
 * getRoot returns that type, and bind fails with ClassCastException if the layout's root is
 * anything else.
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

import com.daimajia.swipe.SwipeLayout;
import com.lornetro.common.R;

public final class UserTemplateItemBinding implements ViewBinding {
  /**
   * Returned from getRoot as SwipeLayout, so callers reach SwipeLayout methods without a cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Declared as a TextView, and bind casts the found view to TextView, so the layout must use a
   * TextView or a subclass under common_item_ImageView_del.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView userTemplateItemImageViewPic;

  @NonNull
  public final ImageView userTemplateItemImageViewType;

  /**
   * Declared as a LinearLayout and cast to that class in bind, whatever its ID says.
   */
  @NonNull
  public final LinearLayout userTemplateItemRelativeLayout;

  @NonNull
  public final TextView userTemplateItemTextViewKm;

  @NonNull
  public final TextView userTemplateItemTextViewName;

  private UserTemplateItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView userTemplateItemImageViewPic,
      @NonNull ImageView userTemplateItemImageViewType,
      @NonNull LinearLayout userTemplateItemRelativeLayout, @NonNull TextView userTemplateItemTextViewKm,
      @NonNull TextView userTemplateItemTextViewName) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.userTemplateItemImageViewPic = userTemplateItemImageViewPic;
    this.userTemplateItemImageViewType = userTemplateItemImageViewType;
    this.userTemplateItemRelativeLayout = userTemplateItemRelativeLayout;
    this.userTemplateItemTextViewKm = userTemplateItemTextViewKm;
    this.userTemplateItemTextViewName = userTemplateItemTextViewName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static UserTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below does that only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first. A null result breaks out of the block to the throw
    // with that ID, so only the first missing view is named. For example, if
    // user_template_item_ImageView_type is absent, the name and km lookups never run.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.user_template_item_ImageView_pic;
      ImageView userTemplateItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.user_template_item_ImageView_type;
      ImageView userTemplateItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateItemImageViewType == null) {
        break missingId;
      }

      id = R.id.user_template_item_RelativeLayout;
      LinearLayout userTemplateItemRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateItemRelativeLayout == null) {
        break missingId;
      }

      id = R.id.user_template_item_TextView_km;
      TextView userTemplateItemTextViewKm = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateItemTextViewKm == null) {
        break missingId;
      }

      id = R.id.user_template_item_TextView_name;
      TextView userTemplateItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (userTemplateItemTextViewName == null) {
        break missingId;
      }

      return new UserTemplateItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          userTemplateItemImageViewPic, userTemplateItemImageViewType, userTemplateItemRelativeLayout,
          userTemplateItemTextViewKm, userTemplateItemTextViewName);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
