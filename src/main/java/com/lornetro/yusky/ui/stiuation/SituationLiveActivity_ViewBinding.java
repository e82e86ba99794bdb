/*
 * Connects SituationLiveActivity's annotated fields and click handler to its layout, and
 * disconnects them again. The constructor looks up six views by id in the decor view or in a given
 * source view, and fills the activity's fields with them. It also attaches debounced click
 * listeners to four views, and each of them calls onViewClick with the clicked view. unbind clears
 * the fields, removes the listeners and drops the activity reference. A second unbind throws
 * IllegalStateException.
 */
package com.lornetro.yusky.ui.stiuation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lornetro.yusky.R;

public class SituationLiveActivity_ViewBinding implements Unbinder {
  private SituationLiveActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; the activity does not
   * hold the back, swap and share views as fields.
   */
  private View viewMode;

  private View viewLeft;

  private View viewChangeWindow;

  private View viewShare;

  public SituationLiveActivity_ViewBinding(SituationLiveActivity target) {
    // With no source view given, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SituationLiveActivity_ViewBinding(final SituationLiveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.common_title_TextView_name, "field 'mTitleNameTv'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.situation_live_activity_PLVideoTextureView, "field 'mVideoView'", PLVideoTextureView.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.situation_live_activity_RelativeLayout_map, "field 'mMapLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.situation_live_activity_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.situation_live_activity_TextView_info, "field 'mInfoTv'", TextView.class);
    // The mode TextView is both a field and a click target. It is looked up once, then cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.situation_live_activity_TextView_mode, "field 'mModeTv' and method 'onViewClick'");
    target.mModeTv = Utils.castView(view, R.id.situation_live_activity_TextView_mode, "field 'mModeTv'", TextView.class);
    viewMode = view;
    // DebouncingOnClickListener drops clicks that come in before the previous click has been
    // handled, so quick double taps do not open two popups or swap the windows twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "method 'onViewClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.situation_live_activity_View_changeWindow, "method 'onViewClick'");
    viewChangeWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.situation_live_activity_ImageView_share, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SituationLiveActivity target = this.target;
    // The target is cleared before anything else, so a repeated call fails here before touching
    // the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mVideoView = null;
    target.mMapLayout = null;
    target.mProgressBar = null;
    target.mInfoTv = null;
    target.mModeTv = null;

    viewMode.setOnClickListener(null);
    viewMode = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewChangeWindow.setOnClickListener(null);
    viewChangeWindow = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
