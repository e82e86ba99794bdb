/*
 * Holds the image and caption views of one fly_box_pic_item layout, whose root is a
 * RelativeLayout. Each inflate call creates a fresh tree and binding. bind resolves the ImageView,
 * then the TextView, by id, and throws a NullPointerException with the resource name of the first
 * id it cannot find.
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

public final class FlyBoxPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flyBoxPicItemImageView;

  @NonNull
  public final TextView flyBoxPicItemTextView;

  private FlyBoxPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flyBoxPicItemImageView, @NonNull TextView flyBoxPicItemTextView) {
    this.rootView = rootView;
    this.flyBoxPicItemImageView = flyBoxPicItemImageView;
    this.flyBoxPicItemTextView = flyBoxPicItemTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBoxPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyBoxPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built unattached so bind gets its root. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fly_box_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBoxPicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set just before each search. For example, if the image view exists but the text view
    // does not, the block exits with id equal to R.id.fly_box_pic_item_TextView.
    missingId: {
      id = R.id.fly_box_pic_item_ImageView;
      ImageView flyBoxPicItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxPicItemImageView == null) {
        break missingId;
      }

      id = R.id.fly_box_pic_item_TextView;
      TextView flyBoxPicItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (flyBoxPicItemTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new FlyBoxPicItemBinding((RelativeLayout) rootView, flyBoxPicItemImageView,
          flyBoxPicItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
