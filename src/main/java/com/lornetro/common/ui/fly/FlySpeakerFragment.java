/*
 * Hosts the speaker control panel, driven by one ISpeaker: a tab pager with a live-talk page and a
 * recorded-list page, a volume bar, a loop switch, a stop button and an upload progress bar.
 * setSpeaker must run before initView, because initViewPager hands the current mSpeaker to both
 * pages and the volume and loop controls read their initial state from it. User actions call the
 * speaker asynchronously, and confirmed values come back through callbacks posted to the main
 * thread, where they overwrite the controls. The panel closes itself by posting a
 * FlyCenterShowEvent with SPEAKER and false.
 */
package com.lornetro.common.ui.fly;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlySpeakerFragmentBinding;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.FlySpeakerLoopEvent;
import com.lornetro.common.speaker.ISpeaker;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BaseFragmentStateAdapter;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无人机内置扬声器
 */
public class FlySpeakerFragment extends BaseFragment<FlySpeakerFragmentBinding> {

    /**
     * Pages in tab order. The indicator adapter reads its count and titles from this list, so the
     * list must be filled before the indicator is built.
     */
    private List<BaseFragment> mList = new ArrayList<>();
    private ISpeaker mSpeaker;

    @Override
    public void onDestroy() {
        // The speaker is destroyed with this fragment; the IM page also calls destroy on the same
        // speaker in its own onDestroyView.
        if (mSpeaker != null) {
            mSpeaker.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SPEAKER, false));
            }
        });
        binding.stopImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSpeaker != null) {
                    // Passes a null callback, so the result of the stop is not reported.
                    mSpeaker.stop(null);
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Order matters: the pager fills mList before initIndicator reads it.
        initViewPager();
        initIndicator();
        initSeekBar();
        initSwitchButton();

        // The panel stays open only with microphone permission; a denial closes it through the
        // same event the close button posts.
        MyPermission.microphone(mActivity, new MyCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg) {
                //立即关闭界面
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.SPEAKER, false));
            }
        });
    }

    private void initViewPager() {
        FlySpeakerIMFragment flySpeakerIMFragment = new FlySpeakerIMFragment();
        flySpeakerIMFragment.setPagerTitle(StringUtils.getString(R.string.yusky_speak_im));
        // Passes the speaker as it is now. If setSpeaker has not run yet, both pages get null, and
        // the IM page's setSpeaker then throws when it asks for the recorder.
        flySpeakerIMFragment.setSpeaker(mSpeaker);

        FlySpeakerRecordListFragment flySpeakerRecordFragment = new FlySpeakerRecordListFragment();
        flySpeakerRecordFragment.setPagerTitle(StringUtils.getString(R.string.yusky_speak_record));
        flySpeakerRecordFragment.setSpeaker(mSpeaker);

        mList.add(flySpeakerIMFragment);
        mList.add(flySpeakerRecordFragment);

        //禁止滑动切换
        binding.viewPager.setUserInputEnabled(false);

        //设置预加载数量
        binding.viewPager.setOffscreenPageLimit(mList.size());
        // Swiping is off, so tabs change only through indicator title clicks. The offscreen limit
        // equals the page count, so both pages stay created.
        binding.viewPager.setAdapter(new BaseFragmentStateAdapter(this, mList));
        // Forwards every pager callback to the indicator so its line and title colors follow the
        // current page.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mActivity, R.color.gray_999999));
                titleView.setSelectedColor(ContextCompat.getColor(mActivity, R.color.white));
                // Each title is the value given to setPagerTitle in initViewPager.
                titleView.setText(mList.get(index).getPagerTitle());
                titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                titleView.setPadding(0, 0, 0, 20);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the only way to switch pages, because user swiping is disabled.
                        binding.viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line is as wide as its title text, with a corner radius of 4.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setRoundRadius(4.0F);
                linePagerIndicator.setColors(ContextCompat.getColor(mActivity, R.color.white));
                return linePagerIndicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
    }

    private void initSeekBar() {
        binding.seekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                if (mSpeaker != null) {
                    // Only changes flagged as coming from the user are sent to the speaker.
                    if (fromUser) {
                        mSpeaker.setVolume(progress, new MyCallback<Integer>() {
                            @Override
                            public void onSuccess(final Integer volume) {
                                // The confirmed volume is posted to the main thread and replaces
                                // the bar position. For example, dragging to 80 when the speaker
                                // settles on 75 leaves the bar at 75.
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the update when the view binding is gone by the
                                        // time the post runs.
                                        if (binding == null) {
                                            return;
                                        }
                                        binding.seekBar.setProgress(volume);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the bar keeps the user's position and only a toast is
                                // shown.
                                MyToastHelper.warning(msg);
                            }
                        });
                    }
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar seekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        if (mSpeaker != null) {
            // The initial position comes from the speaker's current volume; without a speaker, the
            // bar keeps its layout default.
            binding.seekBar.setProgress(mSpeaker.getVolume());
        }
    }

    private void initSwitchButton() {

        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSpeaker != null) {
                    // The reply decides the final state: the switch is set to the value the
                    // speaker returns, and the background turns blue when looping and white
                    // otherwise.
                    mSpeaker.setLoop(isChecked, new MyCallback<Boolean>() {
                        @Override
                        public void onSuccess(final Boolean isLoop) {
                            MyMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding == null) {
                                        return;
                                    }
                                    binding.switchButton.setCheckedNoEvent(isLoop);
                                    binding.switchButton.setBackColorRes(isLoop ? R.color.blue_01_t100 : R.color.white_t100);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request leaves the switch at the user's choice, with its
                            // background unchanged.
                            MyToastHelper.warning(msg);
                        }
                    });
                }
            }
        });

        if (mSpeaker != null) {
            // Starts from the speaker's own loop state.
            binding.switchButton.setCheckedNoEvent(mSpeaker.isLoop());
        }
    }

    /**
     * Must be called with a non-null speaker, since the listener is attached straight away. It
     * must also be called before the view is built, so the pages and controls see the speaker.
     */
    public void setSpeaker(ISpeaker mSpeaker) {
        this.mSpeaker = mSpeaker;
        this.mSpeaker.setOnSpeakerUploadProgressListener(new ISpeaker.OnUploadProgressListener() {
            @Override
            public void onProgress(int percent) {
                if (binding == null) {
                    return;
                }
                binding.progressBar.setProgress(percent);
                // A completed upload resets the bar: 40 shows 40, while 100 shows 0, so the bar is
                // empty for the next upload.
                if (percent == 100) {
                    binding.progressBar.setProgress(0);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerLoopEvent event) {
        // Updates only the checked state; the background color set in initSwitchButton is left as
        // it was.
        binding.switchButton.setCheckedNoEvent(event.isLoop);
    }
}
