package com.lornetro.msdkv4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.ui.view.MyFPVWidget;

/**
 * The RC video page: the FPV widget is the whole layout.
 */
public final class FlyDjiVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final MyFPVWidget rootView;

  @NonNull
  public final MyFPVWidget fPVWidget;

  private FlyDjiVideoFragmentBinding(@NonNull MyFPVWidget rootView, @NonNull MyFPVWidget fPVWidget) {
    this.rootView = rootView;
    this.fPVWidget = fPVWidget;
  }

  @Override
  @NonNull
  public MyFPVWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyDjiVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyDjiVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fly_dji_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyDjiVideoFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MyFPVWidget fPVWidget = (MyFPVWidget) rootView;
    return new FlyDjiVideoFragmentBinding(fPVWidget, fPVWidget);
  }
}
