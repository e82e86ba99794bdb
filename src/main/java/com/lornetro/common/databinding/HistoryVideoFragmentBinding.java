/*
 * Wraps the history_video_fragment layout so callers get its text view and texture view as typed
 * fields instead of looking up ids themselves. Both inflate overloads build the view tree and pass
 * it to bind. bind checks each required child in a fixed order and stops at the first one that is
 * missing. bind can also be called directly on a tree that was inflated elsewhere.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class HistoryVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextureView textureView;

  private HistoryVideoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoTv,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters here.
    // Attaching happens in the step below, which needs a non-null parent whenever attachToParent
    // is true; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.history_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryVideoFragmentBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; binding a tree with any other
      // root type throws ClassCastException here.
      return new HistoryVideoFragmentBinding((RelativeLayout) rootView, infoTv, textureView);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. For
    // example, if infoTv and textureView are both absent, the message names infoTv, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
