/*
 * Binds a screen with a RelativeLayout root. Its children include title and time rows, a seek bar,
 * several image views, two containers named mapLayout and videoLayout, and an included section
 * held as a nested MapControlBinding. inflate produces the view tree and passes it to bind. bind
 * checks sixteen child IDs in field order and wraps the included section through
 * MapControlBinding.bind, and only then builds the holder. Fields are final, so the nested binding
 * and all views stay fixed for the holder's life.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.MySeekBar;

public final class HistoryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View changeWindow;

  @NonNull
  public final ImageView leftImv;

  /**
   * Not a view but a binding for the included section, so that section's views are reached through
   * this nested object rather than as fields here.
   */
  @NonNull
  public final MapControlBinding mapControl;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView playImv;

  @NonNull
  public final ImageView rightImv;

  /**
   * MySeekBar comes from the com.yz.base library; bind only checks that a child with this ID
   * exists and casts it to that type.
   */
  @NonNull
  public final MySeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final ImageView shareCodeImv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final TextView time2Tv;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Takes the nested MapControlBinding instead of the include's raw view, which is not kept as a
   * field.
   */
  private HistoryActivityBinding(@NonNull RelativeLayout rootView, @NonNull View changeWindow,
      @NonNull ImageView leftImv, @NonNull MapControlBinding mapControl,
      @NonNull RelativeLayout mapLayout, @NonNull TextView nameTv, @NonNull ImageView playImv,
      @NonNull ImageView rightImv, @NonNull MySeekBar seekBar, @NonNull LinearLayout seekLayout,
      @NonNull ImageView shareCodeImv, @NonNull TextView speedTv, @NonNull TextView time1Tv,
      @NonNull TextView time2Tv, @NonNull LinearLayout timeLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.changeWindow = changeWindow;
    this.leftImv = leftImv;
    this.mapControl = mapControl;
    this.mapLayout = mapLayout;
    this.nameTv = nameTv;
    this.playImv = playImv;
    this.rightImv = rightImv;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.shareCodeImv = shareCodeImv;
    this.speedTv = speedTv;
    this.time1Tv = time1Tv;
    this.time2Tv = time2Tv;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is inflated detached and added
   * afterwards.
   */
  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Sixteen lookups run in field order. The error names only the first that fails, so later
    // missing IDs stay hidden until that one is fixed.
    missingId: {
      id = R.id.changeWindow;
      View changeWindow = ViewBindings.findChildViewById(rootView, id);
      if (changeWindow == null) {
        break missingId;
      }

      id = R.id.leftImv;
      ImageView leftImv = ViewBindings.findChildViewById(rootView, id);
      if (leftImv == null) {
        break missingId;
      }

      id = R.id.mapControl;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // resolved in the next step.
      View mapControl = ViewBindings.findChildViewById(rootView, id);
      if (mapControl == null) {
        break missingId;
      }
      // Runs before mapLayout and the later lookups, so anything MapControlBinding.bind throws
      // surfaces ahead of a missing-ID error for those views. Nothing in this block catches it.
      MapControlBinding binding_mapControl = MapControlBinding.bind(mapControl);

      id = R.id.mapLayout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.playImv;
      ImageView playImv = ViewBindings.findChildViewById(rootView, id);
      if (playImv == null) {
        break missingId;
      }

      id = R.id.rightImv;
      ImageView rightImv = ViewBindings.findChildViewById(rootView, id);
      if (rightImv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MySeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekLayout;
      LinearLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.shareCodeImv;
      ImageView shareCodeImv = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeImv == null) {
        break missingId;
      }

      id = R.id.speedTv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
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

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; binding_mapControl is passed in place of the
      // include view found above.
      return new HistoryActivityBinding((RelativeLayout) rootView, changeWindow, leftImv,
          binding_mapControl, mapLayout, nameTv, playImv, rightImv, seekBar, seekLayout,
          shareCodeImv, speedTv, time1Tv, time2Tv, timeLayout, titleLayout, videoLayout);
    }
    // Example: with every view present except time2Tv, id is R.id.time2Tv here, and timeLayout,
    // titleLayout and videoLayout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
