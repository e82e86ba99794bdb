/*
 * Binds the map container from the inflated view into BasePointFragment.mMapLayout and releases it
 * again on unbind.
 */
package com.lornetro.yusky.ui.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class BasePointFragment_ViewBinding implements Unbinder {
  private BasePointFragment target;

  public BasePointFragment_ViewBinding(BasePointFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view with this id is missing or is not a
    // FrameLayout.
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout_FrameLayout, "field 'mMapLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BasePointFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapLayout = null;
  }
}
