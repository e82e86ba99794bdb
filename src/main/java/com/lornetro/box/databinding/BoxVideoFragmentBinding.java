/*
 * Binds the box_video_fragment layout, whose root is itself the single TextureView. Binding
 * therefore means casting the root rather than searching its children, and inflate builds the tree
 * unattached and hands it to bind.
 */
package com.lornetro.box.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetro.box.R;

import java.util.Objects;

public final class BoxVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  @NonNull
  public final TextureView textureView;

  private BoxVideoFragmentBinding(@NonNull TextureView rootView,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxVideoFragmentBinding bind(@NonNull View rootView) {
    // No child search can fail here, so the only check is this one: a null root throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The root and textureView are the same object, and a root of any other view type fails this
    // cast.
    TextureView textureView = (TextureView) rootView;

    return new BoxVideoFragmentBinding((TextureView) rootView, textureView);
  }
}
