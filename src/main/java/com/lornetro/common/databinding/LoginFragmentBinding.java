/*
 * Binds the login_fragment form under a LinearLayout root, exposing fourteen views: five
 * EditTexts, two LinearLayouts, two ImageViews, three TextViews and two Buttons. inflate builds
 * the tree and passes it to bind. bind looks up the ids in alphabetical order and stops at the
 * first one missing. The private constructor is reached only after all fourteen lookups succeed,
 * so every public field is non-null.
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

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final ImageView eyeImv;

  @NonNull
  public final TextView forgetTv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText picEt;

  @NonNull
  public final ImageView picImv;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView switchTv;

  /**
   * The parameters come in the same alphabetical order bind uses for its lookups. Private
   * construction means callers must go through inflate or bind.
   */
  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull LinearLayout codeLayout, @NonNull EditText emailEt, @NonNull ImageView eyeImv,
      @NonNull TextView forgetTv, @NonNull TextView getCodeTv, @NonNull Button loginBtn,
      @NonNull EditText passwordEt, @NonNull LinearLayout passwordLayout, @NonNull EditText phoneEt,
      @NonNull EditText picEt, @NonNull ImageView picImv, @NonNull Button registerBtn,
      @NonNull TextView switchTv) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.emailEt = emailEt;
    this.eyeImv = eyeImv;
    this.forgetTv = forgetTv;
    this.getCodeTv = getCodeTv;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.passwordLayout = passwordLayout;
    this.phoneEt = phoneEt;
    this.picEt = picEt;
    this.picImv = picImv;
    this.registerBtn = registerBtn;
    this.switchTv = switchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. Attaching happens in a separate step that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // The lookups run alphabetically from codeEt to switchTv, and each one assigns id before
    // searching. For example, if passwordEt and switchTv are both missing, the block exits at
    // passwordEt. The message names it, and the remaining six ids are never searched.
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.emailEt;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.eyeImv;
      ImageView eyeImv = ViewBindings.findChildViewById(rootView, id);
      if (eyeImv == null) {
        break missingId;
      }

      id = R.id.forgetTv;
      TextView forgetTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.picEt;
      EditText picEt = ViewBindings.findChildViewById(rootView, id);
      if (picEt == null) {
        break missingId;
      }

      id = R.id.picImv;
      ImageView picImv = ViewBindings.findChildViewById(rootView, id);
      if (picImv == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.switchTv;
      TextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      // Five EditText and several TextView arguments share a type. Reordering any of them still
      // compiles but silently binds the wrong views, so this list must stay in step with the
      // constructor.
      return new LoginFragmentBinding((LinearLayout) rootView, codeEt, codeLayout, emailEt, eyeImv,
          forgetTv, getCodeTv, loginBtn, passwordEt, passwordLayout, phoneEt, picEt, picImv,
          registerBtn, switchTv);
    }
    // id holds the first failed lookup in alphabetical order, so only one missing view is reported
    // per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
