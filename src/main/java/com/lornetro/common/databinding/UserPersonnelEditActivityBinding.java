/*
 * Gives typed access to the views of the user_personnel_edit_activity layout, which has eleven
 * required children under a LinearLayout root. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and hand the root to bind. bind looks up each child
 * in declaration order and builds the object only after every lookup succeeds, so a built binding
 * never holds a null view. A missing child ends binding with a NullPointerException that names its
 * resource.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

public final class UserPersonnelEditActivityBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a different top-level element fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final ImageView eye1Imv;

  @NonNull
  public final ImageView eye2Imv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText password1Et;

  @NonNull
  public final EditText password2Et;

  @NonNull
  public final EditText phoneEt;

  /**
   * This is looked up under R.id.titleLayout, the same id UserDeviceEditActivityBinding uses. The
   * search runs only below this binding's own root, so the two layouts do not meet.
   */
  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView typeTv;

  private UserPersonnelEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText codeEt, @NonNull EditText emailEt, @NonNull ImageView eye1Imv,
      @NonNull ImageView eye2Imv, @NonNull TextView getCodeTv, @NonNull EditText nameEt,
      @NonNull EditText password1Et, @NonNull EditText password2Et, @NonNull EditText phoneEt,
      @NonNull TitleLayout titleLayout, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.emailEt = emailEt;
    this.eye1Imv = eye1Imv;
    this.eye2Imv = eye2Imv;
    this.getCodeTv = getCodeTv;
    this.nameEt = nameEt;
    this.password1Et = password1Et;
    this.password2Et = password2Et;
    this.phoneEt = phoneEt;
    this.titleLayout = titleLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPersonnelEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout parameters are not resolved against any
    // container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPersonnelEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach false, and attaching is done
    // below with addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_personnel_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPersonnelEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so the break carries the failing id to the throw.
    // For example, if password2Et is absent, the seven lookups from codeEt through password1Et
    // succeed and the message names R.id.password2Et. Only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.emailEt;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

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

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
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

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The arguments follow the private constructor's parameter order, and that order must match
      // if a view is added or removed.
      return new UserPersonnelEditActivityBinding((LinearLayout) rootView, codeEt, emailEt,
          eye1Imv, eye2Imv, getCodeTv, nameEt, password1Et, password2Et, phoneEt, titleLayout,
          typeTv);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
