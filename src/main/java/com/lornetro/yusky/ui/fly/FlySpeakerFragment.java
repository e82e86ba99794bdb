/*
 * Hosts the speaker panel. It shows the local clip screen first, lays the backstage screen over it
 * when an event asks for that, and pops it on the matching event. A progress bar tracks uploads
 * reported by the speaker, and the close button posts an event for the parent. Both child
 * fragments are created on first use and then reused.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.ISpeaker;
import com.lornetro.yusky.dji.MySpeakerManager;
import com.lornetro.yusky.event.FlySpeakerBackstageEvent;
import com.lornetro.yusky.event.FlySpeakerCloseEvent;
import com.lornetro.yusky.event.FlySpeakerPopBackStackEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlySpeakerFragment extends BaseFragment {

    @BindView(R.id.fly_speaker_fragment_ProgressBar)
    ProgressBar mProgressBar;

    /**
     * Kept so the local screen can be hidden and shown again while the backstage screen sits on
     * top of it.
     */
    private FlySpeakerLocalFragment mFlySpeakerLocalFragment;
    private FlySpeakerBackstageFragment mFlySpeakerBackstageFragment;

    @OnClick({R.id.fly_speaker_fragment_ImageView_close})
    void onViewClick(View view) {
        if (view.getId() == R.id.fly_speaker_fragment_ImageView_close) {
            MyEventBus.post(new FlySpeakerCloseEvent());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fly_speaker_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        replaceLocal();
        // The listener is registered on the shared speaker instance. Updates are posted to the
        // main handler before they touch the progress bar.
        MySpeakerManager.getSpeaker().setOnSpeakerUploadProgressListener(new ISpeaker.OnSpeakerUploadProgressListener(){
            @Override
            public void onProgress(final int progress) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setProgress(progress);
                        // At 100 the bar is reset to 0 straight away, so a finished upload leaves
                        // an empty bar ready for the next one.
                        if (progress==100) {
                            mProgressBar.setProgress(0);
                        }
                    }
                });
            }
        });
    }

    private void replaceLocal() {
        if (mFlySpeakerLocalFragment == null) {
            mFlySpeakerLocalFragment = new FlySpeakerLocalFragment();
        }
        // replace swaps the local screen in, while addBackstage uses add so the local screen stays
        // underneath.
        replace(R.id.fly_speaker_fragment_FrameLayout_content, mFlySpeakerLocalFragment,"FlySpeakerLocalFragment");
    }

    private void addBackstage() {
        if (mFlySpeakerBackstageFragment == null) {
            mFlySpeakerBackstageFragment = new FlySpeakerBackstageFragment();
        }
        add(R.id.fly_speaker_fragment_FrameLayout_content, mFlySpeakerBackstageFragment,"FlySpeakerBackstageFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerBackstageEvent flySpeakerBackstageEvent) {
        addBackstage();
        // Relies on initView having run first, since the local fragment is created there.
        mFlySpeakerLocalFragment.setVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerPopBackStackEvent flySpeakerPopBackStackEvent) {
        popBackStack();
        mFlySpeakerLocalFragment.setVisible(true);
    }
}
