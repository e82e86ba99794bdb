/*
 * Binds the fly_speaker_record layout: a RelativeLayout root holding a RecordButton and a time
 * text view. It can be inflated on its own through inflate. It can also be bound to an existing
 * include by FlySpeakerImFragmentBinding and FlySpeakerRecordListFragmentBinding, which call bind
 * with the include's root view.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.RecordButton;

public final class FlySpeakerRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final TextView timeTv;

  /**
   * Private; both child references are non-null by the time bind calls this.
   */
  private FlySpeakerRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordButton recordButton, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.recordButton = recordButton;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlySpeakerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySpeakerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the RelativeLayout root is what bind receives whether or
    // not a parent is given.
    View root = inflater.inflate(R.layout.fly_speaker_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlySpeakerRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      // recordButton is checked before timeTv, so a view lacking both reports recordButton.
      id = R.id.recordButton;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the RelativeLayout root itself. When called
      // from an including binding, that must be the include's root, not the include's parent.
      return new FlySpeakerRecordBinding((RelativeLayout) rootView, recordButton, timeTv);
    }
    // Missing-view path; an including binding that calls bind sees this exception pass straight
    // through its own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
