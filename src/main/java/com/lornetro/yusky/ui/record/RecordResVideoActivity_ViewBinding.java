/*
 * Binds RecordResVideoActivity's annotated view fields by resource id and routes clicks on the
 * back, play and full-screen views to its onViewClick. The one-argument constructor looks up views
 * under the window's decor view. The two-argument constructor does the lookups and attaches the
 * listeners. unbind clears everything it set. The three clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.lornetro.yusky.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lornetro.yusky.R;
import com.yz.base.ui.view.MySeekBar;

public class RecordResVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private RecordResVideoActivity target;

  private View viewTitleLeft;

  private View viewPlay;

  private View viewFull;

  public RecordResVideoActivity_ViewBinding(RecordResVideoActivity target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RecordResVideoActivity_ViewBinding(final RecordResVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "field 'mTitleLeftImv' and method 'onViewClick'");
    target.mTitleLeftImv = Utils.castView(view, R.id.common_title_ImageView_left, "field 'mTitleLeftImv'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to onViewClick,
    // so a quick double tap does not toggle play or orientation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The video view and seek bar have no click handler, so they are looked up and cast in one
    // step.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.record_res_video_activity_PLVideoTextureView, "field 'mVideoView'", PLVideoTextureView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.record_video_activity_MySeekBar, "field 'mSeekBar'", MySeekBar.class);
    view = Utils.findRequiredView(source, R.id.record_res_video_activity_ImageView_play, "field 'mPlayImv' and method 'onViewClick'");
    target.mPlayImv = Utils.castView(view, R.id.record_res_video_activity_ImageView_play, "field 'mPlayImv'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_res_video_activity_ImageView_full, "field 'mFullImv' and method 'onViewClick'");
    target.mFullImv = Utils.castView(view, R.id.record_res_video_activity_ImageView_full, "field 'mFullImv'", ImageView.class);
    viewFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTime1Tv = Utils.findRequiredViewAsType(source, R.id.record_res_video_activity_TextView_time1, "field 'mTime1Tv'", TextView.class);
    target.mTime2Tv = Utils.findRequiredViewAsType(source, R.id.record_res_video_activity_TextView_time2, "field 'mTime2Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordResVideoActivity target = this.target;
    // Calling unbind twice throws instead of failing silently on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftImv = null;
    target.mVideoView = null;
    target.mSeekBar = null;
    target.mPlayImv = null;
    target.mFullImv = null;
    target.mTime1Tv = null;
    target.mTime2Tv = null;

    // Click listeners are detached so the views no longer call into the released activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewFull.setOnClickListener(null);
    viewFull = null;
  }
}
