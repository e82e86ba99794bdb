/*
 * Binds the record_res_video_activity layout, a RelativeLayout root with a TextureView, a
 * MySeekBar, three ImageViews and two TextViews. The inflate overloads build the tree and delegate
 * to bind. bind resolves the seven children in a fixed order and returns an instance only when all
 * of them are found; otherwise it throws with the missing resource's name.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import com.yz.base.ui.view.MySeekBar;

/**
 * Exposes the views only; drawing into textureView or wiring up seekBar is left to the caller.
 */
public final class RecordResVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullImv;

  @NonNull
  public final ImageView leftImv;

  @NonNull
  public final ImageView playImv;

  /**
   * Typed as MySeekBar, so the view with this ID must be that class or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MySeekBar seekBar;

  /**
   * The platform TextureView; the layout entry with this ID must be that class or a subclass.
   */
  @NonNull
  public final TextureView textureView;

  /**
   * time1Tv and time2Tv are separate views, and bind checks time1Tv first.
   */
  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time2Tv;

  /**
   * Private, so all seven children are known to be non-null before an instance exists.
   */
  private RecordResVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullImv, @NonNull ImageView leftImv, @NonNull ImageView playImv,
      @NonNull MySeekBar seekBar, @NonNull TextureView textureView, @NonNull TextView time1Tv,
      @NonNull TextView time2Tv) {
    this.rootView = rootView;
    this.fullImv = fullImv;
    this.leftImv = leftImv;
    this.playImv = playImv;
    this.seekBar = seekBar;
    this.textureView = textureView;
    this.time1Tv = time1Tv;
    this.time2Tv = time2Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordResVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordResVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, while a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.record_res_video_activity, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordResVideoActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // For example, if seekBar is missing, fullImv, leftImv and playImv resolve, id becomes the
    // seekBar ID, and textureView and both time views are never searched.
    missingId: {
      id = R.id.fullImv;
      ImageView fullImv = ViewBindings.findChildViewById(rootView, id);
      if (fullImv == null) {
        break missingId;
      }

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.playImv;
      ImageView playImv = ViewBindings.findChildViewById(rootView, id);
      if (playImv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MySeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.time1Tv;
      TextView time1Tv = ViewBindings.findChildViewById(rootView, id);
      if (time1Tv == null) {
        break missingId;
      }

      id = R.id.time2Tv;
      TextView time2Tv = ViewBindings.findChildViewById(rootView, id);
      if (time2Tv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new RecordResVideoActivityBinding((RelativeLayout) rootView, fullImv, leftImv, playImv,
          seekBar, textureView, time1Tv, time2Tv);
    }
    // Converts the last ID tried, which is the missing one, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
