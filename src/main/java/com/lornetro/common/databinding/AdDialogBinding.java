/*
 * Provides a view binding for the ad_dialog layout. inflate builds the views from XML and then
 * passes the root to bind. bind looks up five child views by id and stores them in final fields
 * next to the root ConstraintLayout. Callers can either inflate a fresh layout or bind a view that
 * is already inflated. In both cases all five ids must exist, or no binding is created.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView okImv;

  @NonNull
  public final ImageView titleImv;

  private AdDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImv,
      @NonNull TextView contentTv, @NonNull TextView infoTv, @NonNull ImageView okImv,
      @NonNull ImageView titleImv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.contentTv = contentTv;
    this.infoTv = infoTv;
    this.okImv = okImv;
    this.titleImv = titleImv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's own layout_* attributes on the root cannot be resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With true,
    // inflate would return the parent instead of the layout root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found. The error message below depends on that.
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.okImv;
      ImageView okImv = ViewBindings.findChildViewById(rootView, id);
      if (okImv == null) {
        break missingId;
      }

      id = R.id.titleImv;
      ImageView titleImv = ViewBindings.findChildViewById(rootView, id);
      if (titleImv == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new AdDialogBinding((ConstraintLayout) rootView, closeImv, contentTv, infoTv, okImv,
          titleImv);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
