/*
 * Binds the hangar_item layout, a RelativeLayout holding two image views, two text views and a
 * plain View. bind looks up five children by id. The sixth field, hangarItemRelativeLayout, is the
 * root itself, so it and getRoot return the same object. Callers inflate the layout or bind an
 * existing root, and any missing id raises an exception naming it.
 */
package com.lornetro.hangar.databinding;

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

import com.lornetro.hangar.R;

public final class HangarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hangarItemImageView;

  @NonNull
  public final ImageView hangarItemImageViewEdit;

  /**
   * This field holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout hangarItemRelativeLayout;

  @NonNull
  public final TextView hangarItemTextViewName;

  @NonNull
  public final TextView hangarItemTextViewType;

  /**
   * The field is typed only as View, so any widget placed under this id satisfies the lookup.
   */
  @NonNull
  public final View hangarItemViewLine;

  private HangarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView hangarItemImageView, @NonNull ImageView hangarItemImageViewEdit,
      @NonNull RelativeLayout hangarItemRelativeLayout, @NonNull TextView hangarItemTextViewName,
      @NonNull TextView hangarItemTextViewType, @NonNull View hangarItemViewLine) {
    this.rootView = rootView;
    this.hangarItemImageView = hangarItemImageView;
    this.hangarItemImageViewEdit = hangarItemImageViewEdit;
    this.hangarItemRelativeLayout = hangarItemRelativeLayout;
    this.hangarItemTextViewName = hangarItemTextViewName;
    this.hangarItemTextViewType = hangarItemTextViewType;
    this.hangarItemViewLine = hangarItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.hangar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Layout ids keep their underscores (for example hangar_item_ImageView), while the field
      // names are formed from them in camel case.
      id = R.id.hangar_item_ImageView;
      ImageView hangarItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (hangarItemImageView == null) {
        break missingId;
      }

      id = R.id.hangar_item_ImageView_edit;
      ImageView hangarItemImageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (hangarItemImageViewEdit == null) {
        break missingId;
      }

      // This view is the root itself rather than a child, so it is cast directly instead of looked
      // up; no null check is needed beyond the argument, but a non-RelativeLayout root throws
      // ClassCastException.
      RelativeLayout hangarItemRelativeLayout = (RelativeLayout) rootView;

      id = R.id.hangar_item_TextView_name;
      TextView hangarItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (hangarItemTextViewName == null) {
        break missingId;
      }

      id = R.id.hangar_item_TextView_type;
      TextView hangarItemTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (hangarItemTextViewType == null) {
        break missingId;
      }

      id = R.id.hangar_item_View_line;
      View hangarItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (hangarItemViewLine == null) {
        break missingId;
      }

      // The first and fourth arguments are the same rootView: once as the binding root and once as
      // the named field.
      return new HangarItemBinding((RelativeLayout) rootView, hangarItemImageView,
          hangarItemImageViewEdit, hangarItemRelativeLayout, hangarItemTextViewName,
          hangarItemTextViewType, hangarItemViewLine);
    }
    // id still holds the lookup that failed, because each step sets it before searching; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
