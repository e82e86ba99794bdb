/*
 * Wraps the dialog layout's root RelativeLayout and its eight required children as final fields:
 * an image, two check boxes, four text views and a button. Callers can then read these views
 * directly instead of looking each one up. Both inflate overloads end in bind. bind resolves every
 * child once and then builds the holder, and it can also be called on a view inflated elsewhere.
 * All fields are set only by the private constructor, so a returned binding is fully populated,
 * and when a child is absent no binding is created at all.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyTaskStartDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final CheckBox endActionCheckBox;

  @NonNull
  public final TextView endActionTv;

  @NonNull
  public final TextView gohomeHeightTv;

  @NonNull
  public final CheckBox lostActionCheckBox;

  @NonNull
  public final TextView lostActionTv;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView startHeightTv;

  private FlyTaskStartDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImv,
      @NonNull CheckBox endActionCheckBox, @NonNull TextView endActionTv,
      @NonNull TextView gohomeHeightTv, @NonNull CheckBox lostActionCheckBox,
      @NonNull TextView lostActionTv, @NonNull Button startBtn, @NonNull TextView startHeightTv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.endActionCheckBox = endActionCheckBox;
    this.endActionTv = endActionTv;
    this.gohomeHeightTv = gohomeHeightTv;
    this.lostActionCheckBox = lostActionCheckBox;
    this.lostActionTv = lostActionTv;
    this.startBtn = startBtn;
    this.startHeightTv = startHeightTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root gets no layout params from a container and
   * is left detached.
   */
  @NonNull
  public static FlyTaskStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FlyTaskStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // attachment stays under this method's control; the view is added afterwards only if asked.
    View root = inflater.inflate(R.layout.fly_task_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyTaskStartDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block leaves id holding the lookup that failed; reaching the
    // return inside it means every child was found.
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.endActionCheckBox;
      CheckBox endActionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (endActionCheckBox == null) {
        break missingId;
      }

      id = R.id.endActionTv;
      TextView endActionTv = ViewBindings.findChildViewById(rootView, id);
      if (endActionTv == null) {
        break missingId;
      }

      id = R.id.gohomeHeightTv;
      TextView gohomeHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (gohomeHeightTv == null) {
        break missingId;
      }

      id = R.id.lostActionCheckBox;
      CheckBox lostActionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lostActionCheckBox == null) {
        break missingId;
      }

      id = R.id.lostActionTv;
      TextView lostActionTv = ViewBindings.findChildViewById(rootView, id);
      if (lostActionTv == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startHeightTv;
      TextView startHeightTv = ViewBindings.findChildViewById(rootView, id);
      if (startHeightTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type fails here
      // with ClassCastException.
      return new FlyTaskStartDialogBinding((RelativeLayout) rootView, closeImv, endActionCheckBox,
          endActionTv, gohomeHeightTv, lostActionCheckBox, lostActionTv, startBtn, startHeightTv);
    }
    // Example: if closeImv and endActionCheckBox resolve but endActionTv does not, id is
    // R.id.endActionTv and the message ends with its full resource name, of the form
    // package:id/endActionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
