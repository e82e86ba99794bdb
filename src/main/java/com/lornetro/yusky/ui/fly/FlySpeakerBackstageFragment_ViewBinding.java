/*
 * Connects the backstage fragment's layout views to its fields and click method, and releases them
 * again on unbind.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class FlySpeakerBackstageFragment_ViewBinding implements Unbinder {
  private FlySpeakerBackstageFragment target;

  private View commonTitleLeftView;

  /**
   * Both views are required, so a missing id fails at bind time. Back-button clicks are debounced
   * before they reach onViewClick.
   */
  public FlySpeakerBackstageFragment_ViewBinding(final FlySpeakerBackstageFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fly_speaker_backstage_fragment_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ImageView_left, "method 'onViewClick'");
    commonTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlySpeakerBackstageFragment target = this.target;
    // unbind may run only once and a second call throws. After it, the fragment no longer holds
    // the list view or receives back clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    commonTitleLeftView.setOnClickListener(null);
    commonTitleLeftView = null;
  }
}
