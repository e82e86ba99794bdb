/*
 * Binds the user_service_list_activity layout with its title bar, refresh layout and effectTimeTv
 * text view. Both inflate overloads funnel into bind, which looks up effectTimeTv, refreshLayout
 * and titleLayout by id in that order. It returns a binding over the LinearLayout root, or throws
 * a NullPointerException naming the first id missing from the tree.
 */
package com.lornetro.libv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.libv3.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root gets no layout parameters from a container.
   */
  @NonNull
  public static UserServiceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters at this point; attaching is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_service_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceListActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message after the block reports the id that failed.
    int id;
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
    // getResourceName converts the failed numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
