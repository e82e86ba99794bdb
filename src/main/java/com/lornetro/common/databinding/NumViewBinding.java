/*
 * Holds typed references into the num_view layout. The inflate methods build the tree and give it
 * to bind, which resolves four text views and one EditText below a LinearLayout root and keeps
 * them in final fields. The constructor is private, so each instance comes from bind.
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

public final class NumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addHundredTv;

  @NonNull
  public final TextView addTenTv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView subHundredTv;

  @NonNull
  public final TextView subTenTv;

  private NumViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addHundredTv,
      @NonNull TextView addTenTv, @NonNull EditText contentEt, @NonNull TextView subHundredTv,
      @NonNull TextView subTenTv) {
    this.rootView = rootView;
    this.addHundredTv = addHundredTv;
    this.addTenTv = addTenTv;
    this.contentEt = contentEt;
    this.subHundredTv = subHundredTv;
    this.subTenTv = subTenTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens below, and a
    // true flag with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in field order, and the first null breaks out with id still set. So if contentEt
    // is missing, the error names contentEt, and subHundredTv and subTenTv are never searched.
    missingId: {
      id = R.id.addHundredTv;
      TextView addHundredTv = ViewBindings.findChildViewById(rootView, id);
      if (addHundredTv == null) {
        break missingId;
      }

      id = R.id.addTenTv;
      TextView addTenTv = ViewBindings.findChildViewById(rootView, id);
      if (addTenTv == null) {
        break missingId;
      }

      id = R.id.contentEt;
      // contentEt is the only EditText; a view of another type under this id throws
      // ClassCastException at the assignment.
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.subHundredTv;
      TextView subHundredTv = ViewBindings.findChildViewById(rootView, id);
      if (subHundredTv == null) {
        break missingId;
      }

      id = R.id.subTenTv;
      TextView subTenTv = ViewBindings.findChildViewById(rootView, id);
      if (subTenTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new NumViewBinding((LinearLayout) rootView, addHundredTv, addTenTv, contentEt,
          subHundredTv, subTenTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
