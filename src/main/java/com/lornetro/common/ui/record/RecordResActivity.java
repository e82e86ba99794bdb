/*
 * Shows the media for one flight task in two tabs: a UAV media fragment supplied by RouterManager
 * and a RecordResServerFragment for cloud media. The task arrives as the serializable intent extra
 * "task", is shown in the title, and is passed to both fragments in one argument Bundle. Swiping
 * between pages is disabled, so switching happens only by tapping a MagicIndicator tab. ViewPager2
 * page callbacks are forwarded to the indicator to keep the highlighted tab in sync. initView
 * builds the pager before the indicator because the indicator reads its tab count and titles from
 * mList.
 */
package com.lornetro.common.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.RecordResActivityBinding;
import com.lornetro.common.entity.Task;
import com.lornetro.common.router.RouterManager;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BaseFragmentStateAdapter;
import com.yz.base.ui.view.MyLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 多媒体
 */
public class RecordResActivity extends BaseActivity<RecordResActivityBinding> {

    /**
     * Read from the intent extra "task" and dereferenced in initTitle without a null check.
     */
    private Task mTask;

    /**
     * Fragments in tab order. The indicator also reads its count and titles from this list.
     */
    private List<BaseFragment> mList = new ArrayList<>();

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTask = (Task) getIntent().getSerializableExtra("task");
        initTitle();
        initViewPager();
        initIndicator();
    }

    private void initTitle() {
        binding.titleLayout.setName(mTask.getTaskName());
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        Bundle args = new Bundle();
        // Both fragments receive the same Bundle instance, holding the same task.
        args.putSerializable("task", mTask);
        BaseFragment uavFragment = RouterManager.getRecordResUavFragment();
        uavFragment.setPagerTitle(StringUtils.getString(R.string.yusky_uav_media));
        uavFragment.setArguments(args);
        mList.add(uavFragment);
        RecordResServerFragment serverFragment = new RecordResServerFragment();
        serverFragment.setPagerTitle(StringUtils.getString(R.string.yusky_cloud_media));
        serverFragment.setArguments(args);
        mList.add(serverFragment);
        // Swiping is disabled, so pages change only through tab clicks.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 2 lets ViewPager2 keep both pages alive together.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new BaseFragmentStateAdapter(this, mList));
        // Forwards each pager callback to the indicator so its line and tab colors follow the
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
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置模式为平分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per fragment in mList.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles use the gray_999999 color and the selected title uses
                // gray_1D1D1D, blending between them as the page scrolls.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(RecordResActivity.this, R.color.gray_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(RecordResActivity.this, R.color.gray_1D1D1D));
                simplePagerTitleView.setText(mList.get(index).getPagerTitle());
                simplePagerTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                simplePagerTitleView.setPadding(0, 0, 0, 20);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab changes the pager page. The resulting pager callbacks then
                        // move the indicator.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the tab title text, with rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(4);
                indicator.setColors(ContextCompat.getColor(RecordResActivity.this, R.color.gray_1D1D1D));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
    }

}
