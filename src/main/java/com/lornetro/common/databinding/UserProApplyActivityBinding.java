/*
 * Gives typed access to the user_pro_apply_activity layout: TextViews addressTv and businessTv, an
 * EditText nameEt and a TitleLayout inside a LinearLayout root. inflate builds the tree and
 * forwards its root to bind. bind resolves the four children in that order and constructs the
 * binding only if none is missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserProApplyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView businessTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null.
   */
  private UserProApplyActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull TextView businessTv, @NonNull EditText nameEt, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.businessTv = businessTv;
    this.nameEt = nameEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProApplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProApplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the inflated root rather than parent; the addView below does the attaching, and bind
    // receives the layout's own root either way.
    View root = inflater.inflate(R.layout.user_pro_apply_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProApplyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still
    // holding the view that was not found, e.g. R.id.nameEt if addressTv and businessTv were found
    // but nameEt was not.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.businessTv;
      TextView businessTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new UserProApplyActivityBinding((LinearLayout) rootView, addressTv, businessTv, nameEt,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
