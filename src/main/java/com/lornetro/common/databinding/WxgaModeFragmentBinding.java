/*
 * Binds the wxga_mode_fragment layout, a RelativeLayout root with a background ImageView, two text
 * views and a Button. inflate builds the tree, optionally attaches it to a parent, and passes the
 * root to bind. bind resolves bgImv, deviceTv, intoBtn and titleTv in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;

/**
 * 模式选择
 */
public final class WxgaModeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImv;

  @NonNull
  public final TextView deviceTv;

  /**
   * Typed as Button, so a view with this id of an unrelated type fails with a ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final Button intoBtn;

  @NonNull
  public final TextView titleTv;

  private WxgaModeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImv,
      @NonNull TextView deviceTv, @NonNull Button intoBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgImv = bgImv;
    this.deviceTv = deviceTv;
    this.intoBtn = intoBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxgaModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but attachToRoot false, so it returns the layout
   * root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WxgaModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxga_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxgaModeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search so that after a break it names the failed lookup. A null
    // result from any search skips the constructor.
    missingId: {
      id = R.id.bgImv;
      ImageView bgImv = ViewBindings.findChildViewById(rootView, id);
      if (bgImv == null) {
        break missingId;
      }

      id = R.id.deviceTv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.intoBtn;
      Button intoBtn = ViewBindings.findChildViewById(rootView, id);
      if (intoBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws a ClassCastException.
      return new WxgaModeFragmentBinding((RelativeLayout) rootView, bgImv, deviceTv, intoBtn,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
