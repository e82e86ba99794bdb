/*
 * Shows one flight task's resources on three tabs, each a fragment given the same task. initView
 * reads the Task from the "task" intent extra, then sets the title to the task name, builds the
 * three fragments and attaches a tab indicator to the pager, in that order. Swiping is turned off,
 * so tapping a tab title is how pages change, and ViewPagerHelper keeps the indicator in step with
 * the pager. mList is both the pager's fragment list and the indicator's tab source, so tab order
 * and page order are the same.
 */
package com.lornetro.yusky.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Task;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.base.BaseFragmentStatePagerAdapter;
import com.yz.base.ui.view.MyNotScrollViewPager;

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

public class RecordResActivity extends BaseActivity {

    @BindView(R.id.common_title_Layout)
    RelativeLayout       mTitleLayout;
    @BindView(R.id.common_title_ImageView_left)
    ImageView            mTitleLeftImv;
    @BindView(R.id.common_title_TextView_name)
    TextView             mTitleNameTv;
    @BindView(R.id.record_res_activity_ViewPager)
    MyNotScrollViewPager mViewPager;
    @BindView(R.id.record_res_activity_MagicIndicator)
    MagicIndicator       mIndicator;
    /**
     * Shared by the pager adapter and the indicator; an index into it is both a page and a tab.
     */
    private List<BaseFragment> mList = new ArrayList<>();
    /**
     * Must hold a Task, since initTitle and the fragments' arguments depend on it.
     */
    private Task mTask;

    /* ********************************************************************************************
     * 生命周期
     * *******************************************************************************************/

    /**
     * 点击事件
     */
    @OnClick({R.id.common_title_ImageView_left})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 长按事件
     */
    @OnLongClick(2131296508)
    void onViewLongClick(View view) {
        view.getId();
    }

    /* ********************************************************************************************
     * 初始化布局
     * *******************************************************************************************/

    @Override
    public int getContentViewId() {
        return R.layout.record_res_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The caller must put a Serializable Task under "task"; without one mTask is null and
        // initTitle fails.
        mTask = (Task) getIntent().getSerializableExtra("task");

        initTitle();
        initViewPager();
        initIndicator();
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        // The title is the task name read above.
        mTitleNameTv.setText(mTask.getTaskName());
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
    }

    private void initViewPager() {
        Bundle bundle = new Bundle();
        // One Bundle is shared by all three fragments, so each receives the same task under
        // "task".
        bundle.putSerializable("task", mTask);

        RecordResUavFragment recordResUavFragment = new RecordResUavFragment();
        recordResUavFragment.setTitle("机载资源");
        recordResUavFragment.setArguments(bundle);
        mList.add(recordResUavFragment);

        RecordResLoaclFragment recordResLoaclFragment = new RecordResLoaclFragment();
        recordResLoaclFragment.setTitle("本地资源");
        recordResLoaclFragment.setArguments(bundle);
        mList.add(recordResLoaclFragment);

        RecordResServerFragment recordResServerFragment = new RecordResServerFragment();
        recordResServerFragment.setTitle("云端资源");
        recordResServerFragment.setArguments(bundle);
        mList.add(recordResServerFragment);

        // Swipe paging is disabled; pages change only through setCurrentItem from the tab clicks
        // below.
        mViewPager.setNoScroll(true);
        // With three pages a limit of 3 covers more than the two neighbours of any page, so all
        // three fragments stay created while switching.
        mViewPager.setOffscreenPageLimit(3);
        // mFragmentManager comes from BaseActivity.
        mViewPager.setAdapter(new BaseFragmentStatePagerAdapter(mFragmentManager, mList));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the count at 0 if the list is missing.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(RecordResActivity.this, R.color.gray_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(RecordResActivity.this, R.color.black_1D1D1D));
                // Each tab shows the title given to its fragment in initViewPager.
                colorTransitionPagerTitleView.setText(mList.get(index).getTitle());
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                colorTransitionPagerTitleView.setPadding(0, 0, 0, 20);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so each title jumps straight to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(4);
                // The underline uses the same color as the selected title.
                indicator.setColors(ContextCompat.getColor(RecordResActivity.this, R.color.black_1D1D1D));
                return indicator;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets the pager's page and scroll events drive the indicator.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }
}
