/*
 * Binds the speaker panel's views into the fields of FlySpeakerLocalFragment and routes its stop
 * and backstage image buttons to onViewClick. The constructor finds each required view and keeps
 * the two clickable views in fields. unbind later clears the fragment's fields and detaches those
 * click listeners, so the binding can be unbound only once.
 */
package com.lornetro.yusky.ui.fly;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.yz.base.ui.view.MyNotScrollViewPager;
import com.zhouyou.view.seekbar.SignSeekBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FlySpeakerLocalFragment_ViewBinding implements Unbinder
{
    private FlySpeakerLocalFragment target;

    private View view7f0901c9;
    private View view7f0901c8;

    public FlySpeakerLocalFragment_ViewBinding(final FlySpeakerLocalFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and its message names the field.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_fragment_LinearLayout_root, "field 'mRootLayout'", LinearLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_fragment_MagicIndicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_fragment_ViewPager, "field 'mViewPager'", MyNotScrollViewPager.class);
        target.mSignSeekBar = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_fragment_SignSeekBar, "field 'mSignSeekBar'", SignSeekBar.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.fly_speaker_local_fragment_SwitchButton, "field 'mSwitchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.fly_speaker_local_fragment_ImageView_stop, "method 'onViewClick'");
        view7f0901c9 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fly_speaker_local_fragment_ImageView_backstage, "method 'onViewClick'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        FlySpeakerLocalFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mSignSeekBar = null;
        target.mSwitchButton = null;
        // Listeners are removed from the kept views so the views no longer hold the fragment.
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
    }
}
