/*
 * Gives direct references to the views of one box_item layout, so callers do not look them up
 * repeatedly. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id and either returns a complete binding or throws, naming the first id it
 * could not find. The root RelativeLayout is also exposed as boxItemRelativeLayout.
 */
package com.lornetro.box.databinding;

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

import com.lornetro.box.R;

public final class BoxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView boxItemImageView;

  @NonNull
  public final RelativeLayout boxItemRelativeLayout;

  @NonNull
  public final TextView boxItemTextViewName;

  @NonNull
  public final TextView boxItemTextViewType;

  @NonNull
  public final View boxItemViewLine;

  private BoxItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView boxItemImageView,
      @NonNull RelativeLayout boxItemRelativeLayout, @NonNull TextView boxItemTextViewName,
      @NonNull TextView boxItemTextViewType, @NonNull View boxItemViewLine) {
    this.rootView = rootView;
    this.boxItemImageView = boxItemImageView;
    this.boxItemRelativeLayout = boxItemRelativeLayout;
    this.boxItemTextViewName = boxItemTextViewName;
    this.boxItemTextViewType = boxItemTextViewType;
    this.boxItemViewLine = boxItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes get no parent LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so bind receives the layout's own root. When attachToParent
    // is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so a break out of this block leaves id
    // holding the first missing view. The code after the block turns that id into the error
    // message.
    missingId: {
      id = R.id.box_item_ImageView;
      ImageView boxItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (boxItemImageView == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the root passed in is not
      // a RelativeLayout.
      RelativeLayout boxItemRelativeLayout = (RelativeLayout) rootView;

      id = R.id.box_item_TextView_name;
      TextView boxItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (boxItemTextViewName == null) {
        break missingId;
      }

      id = R.id.box_item_TextView_type;
      TextView boxItemTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (boxItemTextViewType == null) {
        break missingId;
      }

      id = R.id.box_item_View_line;
      View boxItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (boxItemViewLine == null) {
        break missingId;
      }

      return new BoxItemBinding((RelativeLayout) rootView, boxItemImageView,
          boxItemRelativeLayout, boxItemTextViewName, boxItemTextViewType, boxItemViewLine);
    }
    // This line is reached only through break missingId. For example, if the line view is absent,
    // the message carries the resource name of R.id.box_item_View_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
