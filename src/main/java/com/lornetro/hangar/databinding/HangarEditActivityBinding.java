/*
 * Holds the views of the hangar_edit_activity layout: a TitleLayout, a TextView and five EditText
 * fields, namely nameEt and two Lat/Lng pairs. Callers inflate the layout or bind an existing
 * root. bind checks the seven ids in a fixed order and stops at the first one that is missing.
 */
package com.lornetro.hangar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.hangar.R;
import com.yz.base.ui.view.TitleLayout;

public final class HangarEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxTv;

  /**
   * These are plain EditText views, and nothing here restricts or reads their text, so any
   * validation or parsing happens in the code that reads them.
   */
  @NonNull
  public final EditText hangarLatEt;

  @NonNull
  public final EditText hangarLngEt;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText secondLatEt;

  @NonNull
  public final EditText secondLngEt;

  /**
   * TitleLayout comes from the project's base UI library; bind checks only that a view with this
   * id exists and can be assigned to that type.
   */
  @NonNull
  public final TitleLayout titleLayout;

  /**
   * The constructor is private, so every instance comes from bind after all seven views have been
   * found.
   */
  private HangarEditActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView boxTv,
      @NonNull EditText hangarLatEt, @NonNull EditText hangarLngEt, @NonNull EditText nameEt,
      @NonNull EditText secondLatEt, @NonNull EditText secondLngEt,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.boxTv = boxTv;
    this.hangarLatEt = hangarLatEt;
    this.hangarLngEt = hangarLngEt;
    this.nameEt = nameEt;
    this.secondLatEt = secondLatEt;
    this.secondLngEt = secondLngEt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HangarEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangarEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.hangar_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangarEditActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, and id keeps the
    // value set just before the lookup that failed.
    missingId: {
      id = R.id.boxTv;
      TextView boxTv = ViewBindings.findChildViewById(rootView, id);
      if (boxTv == null) {
        break missingId;
      }

      id = R.id.hangarLatEt;
      EditText hangarLatEt = ViewBindings.findChildViewById(rootView, id);
      if (hangarLatEt == null) {
        break missingId;
      }

      id = R.id.hangarLngEt;
      EditText hangarLngEt = ViewBindings.findChildViewById(rootView, id);
      if (hangarLngEt == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.secondLatEt;
      EditText secondLatEt = ViewBindings.findChildViewById(rootView, id);
      if (secondLatEt == null) {
        break missingId;
      }

      id = R.id.secondLngEt;
      EditText secondLngEt = ViewBindings.findChildViewById(rootView, id);
      if (secondLngEt == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new HangarEditActivityBinding((LinearLayout) rootView, boxTv, hangarLatEt, hangarLngEt,
          nameEt, secondLatEt, secondLngEt, titleLayout);
    }
    // Reached only after a break. The numeric id is turned into its full resource name, for
    // example one ending in id/secondLngEt, so the error names the absent field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
