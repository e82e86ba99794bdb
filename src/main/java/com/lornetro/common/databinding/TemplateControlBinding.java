/*
 * Wraps the template_control layout, a LinearLayout with a single Button. inflate builds it and
 * bind finds the button under R.id.template_control_startBtn, then returns the binding or throws
 * with that id's resource name.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class TemplateControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is camel case while the resource id keeps its underscores. Java code uses
   * templateControlStartBtn, and the layout uses template_control_startBtn.
   */
  @NonNull
  public final Button templateControlStartBtn;

  private TemplateControlBinding(@NonNull LinearLayout rootView,
      @NonNull Button templateControlStartBtn) {
    this.rootView = rootView;
    this.templateControlStartBtn = templateControlStartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // With only one lookup, a break always leaves id at R.id.template_control_startBtn, so the
      // message names this button.
      id = R.id.template_control_startBtn;
      Button templateControlStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateControlStartBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TemplateControlBinding((LinearLayout) rootView, templateControlStartBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
