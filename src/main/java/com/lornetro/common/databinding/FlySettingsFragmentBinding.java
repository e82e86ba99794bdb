/*
 * Binds the views of the fly_settings_fragment layout to typed fields so callers reach them
 * without repeated lookups. Callers start with one of the two inflate methods, or call bind
 * directly on a view inflated elsewhere. inflate hands its new root to bind, which looks up each
 * required child by id and builds the object only when all of them are found. The binding holds
 * references to its views and no other state, and it throws an exception naming the first absent
 * id rather than returning a partly filled object.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

/**
 * Holds the views of fly_settings_fragment: eight icon and panel slots, the title and the close
 * button. Once bind returns, every field is non-null.
 */
public final class FlySettingsFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the root it is given to this type, so the layout's
   * root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImv;

  /**
   * The eight FrameLayout fields follow the ids frameLayout1 to frameLayout8; if any one of them
   * is missing, bind stops before it looks up any of the image views.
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

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores the references.
   */
  private FlySettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImv,
      @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout
      frameLayout3, @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5, @NonNull
      FrameLayout frameLayout6, @NonNull FrameLayout frameLayout7, @NonNull FrameLayout
      frameLayout8, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView
      imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView
      imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull TextView
      titleTv) {
    this.rootView = rootView;
    this.closeImv = closeImv;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so nothing is added to any container.
   */
  @NonNull
  public static FlySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked for attachment, so the parent
    // still supplies layout params; the view is then added by hand below.
    View root = inflater.inflate(R.layout.fly_settings_fragment, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order: the close image, the eight frames, the eight images,
   * then the title. It returns a binding only when all eighteen lookups succeed.
   */
  @NonNull
  public static FlySettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing view ends the block and is reported by its id.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id of the lookup that
    // failed.
    missingId: {
      id = R.id.closeImv;
      // For example, if the layout lacks closeImv, this returns null, the break skips the other
      // seventeen lookups, and the exception names closeImv's resource.
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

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

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.frameLayout8;
      FrameLayout frameLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FlySettingsFragmentBinding((LinearLayout) rootView, closeImv, frameLayout1,
          frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7,
          frameLayout8, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
          imageView7, imageView8, titleTv);
    }
    // Runs only after a break; getResourceName turns the failed id into its full package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example the qualified name of
    // titleTv when only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
