/*
 * Looks up the fragment's map FrameLayout by id and puts it in mMapLayout. unbind sets the field
 * to null again, and a second unbind throws IllegalStateException.
 */
package com.lornetro.yusky.ui.stiuation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class SituationLiveMapFragment_ViewBinding implements Unbinder {
  private SituationLiveMapFragment target;

  public SituationLiveMapFragment_ViewBinding(SituationLiveMapFragment target, View source) {
    this.target = target;

    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout_FrameLayout, "field 'mMapLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SituationLiveMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapLayout = null;
  }
}
