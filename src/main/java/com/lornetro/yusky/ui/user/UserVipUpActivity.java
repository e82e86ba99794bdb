/*
 * Shows the VIP upgrade screen: a header with the cached user's avatar and nickname, the current
 * VIP plan and its expiry date, and a two-page pager of plan fragments. Pages are switched only
 * through a tab indicator, because swiping is disabled. initView builds the title, pager,
 * indicator and header in that order; the indicator reads the fragment list that initViewPager
 * fills, so the pager must be set up first. Event bus messages drive later updates: a
 * GoodsInfoEvent replaces the description text, and a PaySucceedEvent refetches the account and
 * refreshes the VIP line.
 */
package com.lornetro.yusky.ui.user;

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

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.GoodsInfoEvent;
import com.lornetro.yusky.event.PaySucceedEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVipUpActivity extends BaseActivity {

    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;

    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;

    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;

    @BindView(R.id.user_vip_up_activity_ImageView_avatar)
    ImageView mAvatarImv;

    @BindView(R.id.user_vip_up_activity_TextView_nick)
    TextView mNickTv;

    @BindView(R.id.user_vip_up_activity_TextView_vip)
    TextView mVipTv;

    @BindView(R.id.user_vip_up_activity_MagicIndicator)
    MagicIndicator mIndicator;

    @BindView(R.id.user_vip_up_activity_ViewPager)
    MyNotScrollViewPager mViewPager;

    @BindView(R.id.user_vip_up_activity_TextView_info)
    TextView mInfoTv;

    @BindView(R.id.user_vip_up_activity_View_triangle1)
    View mTriangle1View;

    @BindView(R.id.user_vip_up_activity_View_triangle2)
    View mTriangle2View;

    /**
     * List order is page order: index 0 is the standard fragment and index 1 the pro fragment. The
     * tab-click switch and the indicator titles both rely on this order.
     */
    private List<BaseFragment> mList = new ArrayList<>();

    private UserVipUpStandardFragment mUserVipUpStandardFragment;
    private UserVipUpProFragment mUserVipUpProFragment;

    /**
     * Only the back arrow is bound to this method; the id check keeps any other view routed here
     * from closing the screen.
     */
    @OnClick(R.id.common_title_ImageView_left)
    void onViewClick(View view) {
        if (view.getId() == R.id.common_title_ImageView_left) {
            finish();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.user_vip_up_activity;
    }

    @Override
    public BaseDialog initLoading() {
        // No loading dialog is supplied for this screen.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initViewPager();
        initIndicator();
        updateView();
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.transparent);
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_white);
        mTitleNameTv.setText("御空VIP");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void initViewPager() {
        mUserVipUpStandardFragment = new UserVipUpStandardFragment();
        mUserVipUpStandardFragment.setTitle("娱乐版");
        mList.add(mUserVipUpStandardFragment);
        mUserVipUpProFragment = new UserVipUpProFragment();
        mUserVipUpProFragment.setTitle("行业版");
        mList.add(mUserVipUpProFragment);

        // With swiping off, pages change only through tab clicks. A limit of 2 covers both pages,
        // so neither fragment is destroyed when the other is shown.
        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BaseFragmentStatePagerAdapter(mFragmentManager, mList));
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the navigator's width evenly instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
                view.setNormalColor(ContextCompat.getColor(UserVipUpActivity.this, R.color.gray_666666));
                view.setSelectedColor(ContextCompat.getColor(UserVipUpActivity.this, R.color.oragne_DFB349));
                view.setText(mList.get(index).getTitle());
                view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                view.setPadding(0, 0, 0, 20);
                view.getPaint().setFakeBoldText(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager moves first, then the chosen fragment is told it was selected
                        // and the triangle under that tab is shown. onSelected runs only from
                        // these clicks, not when the screen first opens.
                        mViewPager.setCurrentItem(index);
                        // For example, tapping the second tab (index 1) calls the pro fragment's
                        // onSelected, hides triangle 1 and shows triangle 2.
                        switch (index) {
                            case 0:
                                mUserVipUpStandardFragment.onSelected();
                                mTriangle1View.setVisibility(View.VISIBLE);
                                mTriangle2View.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                mUserVipUpProFragment.onSelected();
                                mTriangle1View.setVisibility(View.INVISIBLE);
                                mTriangle2View.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline as wide as the whole tab title view rather
                // than only the text.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setRoundRadius(4);
                indicator.setColors(ContextCompat.getColor(UserVipUpActivity.this, R.color.oragne_DFB349));
                return indicator;
            }
        });
        mIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and page changes to the indicator, so the underline
        // and title colours follow the current page.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void updateView() {
        // With no cached user, the avatar and nickname keep whatever the layout shows.
        User user = MyCache.getUser();
        if (user != null) {
            MyGlideHelper.intoCircle(mAvatarImv, user.getHeadImg(), R.mipmap.user_icon_avatar_def);
            mNickTv.setText(user.getUserName());
        }
        // Requires MyApplication.mAccount to be loaded and to have a deadline. Splitting on a
        // space keeps only the date part, so a value shaped like "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd".
        mVipTv.setText(MyApplication.mAccount.getVipSysName() + "有效期至" + MyApplication.mAccount.getVipDeadlineTime().split(" ")[0]);
    }

    private void updateAccountInfo() {
        APIUser.getAccountInfo(new MyResultListener<Account>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Account mAccount) {
                // A null account shows a warning toast and leaves the previous shared account
                // unchanged.
                if (mAccount != null) {
                    // The application-wide account is replaced, so other screens reading it see
                    // the post-payment VIP state.
                    MyApplication.mAccount = mAccount;
                    // The response can arrive after unbind has nulled the views, so the text is
                    // set only while mVipTv is still bound.
                    if (mVipTv != null)
                        mVipTv.setText(MyApplication.mAccount.getVipSysName() + "有效期至" + MyApplication.mAccount.getVipDeadlineTime().split(" ")[0]);
                } else {
                    MyToastHelper.warning("VIP数据获取失败");
                }
            }

            @Override
            public void onFailure(String e) {
                MyToastHelper.warning(e);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread; the account request is then started
     * from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PaySucceedEvent event) {
        updateAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GoodsInfoEvent event) {
        // The text comes either from a fragment's onSelected or from a plan item tapped in the
        // upgrade list adapter.
        mInfoTv.setText(event.info);
    }
}
