/*
 * Binds R.layout.fly_biu_control, a LinearLayout with five FlyBtn children and one EditText, so
 * that callers use typed fields instead of findViewById. Both inflate overloads delegate to bind,
 * which requires all six children and otherwise throws a NullPointerException that names the first
 * missing id. Lookups run in the order configFlyBtn, delFlyBtn, nameEt, pointFlyBtn, saveFlyBtn,
 * templateFlyBtn, so when several views are missing, the earliest one in this order is reported.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.lornetro.common.ui.view.FlyBtn;

/**
 * An immutable holder; every view reference is fixed at construction and never reassigned.
 */
public final class FlyBiuControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlyBtn configFlyBtn;

  @NonNull
  public final FlyBtn delFlyBtn;

  /**
   * The only field in this binding that is not a FlyBtn; a child with this id must be an EditText
   * or a subclass of it.
   */
  @NonNull
  public final EditText nameEt;

  @NonNull
  public final FlyBtn pointFlyBtn;

  @NonNull
  public final FlyBtn saveFlyBtn;

  @NonNull
  public final FlyBtn templateFlyBtn;

  private FlyBiuControlBinding(@NonNull LinearLayout rootView, @NonNull FlyBtn configFlyBtn,
      @NonNull FlyBtn delFlyBtn, @NonNull EditText nameEt, @NonNull FlyBtn pointFlyBtn,
      @NonNull FlyBtn saveFlyBtn, @NonNull FlyBtn templateFlyBtn) {
    this.rootView = rootView;
    this.configFlyBtn = configFlyBtn;
    this.delFlyBtn = delFlyBtn;
    this.nameEt = nameEt;
    this.pointFlyBtn = pointFlyBtn;
    this.saveFlyBtn = saveFlyBtn;
    this.templateFlyBtn = templateFlyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyBiuControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws a NullPointerException after the
   * layout has already been inflated.
   */
  @NonNull
  public static FlyBiuControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.fly_biu_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlyBiuControlBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null exits this block; only a lookup that succeeds moves on to the
    // next id.
    missingId: {
      id = R.id.configFlyBtn;
      FlyBtn configFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (configFlyBtn == null) {
        break missingId;
      }

      id = R.id.delFlyBtn;
      FlyBtn delFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (delFlyBtn == null) {
        break missingId;
      }

      id = R.id.nameEt;
      // Assigning to EditText means a child with this id that is some other widget throws
      // ClassCastException rather than returning null.
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.pointFlyBtn;
      FlyBtn pointFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pointFlyBtn == null) {
        break missingId;
      }

      id = R.id.saveFlyBtn;
      FlyBtn saveFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveFlyBtn == null) {
        break missingId;
      }

      id = R.id.templateFlyBtn;
      FlyBtn templateFlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (templateFlyBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a root of any other type fail here, after all six children
      // have already been found.
      return new FlyBiuControlBinding((LinearLayout) rootView, configFlyBtn, delFlyBtn, nameEt,
          pointFlyBtn, saveFlyBtn, templateFlyBtn);
    }
    // The id variable still holds the failed lookup, so a missing save button yields a name ending
    // in id/saveFlyBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
