/*
 * Wraps the common_dialog_alert layout. inflate creates the tree from the resource, and bind finds
 * six required children under the FrameLayout root: a plain View, an inner FrameLayout, a
 * RelativeLayout and three TextViews. Each child is kept in a final public field. bind throws a
 * NullPointerException naming the first missing id, so a binding is created only when every view
 * exists. The object holds no mutable state, and getRoot returns the root that was given to bind.
 */
package com.yz.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yz.base.R;

public final class CommonDialogAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView titleTv;

  private CommonDialogAlertBinding(@NonNull FrameLayout rootView, @NonNull View centerView,
      @NonNull FrameLayout frameLayout, @NonNull TextView leftTv,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView rightTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.frameLayout = frameLayout;
    this.leftTv = leftTv;
    this.relativeLayout = relativeLayout;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent, while
    // the parent still supplies layout params. Passing attachToParent as true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.common_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order: centerView, frameLayout, leftTv, relativeLayout, rightTv,
    // titleTv. The first null result breaks out with id still set to that view's id. For example,
    // a missing leftTv skips the last three lookups and is the name reported.
    missingId: {
      id = R.id.centerView;
      // This one is typed as View, so any view class under this id is accepted. The typed lookups
      // below throw ClassCastException if the view under their id has a different class.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new CommonDialogAlertBinding((FrameLayout) rootView, centerView, frameLayout, leftTv,
          relativeLayout, rightTv, titleTv);
    }
    // Builds the error text from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
