/*
 * Wraps the record_item layout, whose root is a SwipeLayout, and exposes its ten child views as
 * typed final fields. Callers either use one of the two inflate overloads, which both end in bind,
 * or call bind on a view they already inflated. bind resolves every child before it builds the
 * object, so a returned instance never holds a null field. A missing child raises an exception
 * that names its resource, and a root of another class fails at the cast.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.lornetro.common.R;

/**
 * All fields are final and set once in the private constructor, so bind is the only way to get an
 * instance.
 */
public final class RecordItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Declared as a TextView despite its name, so the view with this ID must be a TextView or a
   * subclass; any other class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView commonItemImageViewDel;

  @NonNull
  public final ImageView recordItemImageViewHistory;

  @NonNull
  public final ImageView recordItemImageViewMedia;

  @NonNull
  public final ImageView recordItemImageViewRename;

  @NonNull
  public final TextView recordItemTextViewAddress;

  @NonNull
  public final TextView recordItemTextViewEndTime;

  @NonNull
  public final TextView recordItemTextViewName;

  @NonNull
  public final TextView recordItemTextViewPilot;

  @NonNull
  public final TextView recordItemTextViewStartTime;

  @NonNull
  public final TextView recordItemTextViewUav;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * references are stored as given.
   */
  private RecordItemBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView commonItemImageViewDel, @NonNull ImageView recordItemImageViewHistory,
      @NonNull ImageView recordItemImageViewMedia, @NonNull ImageView recordItemImageViewRename,
      @NonNull TextView recordItemTextViewAddress, @NonNull TextView recordItemTextViewEndTime,
      @NonNull TextView recordItemTextViewName, @NonNull TextView recordItemTextViewPilot,
      @NonNull TextView recordItemTextViewStartTime, @NonNull TextView recordItemTextViewUav) {
    this.rootView = rootView;
    this.commonItemImageViewDel = commonItemImageViewDel;
    this.recordItemImageViewHistory = recordItemImageViewHistory;
    this.recordItemImageViewMedia = recordItemImageViewMedia;
    this.recordItemImageViewRename = recordItemImageViewRename;
    this.recordItemTextViewAddress = recordItemTextViewAddress;
    this.recordItemTextViewEndTime = recordItemTextViewEndTime;
    this.recordItemTextViewName = recordItemTextViewName;
    this.recordItemTextViewPilot = recordItemTextViewPilot;
    this.recordItemTextViewStartTime = recordItemTextViewStartTime;
    this.recordItemTextViewUav = recordItemTextViewUav;
  }

  /**
   * Returns the root typed as SwipeLayout rather than View, so callers can use its own methods
   * without casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.record_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from record_item; the lookups run in field order, so when several
   * children are missing, the earliest in that order is the one reported.
   */
  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's resource ID. For
    // example, if record_item_ImageView_media is absent, the first two lookups pass, id holds the
    // media ID, and the exception names it.
    missingId: {
      id = R.id.common_item_ImageView_del;
      TextView commonItemImageViewDel = ViewBindings.findChildViewById(rootView, id);
      if (commonItemImageViewDel == null) {
        break missingId;
      }

      id = R.id.record_item_ImageView_history;
      ImageView recordItemImageViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recordItemImageViewHistory == null) {
        break missingId;
      }

      id = R.id.record_item_ImageView_media;
      ImageView recordItemImageViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (recordItemImageViewMedia == null) {
        break missingId;
      }

      id = R.id.record_item_ImageView_rename;
      ImageView recordItemImageViewRename = ViewBindings.findChildViewById(rootView, id);
      if (recordItemImageViewRename == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_address;
      TextView recordItemTextViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewAddress == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_end_time;
      TextView recordItemTextViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewEndTime == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_name;
      TextView recordItemTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewName == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_pilot;
      TextView recordItemTextViewPilot = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewPilot == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_start_time;
      TextView recordItemTextViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewStartTime == null) {
        break missingId;
      }

      id = R.id.record_item_TextView_uav;
      TextView recordItemTextViewUav = ViewBindings.findChildViewById(rootView, id);
      if (recordItemTextViewUav == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a SwipeLayout.
      return new RecordItemBinding((SwipeLayout) rootView, commonItemImageViewDel,
          recordItemImageViewHistory, recordItemImageViewMedia, recordItemImageViewRename,
          recordItemTextViewAddress, recordItemTextViewEndTime, recordItemTextViewName,
          recordItemTextViewPilot, recordItemTextViewStartTime, recordItemTextViewUav);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
