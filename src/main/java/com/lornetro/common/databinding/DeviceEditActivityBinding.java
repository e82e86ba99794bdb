/*
 * Wraps the views of the device_edit_activity layout, a LinearLayout root with nine required
 * children, in one object whose public fields hold them. inflate creates the layout and passes the
 * root to bind. bind finds the children in a fixed order and constructs the binding only when all
 * of them exist; a missing view stops it at once with an exception naming that id.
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

public final class DeviceEditActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are the child views found below it.
   */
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

  /**
   * Bound as a LinearLayout field of its own, separate from the EditText fields, so callers can
   * work with this container directly.
   */
  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView userTv;

  /**
   * Private; bind is the only path that creates instances, which is what guarantees each field is
   * non-null.
   */
  private DeviceEditActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText levelEt,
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
  public static DeviceEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither given
    // container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true the root is added with
    // parent.addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceEditActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      // Requires the root to be a LinearLayout; the cast fails with ClassCastException for any
      // other root type.
      return new DeviceEditActivityBinding((LinearLayout) rootView, levelEt, linkTv, modelEt, msnEt,
          nameEt, numEt, numLayout, titleLayout, userTv);
    }
    // Turns the failed id into its resource name for the message. If levelEt is missing, no other
    // lookup runs and the message names id/levelEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
