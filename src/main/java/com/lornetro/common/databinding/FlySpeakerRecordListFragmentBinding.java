/*
 * Holds the views of the fly_speaker_record_list_fragment layout. These include a nested
 * FlySpeakerRecordBinding for an included record section, two RelativeLayout containers, a
 * RefreshLayout and an EditText. bind checks eight children in a fixed order, binds the include as
 * soon as it is found, and throws with the first ID it cannot find. Because the nested bind runs
 * in the middle of the sequence, a broken include fails before listLayout and the later views are
 * checked.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;

public final class FlySpeakerRecordListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImv;

  /**
   * Nested binding; the include's widgets are reached as flySpeakerRecord.recordButton and
   * flySpeakerRecord.timeTv.
   */
  @NonNull
  public final FlySpeakerRecordBinding flySpeakerRecord;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final ImageView micImv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TextView typeTv;

  private FlySpeakerRecordListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImv, @NonNull FlySpeakerRecordBinding flySpeakerRecord,
      @NonNull RelativeLayout listLayout, @NonNull ImageView micImv, @NonNull EditText nameEt,
      @NonNull RelativeLayout recordLayout, @NonNull RefreshLayout refreshLayout,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.backImv = backImv;
    this.flySpeakerRecord = flySpeakerRecord;
    this.listLayout = listLayout;
    this.micImv = micImv;
    this.nameEt = nameEt;
    this.recordLayout = recordLayout;
    this.refreshLayout = refreshLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlySpeakerRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for placing
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySpeakerRecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. If the inflater attached it, inflate
    // would return the parent, and bind's cast would fail.
    View root = inflater.inflate(R.layout.fly_speaker_record_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlySpeakerRecordListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view ID.
    int id;
    missingId: {
      id = R.id.backImv;
      ImageView backImv = ViewBindings.findChildViewById(rootView, id);
      if (backImv == null) {
        break missingId;
      }

      id = R.id.flySpeakerRecord;
      // Looked up as a plain View because only its children matter here; the nested bind below
      // checks them.
      View flySpeakerRecord = ViewBindings.findChildViewById(rootView, id);
      if (flySpeakerRecord == null) {
        break missingId;
      }
      // If the include is present but lacks recordButton, the nested bind throws. Its message
      // names recordButton rather than an ID from this layout.
      FlySpeakerRecordBinding binding_flySpeakerRecord = FlySpeakerRecordBinding.bind(flySpeakerRecord);

      id = R.id.listLayout;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.micImv;
      ImageView micImv = ViewBindings.findChildViewById(rootView, id);
      if (micImv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findChildViewById is generic over the view type, so a different widget under this ID would
      // fail here with ClassCastException at the assignment, not with the missing-ID error.
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups and the nested bind succeed; the root must be a
      // RelativeLayout for the cast to pass.
      return new FlySpeakerRecordListFragmentBinding((RelativeLayout) rootView, backImv,
          binding_flySpeakerRecord, listLayout, micImv, nameEt, recordLayout, refreshLayout, typeTv);
    }
    // Reports whichever of the eight IDs broke out first. For example, a layout missing both
    // micImv and typeTv is reported as micImv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
