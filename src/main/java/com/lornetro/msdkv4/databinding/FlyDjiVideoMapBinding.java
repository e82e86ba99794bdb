/*
 * Gives typed access to the views of the fly_dji_video_map layout, whose root must be a
 * RelativeLayout. Either inflate overload creates the layout and hands it to bind. bind looks up
 * each of the five required children by ID and stores them in final fields. If any child is
 * absent, bind throws instead of returning a partly filled binding, so a binding that exists
 * always holds non-null views.
 */
package com.lornetro.msdkv4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.ui.view.FocalView;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.ui.view.MyFPVWidget;

public final class FlyDjiVideoMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View changeWindow;

  @NonNull
  public final MyFPVWidget fPVWidget;

  @NonNull
  public final FocalView focalView;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  private FlyDjiVideoMapBinding(@NonNull RelativeLayout rootView, @NonNull View changeWindow,
      @NonNull MyFPVWidget fPVWidget, @NonNull FocalView focalView,
      @NonNull RelativeLayout mapLayout, @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.changeWindow = changeWindow;
    this.fPVWidget = fPVWidget;
    this.focalView = focalView;
    this.mapLayout = mapLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiVideoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiVideoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent set to false so that the call returns the
    // layout's own root rather than the parent. Attaching is then done by hand; passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fly_dji_video_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiVideoMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves id naming the first missing
    // view, and the code after the block turns that into the resource name for the exception
    // message.
    missingId: {
      id = R.id.changeWindow;
      View changeWindow = ViewBindings.findChildViewById(rootView, id);
      if (changeWindow == null) {
        break missingId;
      }

      id = R.id.fPVWidget;
      MyFPVWidget fPVWidget = ViewBindings.findChildViewById(rootView, id);
      if (fPVWidget == null) {
        break missingId;
      }

      id = R.id.focalView;
      FocalView focalView = ViewBindings.findChildViewById(rootView, id);
      if (focalView == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; binding a view of any other type throws
      // ClassCastException even when all five children are found.
      return new FlyDjiVideoMapBinding((RelativeLayout) rootView, changeWindow, fPVWidget,
          focalView, mapLayout, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
