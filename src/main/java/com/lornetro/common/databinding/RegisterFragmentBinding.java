/*
 * Inflates or binds the register_fragment layout and keeps typed references to its LinearLayout
 * root and twelve of its child views. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find, so
 * a returned binding never holds a null view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class RegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImv;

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
  public final Button registerBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so an instance can only come from bind, after every argument has been found and
   * null-checked.
   */
  private RegisterFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImv,
      @NonNull EditText codeEt, @NonNull EditText emailEt, @NonNull ImageView eye1Imv,
      @NonNull ImageView eye2Imv, @NonNull TextView getCodeTv, @NonNull EditText nameEt,
      @NonNull EditText password1Et, @NonNull EditText password2Et, @NonNull EditText phoneEt,
      @NonNull Button registerBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImv = backImv;
    this.codeEt = codeEt;
    this.emailEt = emailEt;
    this.eye1Imv = eye1Imv;
    this.eye2Imv = eye2Imv;
    this.getCodeTv = getCodeTv;
    this.nameEt = nameEt;
    this.password1Et = password1Et;
    this.password2Et = password2Et;
    this.phoneEt = phoneEt;
    this.registerBtn = registerBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build matching layout params for the root, but
    // attachToRoot stays false and any attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw with id still set to the id that failed.
    missingId: {
      id = R.id.backImv;
      ImageView backImv = ViewBindings.findChildViewById(rootView, id);
      if (backImv == null) {
        break missingId;
      }

      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      // The lookups run in this order, so only the first missing view is reported: if backImv and
      // codeEt are found but emailEt is not, id is R.id.emailEt at the break and the message names
      // that resource.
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

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new RegisterFragmentBinding((LinearLayout) rootView, backImv, codeEt, emailEt,
          eye1Imv, eye2Imv, getCodeTv, nameEt, password1Et, password2Et, phoneEt, registerBtn,
          titleTv);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
