/*
 * Gives typed access to the template_action_settings_item layout, whose root is a SwipeLayout from
 * the com.daimajia.swipe library. It holds three TextViews and two NumberPickers from the
 * com.shawnlin.numberpicker library. inflate creates the tree and bind resolves the five children
 * by id in a fixed order, returning a binding with all of them or throwing for the first one
 * missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;

public final class TemplateActionSettingsItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Declared as a TextView, so the view under R.id.delImv must be a TextView or a subclass of it,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView delImv;

  /**
   * exNumberPicker and numberPicker are both the library's NumberPicker type and are told apart
   * only by their ids.
   */
  @NonNull
  public final NumberPicker exNumberPicker;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView typeTv;

  private TemplateActionSettingsItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView delImv, @NonNull NumberPicker exNumberPicker, @NonNull TextView nameTv,
      @NonNull NumberPicker numberPicker, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.delImv = delImv;
    this.exNumberPicker = exNumberPicker;
    this.nameTv = nameTv;
    this.numberPicker = numberPicker;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateActionSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateActionSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, shapes the root's layout parameters. The root is attached only when
    // attachToParent is true, and doing so with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.template_action_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateActionSettingsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.delImv;
      TextView delImv = ViewBindings.findChildViewById(rootView, id);
      if (delImv == null) {
        break missingId;
      }

      id = R.id.exNumberPicker;
      NumberPicker exNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (exNumberPicker == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Runs only after all five lookups have succeeded. The cast expects the SwipeLayout root and
      // throws ClassCastException for any other root type.
      return new TemplateActionSettingsItemBinding((SwipeLayout) rootView, delImv, exNumberPicker,
          nameTv, numberPicker, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
