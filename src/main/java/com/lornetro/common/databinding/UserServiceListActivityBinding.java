/*
 * Binds the views of the user_service_list_activity layout, a LinearLayout root with a text view,
 * a RefreshLayout and a TitleLayout, to typed fields. Callers either inflate the layout, which
 * hands its root to bind, or pass an already inflated root to bind directly. bind looks each child
 * up by id and builds the object only if all three are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

/**
 * 用户服务列表界面
 */
public final class UserServiceListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView effectTimeTv;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  private UserServiceListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView effectTimeTv, @NonNull RefreshLayout refreshLayout,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.effectTimeTv = effectTimeTv;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the same LinearLayout that bind received; this is the view to pass to setContentView
   * or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserServiceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToRoot false, so parent supplies layout params but the
   * inflater returns the layout root instead of parent; the root is then added by hand. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static UserServiceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_service_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was not found. Lookups run in field order, so if both effectTimeTv and titleLayout are
    // missing, the message names effectTimeTv.
    missingId: {
      id = R.id.effectTimeTv;
      TextView effectTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (effectTimeTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      RefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new UserServiceListActivityBinding((LinearLayout) rootView, effectTimeTv,
          refreshLayout, titleLayout);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
