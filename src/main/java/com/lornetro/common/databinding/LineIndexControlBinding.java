/*
 * Binds the line_index_control layout, exposing its five index text views under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which resolves index1Tv through index5Tv in
 * order and throws on the first absent one. Callers can rely on every field being non-null,
 * because an instance is built only after all five lookups succeed.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class LineIndexControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView index1Tv;

  @NonNull
  public final TextView index2Tv;

  @NonNull
  public final TextView index3Tv;

  @NonNull
  public final TextView index4Tv;

  @NonNull
  public final TextView index5Tv;

  private LineIndexControlBinding(@NonNull LinearLayout rootView, @NonNull TextView index1Tv,
      @NonNull TextView index2Tv, @NonNull TextView index3Tv, @NonNull TextView index4Tv,
      @NonNull TextView index5Tv) {
    this.rootView = rootView;
    this.index1Tv = index1Tv;
    this.index2Tv = index2Tv;
    this.index3Tv = index3Tv;
    this.index4Tv = index4Tv;
    this.index5Tv = index5Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineIndexControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineIndexControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent calls addView on parent afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.line_index_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineIndexControlBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so a break leaves behind the id that failed. For
    // example, if index3Tv and index5Tv are both absent, the block exits at index3Tv. index4Tv and
    // index5Tv are never searched, and the message names index3Tv.
    missingId: {
      id = R.id.index1Tv;
      TextView index1Tv = ViewBindings.findChildViewById(rootView, id);
      if (index1Tv == null) {
        break missingId;
      }

      id = R.id.index2Tv;
      TextView index2Tv = ViewBindings.findChildViewById(rootView, id);
      if (index2Tv == null) {
        break missingId;
      }

      id = R.id.index3Tv;
      TextView index3Tv = ViewBindings.findChildViewById(rootView, id);
      if (index3Tv == null) {
        break missingId;
      }

      id = R.id.index4Tv;
      TextView index4Tv = ViewBindings.findChildViewById(rootView, id);
      if (index4Tv == null) {
        break missingId;
      }

      id = R.id.index5Tv;
      TextView index5Tv = ViewBindings.findChildViewById(rootView, id);
      if (index5Tv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's order, so swapping two of the same-typed TextViews would still
      // compile but would bind the wrong views.
      return new LineIndexControlBinding((LinearLayout) rootView, index1Tv, index2Tv, index3Tv,
          index4Tv, index5Tv);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
