/*
 * Binds the common_title layout, whose RelativeLayout root holds a left ImageView, a name TextView
 * and a right TextView. All three children are required: bind checks them in the order left image,
 * name, right text, and throws on the first one that is absent. A constructed instance therefore
 * always carries three non-null views. inflate is a convenience path that creates the tree and
 * then delegates to bind.
 */
package com.yz.base.databinding;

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

import com.yz.base.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonTitleImageViewLeft;

  @NonNull
  public final TextView commonTitleTextViewName;

  @NonNull
  public final TextView commonTitleTextViewRight;

  private CommonTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonTitleImageViewLeft, @NonNull TextView commonTitleTextViewName,
      @NonNull TextView commonTitleTextViewRight) {
    this.rootView = rootView;
    this.commonTitleImageViewLeft = commonTitleImageViewLeft;
    this.commonTitleTextViewName = commonTitleTextViewName;
    this.commonTitleTextViewRight = commonTitleTextViewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and because there is no
    // parent the root's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that the failure path below can report whichever
      // view was not found, using one shared variable instead of a separate throw for each child.
      id = R.id.common_title_ImageView_left;
      ImageView commonTitleImageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleImageViewLeft == null) {
        break missingId;
      }

      id = R.id.common_title_TextView_name;
      TextView commonTitleTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleTextViewName == null) {
        break missingId;
      }

      id = R.id.common_title_TextView_right;
      TextView commonTitleTextViewRight = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleTextViewRight == null) {
        break missingId;
      }

      return new CommonTitleBinding((RelativeLayout) rootView, commonTitleImageViewLeft,
          commonTitleTextViewName, commonTitleTextViewRight);
    }
    // Throwing rather than returning null keeps bind's @NonNull contract. For example, a missing
    // name view produces a message ending in common_title_TextView_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
