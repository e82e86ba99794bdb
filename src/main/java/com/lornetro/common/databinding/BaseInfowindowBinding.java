/*
 * Provides a view binding for the base_infowindow layout. inflate builds the views and then passes
 * the root to bind. bind finds the title, description, subdescription and image views by id and
 * keeps them with the root FrameLayout. All four ids must be present, or the binding is not
 * created.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class BaseInfowindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bubbleDescription;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final TextView bubbleSubdescription;

  @NonNull
  public final TextView bubbleTitle;

  private BaseInfowindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bubbleDescription, @NonNull ImageView bubbleImage,
      @NonNull TextView bubbleSubdescription, @NonNull TextView bubbleTitle) {
    this.rootView = rootView;
    this.bubbleDescription = bubbleDescription;
    this.bubbleImage = bubbleImage;
    this.bubbleSubdescription = bubbleSubdescription;
    this.bubbleTitle = bubbleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_* attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.base_infowindow, parent, false);
    // Attaching only works when parent is non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInfowindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so when a view is missing, the break carries its id out to
    // the error message.
    missingId: {
      id = R.id.bubble_description;
      TextView bubbleDescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDescription == null) {
        break missingId;
      }

      id = R.id.bubble_image;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.bubble_subdescription;
      TextView bubbleSubdescription = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSubdescription == null) {
        break missingId;
      }

      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout's root must be a FrameLayout.
      return new BaseInfowindowBinding((FrameLayout) rootView, bubbleDescription, bubbleImage,
          bubbleSubdescription, bubbleTitle);
    }
    // Only reached after a break. The missing id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
