/*
 * Binds the photo view of RecordResPicActivity to its field and sends clicks on it to onViewClick
 * through a debounced listener, which ignores clicks that come too quickly after a previous one.
 * unbind clears the field and the listener and throws if it is called a second time.
 */
package com.lornetro.yusky.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lornetro.yusky.R;

public class RecordResPicActivity_ViewBinding implements Unbinder {
  private RecordResPicActivity target;

  private View view7f090351;

  public RecordResPicActivity_ViewBinding(RecordResPicActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordResPicActivity_ViewBinding(final RecordResPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_res_pic_activity_PhotoView, "field 'mPhotoView' and method 'onViewClick'");
    target.mPhotoView = Utils.castView(view, R.id.record_res_pic_activity_PhotoView, "field 'mPhotoView'", PhotoView.class);
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordResPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;

    // Removing the listener releases the anonymous object that references the activity.
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
  }
}
