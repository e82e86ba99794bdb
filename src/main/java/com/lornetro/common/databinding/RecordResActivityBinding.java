/*
 * Binds the record_res_activity layout, a LinearLayout root that holds a MagicIndicator, a
 * TitleLayout and a ViewPager2. Instances come only from bind, which is reached directly or
 * through either inflate overload. Each instance holds non-null references to all three children.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lornetro.common.R;
import com.yz.base.ui.view.TitleLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds references only; it does not set up the pager or the indicator.
 */
public final class RecordResActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three views exactly as bind found them.
   */
  private RecordResActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull TitleLayout titleLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordResActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordResActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching stays under the control of the attachToParent flag,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.record_res_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordResActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookups run in the order magicIndicator, titleLayout, viewPager; the first null exits
    // the block with id set to that view's ID.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new RecordResActivityBinding((LinearLayout) rootView, magicIndicator, titleLayout,
          viewPager);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
