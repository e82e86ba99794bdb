/*
 * Binds R.layout.fly_camera_settings_media_item, a RelativeLayout row holding two ImageViews and a
 * RoundProgressBar. The field names are the camelCase forms of snake_case ids. inflate builds the
 * row and hands it to bind, which looks up the three children in order, returns a binding only
 * when all three are present, and otherwise throws a NullPointerException naming the missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.RoundProgressBar;

/**
 * Fields are final and public, so any holder of the binding can reach the row's views but cannot
 * swap them out.
 */
public final class FlyCameraSettingsMediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named from the id fly_camera_settings_media_item_ImageView_pic: underscores are dropped and
   * the following letter is upper-cased, giving flyCameraSettingsMediaItemImageViewPic.
   */
  @NonNull
  public final ImageView flyCameraSettingsMediaItemImageViewPic;

  @NonNull
  public final ImageView flyCameraSettingsMediaItemImageViewUpload;

  /**
   * A child with this id must be a RoundProgressBar; other view types fail the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final RoundProgressBar flyCameraSettingsMediaItemRoundProgressBarUpload;

  private FlyCameraSettingsMediaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flyCameraSettingsMediaItemImageViewPic,
      @NonNull ImageView flyCameraSettingsMediaItemImageViewUpload,
      @NonNull RoundProgressBar flyCameraSettingsMediaItemRoundProgressBarUpload) {
    this.rootView = rootView;
    this.flyCameraSettingsMediaItemImageViewPic = flyCameraSettingsMediaItemImageViewPic;
    this.flyCameraSettingsMediaItemImageViewUpload = flyCameraSettingsMediaItemImageViewUpload;
    this.flyCameraSettingsMediaItemRoundProgressBarUpload = flyCameraSettingsMediaItemRoundProgressBarUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyCameraSettingsMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyCameraSettingsMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the call returns the RelativeLayout root and not the parent, even
    // when a parent is given for LayoutParams.
    View root = inflater.inflate(R.layout.fly_camera_settings_media_item, parent, false);
    // Calling with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyCameraSettingsMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order; the first null result breaks out and skips the
    // constructor call.
    missingId: {
      id = R.id.fly_camera_settings_media_item_ImageView_pic;
      ImageView flyCameraSettingsMediaItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (flyCameraSettingsMediaItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.fly_camera_settings_media_item_ImageView_upload;
      ImageView flyCameraSettingsMediaItemImageViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (flyCameraSettingsMediaItemImageViewUpload == null) {
        break missingId;
      }

      // Checked last, so a row missing both the upload image and the progress bar reports the
      // upload image.
      id = R.id.fly_camera_settings_media_item_RoundProgressBar_upload;
      RoundProgressBar flyCameraSettingsMediaItemRoundProgressBarUpload = ViewBindings.findChildViewById(rootView, id);
      if (flyCameraSettingsMediaItemRoundProgressBarUpload == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, which matches the getRoot return type; any other
      // root throws ClassCastException.
      return new FlyCameraSettingsMediaItemBinding((RelativeLayout) rootView,
          flyCameraSettingsMediaItemImageViewPic, flyCameraSettingsMediaItemImageViewUpload,
          flyCameraSettingsMediaItemRoundProgressBarUpload);
    }
    // The message carries the snake_case resource entry, such as one ending in
    // id/fly_camera_settings_media_item_ImageView_pic, rather than the camelCase field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
