/*
 * Binds the record button and countdown text into the fields of FlySpeakerRecordFragment. A
 * subclass binding calls this constructor first and this unbind last. A second unbind throws,
 * because the first one clears target.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;
import com.lornetro.yusky.ui.view.RecordButton;

public class FlySpeakerRecordFragment_ViewBinding implements Unbinder
{
    private FlySpeakerRecordFragment target;

    public FlySpeakerRecordFragment_ViewBinding(FlySpeakerRecordFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view is of another type.
        target.mRecordButton = Utils.findRequiredViewAsType(source, R.id.fly_speaker_record_RecordButton, "field 'mRecordButton'", RecordButton.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.fly_speaker_record_TextView_time, "field 'mTimeTv'", TextView.class);
    }

    @Override
    public void unbind()
    {
        FlySpeakerRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordButton = null;
        target.mTimeTv = null;
    }
}
