/*
 * Binds the record_res_item layout, a RelativeLayout root holding three ImageViews, a nested
 * RelativeLayout and a RoundProgressBar. The inflate overloads create the view tree and pass it to
 * bind. bind resolves the five children in a fixed order and either returns an instance with all
 * of them set or throws a NullPointerException naming the first one missing.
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
 * Each instance refers to one inflated tree; binding the same tree twice gives two objects that
 * point at the same views.
 */
public final class RecordResItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordResItemImageViewPic;

  @NonNull
  public final ImageView recordResItemImageViewPlay;

  @NonNull
  public final ImageView recordResItemImageViewUpload;

  /**
   * A nested layout separate from rootView; both are RelativeLayouts, but only this one is found
   * by its ID.
   */
  @NonNull
  public final RelativeLayout recordResItemRelativeLayoutUpload;

  /**
   * Typed as the project's RoundProgressBar, so the view with this ID must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundProgressBar recordResItemRoundProgressBarUpload;

  /**
   * Private, so every instance comes through bind with all five children already resolved.
   */
  private RecordResItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recordResItemImageViewPic, @NonNull ImageView recordResItemImageViewPlay,
      @NonNull ImageView recordResItemImageViewUpload,
      @NonNull RelativeLayout recordResItemRelativeLayoutUpload,
      @NonNull RoundProgressBar recordResItemRoundProgressBarUpload) {
    this.rootView = rootView;
    this.recordResItemImageViewPic = recordResItemImageViewPic;
    this.recordResItemImageViewPlay = recordResItemImageViewPlay;
    this.recordResItemImageViewUpload = recordResItemImageViewUpload;
    this.recordResItemRelativeLayoutUpload = recordResItemRelativeLayoutUpload;
    this.recordResItemRoundProgressBarUpload = recordResItemRoundProgressBarUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordResItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.record_res_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from record_res_item; the order of the checks decides which
   * missing ID gets reported.
   */
  @NonNull
  public static RecordResItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // For example, if record_res_item_ImageView_upload is missing, pic and play are found, id
    // holds the upload ID, the remaining two lookups are skipped, and the message names the upload
    // view.
    missingId: {
      id = R.id.record_res_item_ImageView_pic;
      ImageView recordResItemImageViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recordResItemImageViewPic == null) {
        break missingId;
      }

      id = R.id.record_res_item_ImageView_play;
      ImageView recordResItemImageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordResItemImageViewPlay == null) {
        break missingId;
      }

      id = R.id.record_res_item_ImageView_upload;
      ImageView recordResItemImageViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (recordResItemImageViewUpload == null) {
        break missingId;
      }

      id = R.id.record_res_item_RelativeLayout_upload;
      RelativeLayout recordResItemRelativeLayoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (recordResItemRelativeLayoutUpload == null) {
        break missingId;
      }

      id = R.id.record_res_item_RoundProgressBar_upload;
      RoundProgressBar recordResItemRoundProgressBarUpload = ViewBindings.findChildViewById(rootView, id);
      if (recordResItemRoundProgressBarUpload == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new RecordResItemBinding((RelativeLayout) rootView, recordResItemImageViewPic,
          recordResItemImageViewPlay, recordResItemImageViewUpload,
          recordResItemRelativeLayoutUpload, recordResItemRoundProgressBarUpload);
    }
    // The resource name is resolved only here, so a successful bind never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
