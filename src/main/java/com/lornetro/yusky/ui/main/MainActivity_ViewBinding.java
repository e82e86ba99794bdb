/*
 * Binds MainActivity's views with ButterKnife. The constructor looks up four text views and four
 * frame layouts under a source view and stores them in the activity's fields. It also sends clicks
 * on the four text views to the activity's onViewClick. The clicked views are kept here so unbind
 * can detach their listeners after clearing every field it set, and unbind works only once because
 * a second call throws.
 */
package com.lornetro.yusky.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as proof that unbind
   * has already run.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, and the other three view fields
   * below have the same purpose.
   */
  private View view2131296615;

  private View view2131296624;

  private View view2131296627;

  private View view2131296636;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, and the same
    // view is then cast to TextView and given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.main_activity_TextView_fly, "field 'mFlyTv' and method 'onViewClick'");
    target.mFlyTv = Utils.castView(view, R.id.main_activity_TextView_fly, "field 'mFlyTv'", TextView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_activity_TextView_situation, "field 'mSituationTv' and method 'onViewClick'");
    target.mSituationTv = Utils.castView(view, R.id.main_activity_TextView_situation, "field 'mSituationTv'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_activity_TextView_record, "field 'mRecordTv' and method 'onViewClick'");
    target.mRecordTv = Utils.castView(view, R.id.main_activity_TextView_record, "field 'mRecordTv'", TextView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_activity_TextView_user, "field 'mUserTv' and method 'onViewClick'");
    target.mUserTv = Utils.castView(view, R.id.main_activity_TextView_user, "field 'mUserTv'", TextView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The frame layouts get fields but no listeners, so unbind only has to null them.
    target.mFlyFl = Utils.findRequiredViewAsType(source, R.id.main_activity_FrameLayout_fly, "field 'mFlyFl'", FrameLayout.class);
    target.mSituationFl = Utils.findRequiredViewAsType(source, R.id.main_activity_FrameLayout_situation, "field 'mSituationFl'", FrameLayout.class);
    target.mRecordFl = Utils.findRequiredViewAsType(source, R.id.main_activity_FrameLayout_record, "field 'mRecordFl'", FrameLayout.class);
    target.mUserFl = Utils.findRequiredViewAsType(source, R.id.main_activity_FrameLayout_user, "field 'mUserFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of reaching the views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlyTv = null;
    target.mSituationTv = null;
    target.mRecordTv = null;
    target.mUserTv = null;
    target.mFlyFl = null;
    target.mSituationFl = null;
    target.mRecordFl = null;
    target.mUserFl = null;

    // Detaching each listener also drops that listener's reference to the activity, which it
    // captures through target.
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
