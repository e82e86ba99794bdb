/*
 * Holds direct references to the views of the hangar video layout so callers avoid repeated id
 * lookups. The inflate overloads build the view tree and pass its root to bind, which finds each
 * required child by id in a fixed order and stops at the first one that is absent. The resulting
 * object keeps the root LinearLayout, the left and right column layouts, and four numbered sets of
 * a RelativeLayout, a video view, a title text and a cover text. All fields are final and are set
 * once in the private constructor, so going through bind is the only way to get an instance.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.hangar.R;

import org.webrtc.SurfaceViewRenderer;

public final class HangarVideoFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to LinearLayout,
   * so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coverTv1;

  @NonNull
  public final TextView coverTv2;

  @NonNull
  public final TextView coverTv3;

  @NonNull
  public final TextView coverTv4;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout textureLayout1;

  @NonNull
  public final RelativeLayout textureLayout2;

  @NonNull
  public final RelativeLayout textureLayout3;

  @NonNull
  public final RelativeLayout textureLayout4;

  @NonNull
  public final TextureView textureView1;

  @NonNull
  public final TextureView textureView2;

  @NonNull
  public final TextureView textureView3;

  /**
   * Unlike the first three video views, this one is a WebRTC SurfaceViewRenderer and not a
   * TextureView, so code driving the fourth view must treat it as the WebRTC renderer type.
   */
  @NonNull
  public final SurfaceViewRenderer textureView4;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView titleTv3;

  @NonNull
  public final TextView titleTv4;

  private HangarVideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView coverTv1,
      @NonNull TextView coverTv2, @NonNull TextView coverTv3, @NonNull TextView coverTv4,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout textureLayout1, @NonNull RelativeLayout textureLayout2,
      @NonNull RelativeLayout textureLayout3, @NonNull RelativeLayout textureLayout4,
      @NonNull TextureView textureView1, @NonNull TextureView textureView2,
      @NonNull TextureView textureView3, @NonNull SurfaceViewRenderer textureView4,
      @NonNull TextView titleTv1, @NonNull TextView titleTv2, @NonNull TextView titleTv3,
      @NonNull TextView titleTv4) {
    this.rootView = rootView;
    this.coverTv1 = coverTv1;
    this.coverTv2 = coverTv2;
    this.coverTv3 = coverTv3;
    this.coverTv4 = coverTv4;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.textureLayout1 = textureLayout1;
    this.textureLayout2 = textureLayout2;
    this.textureLayout3 = textureLayout3;
    this.textureLayout4 = textureLayout4;
    this.textureView1 = textureView1;
    this.textureView2 = textureView2;
    this.textureView3 = textureView3;
    this.textureView4 = textureView4;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.titleTv3 = titleTv3;
    this.titleTv4 = titleTv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params, and then adds the view itself when attachToParent is true; in both cases the binding
    // wraps the new root.
    View root = inflater.inflate(R.layout.hangar_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarVideoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is stored before each lookup so that, when a lookup returns null and breaks out of
    // this block, id still names the first missing view; views are checked in field order and no
    // later view is looked up.
    missingId: {
      id = R.id.coverTv1;
      TextView coverTv1 = ViewBindings.findChildViewById(rootView, id);
      if (coverTv1 == null) {
        break missingId;
      }

      id = R.id.coverTv2;
      TextView coverTv2 = ViewBindings.findChildViewById(rootView, id);
      if (coverTv2 == null) {
        break missingId;
      }

      id = R.id.coverTv3;
      TextView coverTv3 = ViewBindings.findChildViewById(rootView, id);
      if (coverTv3 == null) {
        break missingId;
      }

      id = R.id.coverTv4;
      TextView coverTv4 = ViewBindings.findChildViewById(rootView, id);
      if (coverTv4 == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.textureLayout1;
      RelativeLayout textureLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textureLayout1 == null) {
        break missingId;
      }

      id = R.id.textureLayout2;
      RelativeLayout textureLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textureLayout2 == null) {
        break missingId;
      }

      id = R.id.textureLayout3;
      RelativeLayout textureLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textureLayout3 == null) {
        break missingId;
      }

      id = R.id.textureLayout4;
      RelativeLayout textureLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textureLayout4 == null) {
        break missingId;
      }

      id = R.id.textureView1;
      TextureView textureView1 = ViewBindings.findChildViewById(rootView, id);
      if (textureView1 == null) {
        break missingId;
      }

      id = R.id.textureView2;
      TextureView textureView2 = ViewBindings.findChildViewById(rootView, id);
      if (textureView2 == null) {
        break missingId;
      }

      id = R.id.textureView3;
      TextureView textureView3 = ViewBindings.findChildViewById(rootView, id);
      if (textureView3 == null) {
        break missingId;
      }

      id = R.id.textureView4;
      // The lookup is generic, so assigning its result casts the view to SurfaceViewRenderer; a
      // view of another type under this id throws ClassCastException here.
      SurfaceViewRenderer textureView4 = ViewBindings.findChildViewById(rootView, id);
      if (textureView4 == null) {
        break missingId;
      }

      id = R.id.titleTv1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.titleTv3;
      TextView titleTv3 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv3 == null) {
        break missingId;
      }

      id = R.id.titleTv4;
      TextView titleTv4 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv4 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found their views.
      return new HangarVideoFragmentBinding((LinearLayout) rootView, coverTv1, coverTv2, coverTv3,
          coverTv4, leftLayout, rightLayout, textureLayout1, textureLayout2, textureLayout3,
          textureLayout4, textureView1, textureView2, textureView3, textureView4, titleTv1, titleTv2,
          titleTv3, titleTv4);
    }
    // The saved id is turned into its full resource name, so the exception text says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
