/*
 * Hosts the speaker control panel, which holds three talk and recording pages in a pager with a
 * tab strip above them, a volume seek bar, a loop switch, and stop and backstage buttons. Every
 * control acts on the speaker returned by MySpeakerManager.getSpeaker() at the moment of the call,
 * so volume, loop state and stop all reach the same manager-held speaker. initView wires the pager
 * first, then the tab strip that reads the same page list, then the volume and loop controls, each
 * seeded from the speaker's current values. setVisible lets a host show or hide the panel once the
 * view is bound.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.ISpeaker;
import com.lornetro.yusky.dji.MySpeakerManager;
import com.lornetro.yusky.event.FlySpeakerBackstageEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BaseFragmentStatePagerAdapter;
import com.yz.base.ui.view.MyNotScrollViewPager;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FlySpeakerLocalFragment extends BaseFragment
{
    @BindView(R.id.fly_speaker_local_fragment_MagicIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.fly_speaker_local_fragment_LinearLayout_root)
    LinearLayout mRootLayout;
    @BindView(R.id.fly_speaker_local_fragment_SignSeekBar)
    SignSeekBar mSignSeekBar;
    @BindView(R.id.fly_speaker_local_fragment_SwitchButton)
    SwitchButton mSwitchButton;
    @BindView(R.id.fly_speaker_local_fragment_ViewPager)
    MyNotScrollViewPager mViewPager;

    /**
     * Pages in tab order, shared by the pager adapter and the tab strip adapter, so an index in
     * one is the same page in the other.
     */
    private List<BaseFragment> mList = new ArrayList<>();

    /**
     * Both image buttons are bound here, and the view id picks the action. Backstage only posts a
     * FlySpeakerBackstageEvent for its subscribers, while stop goes straight to the speaker.
     */
    @OnClick({R.id.fly_speaker_local_fragment_ImageView_stop, R.id.fly_speaker_local_fragment_ImageView_backstage})
    void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fly_speaker_local_fragment_ImageView_backstage:
                MyEventBus.post(new FlySpeakerBackstageEvent());
                break;
            case R.id.fly_speaker_local_fragment_ImageView_stop:
                MySpeakerManager.getSpeaker().stop();
                break;
        }
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.fly_speaker_local_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        // Order matters here. The pager must hold its pages before initIndicator runs, because
        // that adapter takes its count and titles from mList and ViewPagerHelper.bind links the
        // strip to this pager.
        initViewPager();
        initIndicator();
        initSignSeekBar();
        initSwitchButton();
    }

    private void initViewPager()
    {
        FlySpeakerIMFragment flySpeakerIMFragment = new FlySpeakerIMFragment();
        flySpeakerIMFragment.setTitle("即时喊话");

        FlySpeakerLocalRecordFragment flySpeakerLocalRecordFragment = new FlySpeakerLocalRecordFragment();
        flySpeakerLocalRecordFragment.setTitle("本地录音");

        FlySpeakerServerRecordFragment flySpeakerServerRecordFragment = new FlySpeakerServerRecordFragment();
        flySpeakerServerRecordFragment.setTitle("后台录音");

        mList.add(flySpeakerIMFragment);
        mList.add(flySpeakerLocalRecordFragment);
        mList.add(flySpeakerServerRecordFragment);

        // With scrolling switched off through setNoScroll, this code changes page through the
        // title taps in initIndicator, which call setCurrentItem.
        mViewPager.setNoScroll(true);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so the pager
        // keeps all three page fragments alive and a recording page keeps its state while another
        // tab is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new BaseFragmentStatePagerAdapter(mFragmentManager, mList));
    }

    private void initIndicator()
    {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles across the width of the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                // Returns 3 here, the pages added in initViewPager.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index)
            {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mActivity, R.color.gray_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mActivity, R.color.white));
                // Titles come from each page's getTitle, so setTitle must be called before the
                // page is added in initViewPager.
                colorTransitionPagerTitleView.setText(mList.get(index).getTitle());
                colorTransitionPagerTitleView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 20);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // index is the tab's position, which equals the page's position in mList,
                        // so tapping the second title shows the local recording page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setRoundRadius(4);
                linePagerIndicator.setColors(ContextCompat.getColor(mActivity, R.color.white));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void initSignSeekBar()
    {
        mSignSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener()
        {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUserTouch)
            {
                // fromUserTouch is not checked, so any progress the bar reports, for example 40,
                // is passed unchanged to setVolume(40).
                MySpeakerManager.getSpeaker().setVolume(progress);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat)
            {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUserTouch)
            {

            }
        });
        // Seeds the bar from the speaker's current volume after the listener is in place.
        mSignSeekBar.setProgress(MySpeakerManager.getSpeaker().getVolume());
    }

    private void initSwitchButton()
    {
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // A fresh loop listener is registered on each toggle, before setLoop is called, so
                // the speaker has somewhere to report its loop state back to this switch.
                MySpeakerManager.getSpeaker().setOnSpeakerLoopListener(new ISpeaker.OnSpeakerLoopListener()
                {
                    @Override
                    public void onLoop(boolean isLoop)
                    {
                        // The view update is posted through MyMainHandler so it runs on the main
                        // thread, whatever thread calls onLoop.
                        MyMainHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // setCheckedNoEvent keeps this update from firing onCheckedChanged
                                // again, which would register another listener and call setLoop
                                // once more.
                                mSwitchButton.setCheckedNoEvent(isLoop);
                                // Blue background while looping, white otherwise.
                                mSwitchButton.setBackColorRes(isLoop ? R.color.blue_01_t100 : R.color.white_t100);
                            }
                        });
                    }
                });
                MySpeakerManager.getSpeaker().setLoop(isChecked);
            }
        });
        // The initial state is read from the speaker without firing an event, so opening the panel
        // does not call setLoop.
        mSwitchButton.setCheckedNoEvent(MySpeakerManager.getSpeaker().isLoop());
    }

    public void setVisible(boolean visible)
    {
        // mRootLayout is null before binding and after unbind, so calls made at those times are
        // ignored.
        if (mRootLayout != null)
        {
            mRootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
