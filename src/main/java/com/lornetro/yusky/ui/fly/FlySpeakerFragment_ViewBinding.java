/*
 * Binds the speaker panel's progress bar field and close button for the fragment, and clears them
 * on unbind.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class FlySpeakerFragment_ViewBinding implements Unbinder {
  private FlySpeakerFragment target;

  private View closeView;

  /**
   * Close-button clicks are debounced and routed to onViewClick. A missing view id fails at bind
   * time.
   */
  public FlySpeakerFragment_ViewBinding(final FlySpeakerFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.fly_speaker_fragment_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fly_speaker_fragment_ImageView_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlySpeakerFragment target = this.target;
    // A second unbind throws. After the first, the progress bar field is null and the close button
    // has no listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
