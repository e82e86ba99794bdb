/*
 * Provides a view binding for common_refresh_activity. A root LinearLayout holds a TitleLayout and
 * a RefreshLayout, and bind looks up both by id. inflate builds the layout and then hands the root
 * to bind. Both ids must exist, or bind throws instead of returning a partly filled binding.
 */
package com.lornetro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornetro.common.R;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.ui.view.TitleLayout;

public final class CommonRefreshActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshLayout refreshLayout;

  @NonNull
  public final TitleLayout titleLayout;

  private CommonRefreshActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLayout refreshLayout, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that inflate returns the LinearLayout itself. Attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.common_refresh_activity, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id currently being searched, so a break reports exactly the view that
    // was not found.
    missingId: {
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

      // The root is cast without a check, so the layout's root must be a LinearLayout.
      return new CommonRefreshActivityBinding((LinearLayout) rootView, refreshLayout, titleLayout);
    }
    // Reached only through a break. The message uses the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
