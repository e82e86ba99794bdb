/*
 * Wraps the situation_live_video_fragment layout, whose root is a WebRTC SurfaceViewRenderer with
 * no child views. inflate builds it and bind casts the root, so getRoot and textureView return the
 * same object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

import org.webrtc.SurfaceViewRenderer;

public final class SituationLiveVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final SurfaceViewRenderer rootView;

  @NonNull
  public final SurfaceViewRenderer textureView;

  private SituationLiveVideoFragmentBinding(@NonNull SurfaceViewRenderer rootView,
      @NonNull SurfaceViewRenderer textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public SurfaceViewRenderer getRoot() {
    return rootView;
  }

  @NonNull
  public static SituationLiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SituationLiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.situation_live_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SituationLiveVideoFragmentBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView, even though the
    // parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the only view. A root of another type fails here
    // with ClassCastException rather than the missing-view error.
    SurfaceViewRenderer textureView = (SurfaceViewRenderer) rootView;

    return new SituationLiveVideoFragmentBinding((SurfaceViewRenderer) rootView, textureView);
  }
}
