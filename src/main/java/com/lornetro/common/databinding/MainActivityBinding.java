/*
 * Binds the main_activity layout, exposing five frame layouts, a version image and a nested
 * main-control section under a RelativeLayout root. inflate builds the tree, and bind resolves the
 * children in order. The main-control subtree is delegated to MainControlBinding.bind as soon as
 * its root is found. Any missing required view, here or inside the nested section, ends bind with
 * a NullPointerException naming that view's id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * frameLayout1 through frameLayout5 are all found and non-null before construction, so callers
   * can use them without checks.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  /**
   * This field holds a MainControlBinding rather than the raw View, so main-control children are
   * reached through it, including its nullable hangarLayout.
   */
  @NonNull
  public final MainControlBinding mainControl;

  @NonNull
  public final ImageView versionImv;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull MainControlBinding mainControl, @NonNull ImageView versionImv) {
    this.rootView = rootView;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.mainControl = mainControl;
    this.versionImv = versionImv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. If attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.mainControl;
      View mainControl = ViewBindings.findChildViewById(rootView, id);
      if (mainControl == null) {
        break missingId;
      }
      // The nested bind runs before versionImv is checked. If a required main-control child and
      // versionImv are both missing, the exception comes from MainControlBinding with the child's
      // id and leaves this method directly.
      MainControlBinding binding_mainControl = MainControlBinding.bind(mainControl);

      id = R.id.versionImv;
      ImageView versionImv = ViewBindings.findChildViewById(rootView, id);
      if (versionImv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The arguments must keep the constructor's order,
      // because the five FrameLayouts are interchangeable to the compiler.
      return new MainActivityBinding((RelativeLayout) rootView, frameLayout1, frameLayout2,
          frameLayout3, frameLayout4, frameLayout5, binding_mainControl, versionImv);
    }
    // Only failures in this method's own lookups land here; failures inside the nested
    // main-control bind have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
