/*
 * Binds the fragment's texture view, cover view and info text by id when constructed, and nulls
 * them in unbind. Keeping the target until unbind makes a second unbind throw
 * IllegalStateException instead of running twice.
 */
package com.lornetro.yusky.ui.record;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetro.yusky.R;

public class HistoryVideoFragment_ViewBinding implements Unbinder {

    private HistoryVideoFragment target;

    public HistoryVideoFragment_ViewBinding(HistoryVideoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout.
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.history_video_fragment_TextureView, "field 'mTextureView'", TextureView.class);
        target.mBgView = Utils.findRequiredView(source, R.id.history_video_fragment_View_bg, "field 'mBgView'");
        target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.history_video_fragment_TextView_info, "field 'mInfoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call throws.
        this.target = null;

        target.mTextureView = null;
        target.mBgView = null;
        target.mInfoTv = null;
    }
}
