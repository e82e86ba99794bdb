/*
 * Binds the views of the record results screen to fields of a RecordResActivity and wires two
 * listeners: a long press on the title text and a debounced click on the left title image. The
 * constructor looks up each required view under the source view, casting where a typed field needs
 * it, and keeps the two listener views so that unbind can detach them later. unbind clears every
 * bound field and may run only once, because the first call sets the target to null and a second
 * call then throws.
 */
package com.lornetro.yusky.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.yz.base.ui.view.MyNotScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordResActivity_ViewBinding implements Unbinder {
  private RecordResActivity target;

  private View view7f0900fc;

  private View view7f0900f9;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public RecordResActivity_ViewBinding(RecordResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordResActivity_ViewBinding(final RecordResActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_Layout, "field 'mTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_TextView_name, "field 'mTitleNameTv' and method 'onViewLongClick'");
    target.mTitleNameTv = Utils.castView(view, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    view7f0900fc = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewLongClick(p0);
        // Returning true consumes the long press, so the title text does not also receive an
        // ordinary click.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    view7f0900f9 = view;
    // The debouncing listener drops clicks that come too soon after a previous one before calling
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.record_res_activity_MagicIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_res_activity_ViewPager, "field 'mViewPager'", MyNotScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RecordResActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mTitleNameTv = null;
    target.mTitleLeftImv = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // Detaching the listeners drops the anonymous objects that still reference the activity, so
    // the views no longer hold it.
    view7f0900fc.setOnLongClickListener(null);
    view7f0900fc = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
