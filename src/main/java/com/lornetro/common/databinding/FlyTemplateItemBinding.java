/*
 * Holds the views of one template row, all under a RelativeLayout root: a type icon, a name label
 * and a plain View used as a line. The three-argument inflate lets a container supply layout
 * params without forcing attachment. bind serves rows that were inflated elsewhere, so a holder
 * can be built once per row view and its fields reused.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlyTemplateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flyTemplateItemImageViewType;

  @NonNull
  public final TextView flyTemplateItemTextViewName;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View flyTemplateItemViewLine;

  private FlyTemplateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flyTemplateItemImageViewType,
      @NonNull TextView flyTemplateItemTextViewName, @NonNull View flyTemplateItemViewLine) {
    this.rootView = rootView;
    this.flyTemplateItemImageViewType = flyTemplateItemImageViewType;
    this.flyTemplateItemTextViewName = flyTemplateItemTextViewName;
    this.flyTemplateItemViewLine = flyTemplateItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is attached with addView after
   * inflation.
   */
  @NonNull
  public static FlyTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyTemplateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The IDs here use underscores and mixed case, while the fields are camel-cased; the lookup
    // goes by the R.id name, so renaming a field does not change which child is found.
    missingId: {
      id = R.id.fly_template_item_ImageView_type;
      ImageView flyTemplateItemImageViewType = ViewBindings.findChildViewById(rootView, id);
      if (flyTemplateItemImageViewType == null) {
        break missingId;
      }

      id = R.id.fly_template_item_TextView_name;
      TextView flyTemplateItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (flyTemplateItemTextViewName == null) {
        break missingId;
      }

      id = R.id.fly_template_item_View_line;
      View flyTemplateItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (flyTemplateItemViewLine == null) {
        break missingId;
      }

      // All three children were found to get here; the cast still requires a RelativeLayout root.
      return new FlyTemplateItemBinding((RelativeLayout) rootView, flyTemplateItemImageViewType,
          flyTemplateItemTextViewName, flyTemplateItemViewLine);
    }
    // Example: if the icon and name are found but the line is not, id still holds
    // R.id.fly_template_item_View_line, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
