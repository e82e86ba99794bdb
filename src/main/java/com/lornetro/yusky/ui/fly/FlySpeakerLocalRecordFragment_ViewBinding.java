/*
 * Binds this fragment's RecyclerView on top of the record button and timer text that the base
 * binding handles. unbind clears its own field, throws on a second call, then lets the base
 * binding clear the rest.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class FlySpeakerLocalRecordFragment_ViewBinding extends FlySpeakerRecordFragment_ViewBinding
{
    private FlySpeakerLocalRecordFragment target;

    public FlySpeakerLocalRecordFragment_ViewBinding(FlySpeakerLocalRecordFragment target, View source)
    {
        // The base constructor binds the shared views first.
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_record_fragment_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        FlySpeakerLocalRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
