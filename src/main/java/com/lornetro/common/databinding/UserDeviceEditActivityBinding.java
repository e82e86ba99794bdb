/*
 * Gives typed access to the views of the user_device_edit_activity layout, held in final fields,
 * so callers skip repeated lookups. Both inflate overloads and a direct call to bind end in bind.
 * bind looks up each required child in a fixed order and calls the private constructor only when
 * every lookup has succeeded. The object only holds references and never changes after
 * construction.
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

public final class UserDeviceEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText levelEt;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final EditText modelEt;

  @NonNull
  public final EditText msnEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText numEt;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView userTv;

  private UserDeviceEditActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText levelEt,
      @NonNull TextView linkTv, @NonNull EditText modelEt, @NonNull EditText msnEt,
      @NonNull EditText nameEt, @NonNull EditText numEt, @NonNull LinearLayout numLayout,
      @NonNull TitleLayout titleLayout, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.levelEt = levelEt;
    this.linkTv = linkTv;
    this.modelEt = modelEt;
    this.msnEt = msnEt;
    this.nameEt = nameEt;
    this.numEt = numEt;
    this.numLayout = numLayout;
    this.titleLayout = titleLayout;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeviceEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDeviceEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters fit it; attach is false and the
    // root is added below with addView instead. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.user_device_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeviceEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if numEt is absent, the first five lookups succeed, id holds R.id.numEt, and
    // the exception reports that resource. When several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.levelEt;
      EditText levelEt = ViewBindings.findChildViewById(rootView, id);
      if (levelEt == null) {
        break missingId;
      }

      id = R.id.linkTv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.modelEt;
      EditText modelEt = ViewBindings.findChildViewById(rootView, id);
      if (modelEt == null) {
        break missingId;
      }

      id = R.id.msnEt;
      EditText msnEt = ViewBindings.findChildViewById(rootView, id);
      if (msnEt == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.numEt;
      EditText numEt = ViewBindings.findChildViewById(rootView, id);
      if (numEt == null) {
        break missingId;
      }

      id = R.id.numLayout;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.userTv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      return new UserDeviceEditActivityBinding((LinearLayout) rootView, levelEt, linkTv, modelEt,
          msnEt, nameEt, numEt, numLayout, titleLayout, userTv);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
