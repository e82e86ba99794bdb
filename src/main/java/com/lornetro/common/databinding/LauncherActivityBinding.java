/*
 * Wraps the launcher_activity layout, which exposes no child views. inflate builds the tree, and
 * bind only checks that a root was given and stores it as a plain View.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.common.R;

public final class LauncherActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LauncherActivityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.launcher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauncherActivityBinding bind(@NonNull View rootView) {
    // With no required children to look up, this null check is the only failure path in bind. The
    // root is not cast, so any View type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LauncherActivityBinding(rootView);
  }
}
