/*
 * Binds the personnel_edit_activity layout to typed fields. The inflate methods create the tree
 * and pass it to bind, which resolves eleven views below a LinearLayout root: six EditTexts, two
 * image views, two text views and a TitleLayout. bind is the only way to build an instance because
 * the constructor is private. Lookups are ordered by field, and the first one that fails decides
 * which id the error reports.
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

public final class PersonnelEditActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not one of the eleven looked-up children.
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

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView typeTv;

  private PersonnelEditActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull EditText emailEt, @NonNull ImageView eye1Imv, @NonNull ImageView eye2Imv,
      @NonNull TextView getCodeTv, @NonNull EditText nameEt, @NonNull EditText password1Et,
      @NonNull EditText password2Et, @NonNull EditText phoneEt, @NonNull TitleLayout titleLayout,
      @NonNull TextView typeTv) {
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
  public static PersonnelEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonnelEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and uses parent only for the root's layout
    // params. The addView below attaches when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.personnel_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonnelEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A miss breaks to the error path with id on that view. For example, with codeEt and emailEt
    // present but eye1Imv missing, the message names eye1Imv, and a second missing view later in
    // the list would not be reported.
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
      // The result is cast to TitleLayout, so a view of a different class under titleLayout throws
      // ClassCastException.
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; a root that is not a LinearLayout
      // fails this cast.
      return new PersonnelEditActivityBinding((LinearLayout) rootView, codeEt, emailEt, eye1Imv,
          eye2Imv, getCodeTv, nameEt, password1Et, password2Et, phoneEt, titleLayout, typeTv);
    }
    // Resources.getResourceName gives the package-qualified entry name of id, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
