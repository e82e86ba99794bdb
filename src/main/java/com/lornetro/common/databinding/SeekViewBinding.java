/*
 * Inflates or binds the seek_view layout and holds its LinearLayout root along with two image
 * views and a SignSeekBar. inflate creates the tree and passes its root to bind. bind finds the
 * three children by id in order and throws, naming the first one that is missing.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class SeekViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImv;

  @NonNull
  public final SignSeekBar seekBar;

  @NonNull
  public final ImageView subImv;

  private SeekViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImv,
      @NonNull SignSeekBar seekBar, @NonNull ImageView subImv) {
    this.rootView = rootView;
    this.addImv = addImv;
    this.seekBar = seekBar;
    this.subImv = subImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seek_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the inflater itself is
      // never asked to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addImv;
      ImageView addImv = ViewBindings.findChildViewById(rootView, id);
      if (addImv == null) {
        break missingId;
      }

      // The SignSeekBar type comes only from the local variable, so a view with this id but of
      // another class fails with ClassCastException rather than the missing-view exception.
      id = R.id.seekBar;
      SignSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subImv;
      ImageView subImv = ViewBindings.findChildViewById(rootView, id);
      if (subImv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a LinearLayout or
      // the cast fails.
      return new SeekViewBinding((LinearLayout) rootView, addImv, seekBar, subImv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
