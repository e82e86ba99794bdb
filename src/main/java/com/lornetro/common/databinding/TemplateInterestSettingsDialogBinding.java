/*
 * Gives typed access to an ImageView and a RecyclerView inside a layout rooted at a
 * RelativeLayout. Both inflate overloads build the layout and pass its root to bind, which can
 * also be called on a view inflated elsewhere. bind looks up each child and only then calls the
 * private constructor, so an instance never exists with a missing view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class TemplateInterestSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final RecyclerView recyclerView;

  private TemplateInterestSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInterestSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInterestSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.template_interest_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInterestSettingsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeImv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TemplateInterestSettingsDialogBinding((RelativeLayout) rootView, closeImv,
          recyclerView);
    }
    // id still holds the failed lookup, e.g. R.id.recyclerView when closeImv was found, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
