/*
 * Gives typed access to the four FlyBtn controls of the hangar_control layout, whose root is a
 * LinearLayout. Instances come from inflate or bind. HangarActivityBinding builds one from its
 * hangarControl include inside its own bind, so a missing button here fails that whole screen's
 * binding.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.ui.view.FlyBtn;
import com.lornetro.hangar.R;

public final class HangarControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlyBtn instructFlyBtn;

  @NonNull
  public final FlyBtn intoBoxFlyBtn;

  @NonNull
  public final FlyBtn shareFlyBtn;

  @NonNull
  public final FlyBtn templateFlyBtn;

  private HangarControlBinding(@NonNull LinearLayout rootView, @NonNull FlyBtn instructFlyBtn,
      @NonNull FlyBtn intoBoxFlyBtn, @NonNull FlyBtn shareFlyBtn, @NonNull FlyBtn templateFlyBtn) {
    this.rootView = rootView;
    this.instructFlyBtn = instructFlyBtn;
    this.intoBoxFlyBtn = intoBoxFlyBtn;
    this.shareFlyBtn = shareFlyBtn;
    this.templateFlyBtn = templateFlyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout parameters but never attaches there; a true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.hangar_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first missing button; the
    // buttons are checked in field order.
    missingId: {
      id = R.id.instructFlyBtn;
      FlyBtn instructFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (instructFlyBtn == null) {
        break missingId;
      }

      id = R.id.intoBoxFlyBtn;
      FlyBtn intoBoxFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (intoBoxFlyBtn == null) {
        break missingId;
      }

      id = R.id.shareFlyBtn;
      FlyBtn shareFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareFlyBtn == null) {
        break missingId;
      }

      id = R.id.templateFlyBtn;
      FlyBtn templateFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateFlyBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new HangarControlBinding((LinearLayout) rootView, instructFlyBtn, intoBoxFlyBtn,
          shareFlyBtn, templateFlyBtn);
    }
    // Converts the remembered id into its resource name so the exception says which button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
