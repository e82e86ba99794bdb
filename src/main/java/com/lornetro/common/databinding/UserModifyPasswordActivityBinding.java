/*
 * Gives typed access to the views of the user_modify_password_activity layout: three EditText
 * fields and three ImageViews, plus a TitleLayout, all under a LinearLayout root. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up every child by id and
 * only then calls the private constructor, so any instance holds all seven views. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserModifyPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eye1Imv;

  @NonNull
  public final ImageView eye2Imv;

  @NonNull
  public final ImageView eye3Imv;

  @NonNull
  public final EditText password1Et;

  @NonNull
  public final EditText password2Et;

  @NonNull
  public final EditText password3Et;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private UserModifyPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eye1Imv, @NonNull ImageView eye2Imv, @NonNull ImageView eye3Imv,
      @NonNull EditText password1Et, @NonNull EditText password2Et, @NonNull EditText password3Et,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.eye1Imv = eye1Imv;
    this.eye2Imv = eye2Imv;
    this.eye3Imv = eye3Imv;
    this.password1Et = password1Et;
    this.password2Et = password2Et;
    this.password3Et = password3Et;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserModifyPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given; the parent only supplies
    // layout parameters for the root, and attaching is done separately below so the same bind path
    // runs in both cases.
    View root = inflater.inflate(R.layout.user_modify_password_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserModifyPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a failed lookup that breaks out of this
    // block leaves id naming exactly that view; e.g. if eye1Imv and eye2Imv are found but eye3Imv
    // is not, the error reports R.id.eye3Imv and the two found views are dropped.
    missingId: {
      id = R.id.eye1Imv;
      ImageView eye1Imv = ViewBindings.findChildViewById(rootView, id);
      if (eye1Imv == null) {
        break missingId;
      }

      id = R.id.eye2Imv;
      ImageView eye2Imv = ViewBindings.findChildViewById(rootView, id);
      if (eye2Imv == null) {
        break missingId;
      }

      id = R.id.eye3Imv;
      ImageView eye3Imv = ViewBindings.findChildViewById(rootView, id);
      if (eye3Imv == null) {
        break missingId;
      }

      id = R.id.password1Et;
      EditText password1Et = ViewBindings.findChildViewById(rootView, id);
      if (password1Et == null) {
        break missingId;
      }

      id = R.id.password2Et;
      EditText password2Et = ViewBindings.findChildViewById(rootView, id);
      if (password2Et == null) {
        break missingId;
      }

      id = R.id.password3Et;
      EditText password3Et = ViewBindings.findChildViewById(rootView, id);
      if (password3Et == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new UserModifyPasswordActivityBinding((LinearLayout) rootView, eye1Imv, eye2Imv,
          eye3Imv, password1Et, password2Et, password3Et, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
