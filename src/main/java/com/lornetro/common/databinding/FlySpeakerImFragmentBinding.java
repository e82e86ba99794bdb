/*
 * Binds the fly_speaker_im_fragment layout, whose only required child is an included sub-layout
 * wrapped in its own FlySpeakerRecordBinding. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds the included view, binds it in turn, and throws with the ID's name
 * if the view is absent.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class FlySpeakerImFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included view. Its record button and time text are reached through this
   * field, not through fields of this class.
   */
  @NonNull
  public final FlySpeakerRecordBinding flySpeakerRecord;

  private FlySpeakerImFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FlySpeakerRecordBinding flySpeakerRecord) {
    this.rootView = rootView;
    this.flySpeakerRecord = flySpeakerRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlySpeakerImFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySpeakerImFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. Adding it to the parent
    // afterwards keeps bind's input the same in both cases.
    View root = inflater.inflate(R.layout.fly_speaker_im_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlySpeakerImFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = R.id.flySpeakerRecord;
      // Found as a plain View because it is the root of the included layout; its children are
      // resolved only by the nested bind call.
      View flySpeakerRecord = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerRecord == null) {
        break missingId;
      }
      // If the include lacks recordButton or timeTv, the nested bind throws its own
      // NullPointerException. That exception propagates from here without reaching the error path
      // below.
      FlySpeakerRecordBinding binding_flySpeakerRecord = FlySpeakerRecordBinding.bind(flySpeakerRecord);

      return new FlySpeakerImFragmentBinding((RelativeLayout) rootView, binding_flySpeakerRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
