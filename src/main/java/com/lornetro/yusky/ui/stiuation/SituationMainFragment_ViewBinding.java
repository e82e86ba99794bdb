/*
 * Connects SituationMainFragment to its inflated layout. The constructor looks up the map
 * container and the two counter TextViews and assigns them to the fragment's fields. It then
 * attaches a debouncing click listener to five map controls, all forwarding to onViewClick. Each
 * clickable view is kept in a field so unbind can detach its listener, and unbind clears the
 * fields and listeners and may run only once.
 */
package com.lornetro.yusky.ui.stiuation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class SituationMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private SituationMainFragment target;

  /**
   * This and the next four view fields are held only so unbind can remove their click listeners.
   */
  private View view2131297003;

  private View view2131297004;

  private View view2131296999;

  private View view2131297001;

  private View view2131297000;

  public SituationMainFragment_ViewBinding(final SituationMainFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an exception naming the field if the view is missing or
    // of another type, so removing one of these ids from the layout breaks binding at once.
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout_FrameLayout, "field 'mMapLayout'", FrameLayout.class);
    target.mRedTv = Utils.findRequiredViewAsType(source, R.id.situation_main_fragment_TextView_red, "field 'mRedTv'", TextView.class);
    target.mGreenTv = Utils.findRequiredViewAsType(source, R.id.situation_main_fragment_TextView_green, "field 'mGreenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_location_zoom_ImageView_location, "method 'onViewClick'");
    view2131297003 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_zoom_ImageView_zone, "method 'onViewClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_control_ImageView_map, "method 'onViewClick'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_up, "method 'onViewClick'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_control_ImageView_zoom_down, "method 'onViewClick'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SituationMainFragment target = this.target;
    // A second unbind call throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapLayout = null;
    target.mRedTv = null;
    target.mGreenTv = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep holding it.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
