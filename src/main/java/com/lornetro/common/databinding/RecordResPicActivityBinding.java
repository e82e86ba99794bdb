/*
 * Binds the record_res_pic_activity layout, a FrameLayout root with one PhotoView. bind finds that
 * single child and returns an instance, or throws an exception naming its ID when it is absent.
 * Both inflate overloads end in bind.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lornetro.common.R;

public final class RecordResPicActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one required child; a view with this ID of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  private RecordResPicActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordResPicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordResPicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching depends only on attachToParent below, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.record_res_pic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordResPicActivityBinding bind(@NonNull View rootView) {
    // Look up the required child view; if missing, it is reported by its ID.
    int id;
    // With a single lookup, a break can only mean photoView is missing, so id always holds its ID
    // when the exception is built.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another class throws ClassCastException.
      return new RecordResPicActivityBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
