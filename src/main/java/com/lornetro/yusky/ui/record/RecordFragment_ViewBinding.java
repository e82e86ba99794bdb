/*
 * Binds RecordFragment's annotated views and click handler in ButterKnife's binder form. The
 * constructor looks up each required view in the source layout and assigns the five text views to
 * the fragment's fields. It also routes clicks on both date labels and the retry button through
 * debouncing listeners to onViewClick. The three clicked views are kept so unbind can detach their
 * listeners; unbind also nulls the fragment's fields and may run only once.
 */
package com.lornetro.yusky.ui.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    private View view7f090087;
    private View view7f090085;
    private View view7f090102;

    public RecordFragment_ViewBinding(final RecordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.record_fragment_TextView_start_time, "field 'mStartTv' and method 'onViewClick'");
        target.mStartTv = Utils.castView(view, R.id.record_fragment_TextView_start_time, "field 'mStartTv'", TextView.class);
        // Kept so unbind can remove this listener later.
        view7f090087 = view;
        // The debouncing listener filters repeat clicks that come in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_fragment_TextView_end_time, "field 'mEndTv' and method 'onViewClick'");
        target.mEndTv = Utils.castView(view, R.id.record_fragment_TextView_end_time, "field 'mEndTv'", TextView.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.record_fragment_TextView_time, "field 'mTimeTv'", TextView.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.record_fragment_TextView_count, "field 'mCountTv'", TextView.class);
        target.mKmTv = Utils.findRequiredViewAsType(source, R.id.record_fragment_TextView_km, "field 'mKmTv'", TextView.class);
        // The retry view gets only a click listener; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.common_net_error_TextView_retry, "method 'onViewClick'");
        view7f090102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // A second unbind call throws, since the target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTv = null;
        target.mEndTv = null;
        target.mTimeTv = null;
        target.mCountTv = null;
        target.mKmTv = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views stop referencing it.
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
    }
}
