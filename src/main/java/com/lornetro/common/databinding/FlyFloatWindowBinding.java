/*
 * Binds the floating window layout: a LinearLayout root holding seven ImageViews and an inner
 * content LinearLayout, each exposed as a final field. Both inflate overloads go through bind.
 * bind resolves the eight ids in field order and throws a NullPointerException naming the first
 * absent id. A caller therefore gets either a holder with every view set or no holder at all.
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

public final class FlyFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flyFloatWindowImageViewCode;

  @NonNull
  public final ImageView flyFloatWindowImageViewDevice;

  @NonNull
  public final ImageView flyFloatWindowImageViewEnd;

  @NonNull
  public final ImageView flyFloatWindowImageViewLogo;

  @NonNull
  public final ImageView flyFloatWindowImageViewRemoteControl;

  @NonNull
  public final ImageView flyFloatWindowImageViewRtmp;

  @NonNull
  public final ImageView flyFloatWindowImageViewShare;

  @NonNull
  public final LinearLayout flyFloatWindowLinearLayoutContent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FlyFloatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flyFloatWindowImageViewCode,
      @NonNull ImageView flyFloatWindowImageViewDevice,
      @NonNull ImageView flyFloatWindowImageViewEnd,
      @NonNull ImageView flyFloatWindowImageViewLogo,
      @NonNull ImageView flyFloatWindowImageViewRemoteControl,
      @NonNull ImageView flyFloatWindowImageViewRtmp,
      @NonNull ImageView flyFloatWindowImageViewShare,
      @NonNull LinearLayout flyFloatWindowLinearLayoutContent) {
    this.rootView = rootView;
    this.flyFloatWindowImageViewCode = flyFloatWindowImageViewCode;
    this.flyFloatWindowImageViewDevice = flyFloatWindowImageViewDevice;
    this.flyFloatWindowImageViewEnd = flyFloatWindowImageViewEnd;
    this.flyFloatWindowImageViewLogo = flyFloatWindowImageViewLogo;
    this.flyFloatWindowImageViewRemoteControl = flyFloatWindowImageViewRemoteControl;
    this.flyFloatWindowImageViewRtmp = flyFloatWindowImageViewRtmp;
    this.flyFloatWindowImageViewShare = flyFloatWindowImageViewShare;
    this.flyFloatWindowLinearLayoutContent = flyFloatWindowLinearLayoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root starts detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the root take layout params from
    // it. The explicit addView then attaches the root only when requested, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fly_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyFloatWindowBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // id is updated before every lookup, so after a break it holds the id that was not found. With
    // all views present except the share image, the six earlier lookups pass, the seventh breaks,
    // and the message names fly_float_window_ImageView_share.
    missingId: {
      id = R.id.fly_float_window_ImageView_code;
      ImageView flyFloatWindowImageViewCode = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewCode == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_device;
      ImageView flyFloatWindowImageViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewDevice == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_end;
      ImageView flyFloatWindowImageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewEnd == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_logo;
      ImageView flyFloatWindowImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewLogo == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_remote_control;
      // The generic lookup takes its type from this assignment. A view with this id that is not an
      // ImageView throws ClassCastException rather than reporting a missing view.
      ImageView flyFloatWindowImageViewRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewRemoteControl == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_rtmp;
      ImageView flyFloatWindowImageViewRtmp = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewRtmp == null) {
        break missingId;
      }

      id = R.id.fly_float_window_ImageView_share;
      ImageView flyFloatWindowImageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowImageViewShare == null) {
        break missingId;
      }

      // The content layout is looked up last. Unlike the root, it must carry its own id in the
      // layout, or bind fails here even when all seven images were found.
      id = R.id.fly_float_window_LinearLayout_content;
      LinearLayout flyFloatWindowLinearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (flyFloatWindowLinearLayoutContent == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FlyFloatWindowBinding((LinearLayout) rootView, flyFloatWindowImageViewCode,
          flyFloatWindowImageViewDevice, flyFloatWindowImageViewEnd, flyFloatWindowImageViewLogo,
          flyFloatWindowImageViewRemoteControl, flyFloatWindowImageViewRtmp,
          flyFloatWindowImageViewShare, flyFloatWindowLinearLayoutContent);
    }
    // Converts the failing id to its resource name for the message and throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
