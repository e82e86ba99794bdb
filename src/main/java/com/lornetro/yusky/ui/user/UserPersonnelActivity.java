/*
 * Shows the account's personnel in one list split into three groups, built from the isSys, isPilot
 * and isUser flags. onRefresh fetches all records in one request. The callback rebuilds
 * mPersonnels as three runs, each starting with a separately created Personnel entry, and hands
 * the list to UserPersonnelAdapter. A PersonnelRefreshEvent, which the adapter posts after its
 * last row is deleted, triggers a reload. The right title action opens UserPersonnelAddActivity.
 */
package com.lornetro.yusky.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.entity.Personnel;
import com.lornetro.yusky.entity.Personnels;
import com.lornetro.yusky.event.PersonnelRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPersonnelActivity extends BaseRefreshActivity implements SwipeRefreshLayout.OnRefreshListener {

    private UserPersonnelAdapter mAdapter;
    private Object mRequest;
    /**
     * List given to the adapter, cleared and refilled on every successful load.
     */
    private List<Personnel> mPersonnels = new ArrayList<>();

    @OnClick({R.id.common_title_ImageView_left, R.id.common_title_TextView_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_title_TextView_right:
                startActivity(new Intent(this, UserPersonnelAddActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    @Override
    protected BaseDialog initLoading() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Styles the screen and title bar, builds the adapter and then starts the first load,
        // which writes into that adapter.
        setBackground(R.color.white);
        initTitle();
        initAdapter();

        onRefresh();
    }

    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleNameTv.setText("人员管理");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
        mTitleRightTv.setText("添加");
        mTitleRightTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserPersonnelAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        // Page 1 with size 999 gets every record in one call, so this screen has no load-more.
        mRequest = APIUser.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // The refresh spinner stops on any outcome, success or failure.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Personnels personnels) {
                hideNetError();
                hideDataEmpty();

                // The previous grouping is discarded so that repeated refreshes don't pile up
                // entries.
                mPersonnels.clear();
                List<Personnel> records = personnels.getRecords();
                // With null records, the adapter keeps its previous data, and only the empty check
                // below runs.
                if (records != null) {
                    // Each group starts with its own created entry, followed by the matching
                    // records, in the order given by the isSys, isPilot and isUser tests. A record
                    // that passes several tests appears in each of those groups.
                    mPersonnels.add(new Personnel(1, 3));
                    for (Personnel personnel : records) {
                        if (personnel.isSys())
                            mPersonnels.add(personnel);
                    }
                    // The last entry of a group loses its separator line. If no record matched,
                    // the last entry is that group's own leading entry.
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    mPersonnels.add(new Personnel(1, 5));
                    for (Personnel personnel : records) {
                        if (personnel.isPilot())
                            mPersonnels.add(personnel);
                    }
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    mPersonnels.add(new Personnel(1, 4));
                    for (Personnel personnel : records) {
                        if (personnel.isUser())
                            mPersonnels.add(personnel);
                    }
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    // The three runs go to the adapter together as one list, so the three groups
                    // are always present and the empty view below only appears when records was
                    // null and the adapter held nothing before.
                    mAdapter.setNewData(mPersonnels);
                }

                if (mAdapter.getData().isEmpty()) {
                    showDataEmpty();
                    hideNetError();
                } else {
                    hideNetError();
                    hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                mAdapter.loadMoreFail();
                showNetError();
                hideDataEmpty();
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonnelRefreshEvent event) {
        // Reloads the whole list when a PersonnelRefreshEvent arrives.
        onRefresh();
    }
}
