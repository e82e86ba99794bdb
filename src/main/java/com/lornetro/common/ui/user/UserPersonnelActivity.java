/*
 * Shows personnel as one list grouped by role, with a header entry before each group, and offers
 * an Add button that opens UserPersonnelEditActivity. The data comes from a single personnels
 * request made on every pull-to-refresh. Each response is regrouped into mPersonnels and handed to
 * the UserPersonnelAdapter. A PersonnelRefreshEvent, which the adapter posts when its list becomes
 * empty after a delete, triggers the same refresh. Load-more is off, so the whole roster has to
 * arrive in that one page.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.lornetro.common.event.PersonnelRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPersonnelActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Rebuilt from scratch on each successful load: it is cleared, then filled with a header
     * followed by the matching people for each of three roles in turn.
     */
    private List<Personnel> mPersonnels = new ArrayList<>();

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle(){
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_personnel_manage));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_add));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserPersonnelActivity.this, UserPersonnelEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    private void initAdapter(){
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserPersonnelAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more is disabled and onLoadMoreRequested does nothing, since getData always asks
        // for page 1 with size 999.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMoreRequested() {

            }
        });
        // Starts the first load as soon as the list is set up.
        binding.refreshLayout.onRefresh();
    }

    private void getData(){
        mRequest = APIUser.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // binding can be null by the time the callback arrives, so this check and the ones
                // below skip UI work in that case.
                if(binding==null)
                    return;
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Personnels data) {
                if(binding==null)
                    return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Clearing first keeps repeated refreshes from stacking duplicate entries.
                mPersonnels.clear();
                List<Personnel> list = data.getRecords();
                if(list!=null){
                    // item type 1 entries are section headers, one per role
                    mPersonnels.add(new Personnel(1,3));
                    // Admins come first, then pilots, then ordinary users, each group scanned from
                    // the full record list; a person who passes several role checks appears under
                    // each of those roles.
                    for (Personnel personnel : list) {
                        if(personnel.isSys()){
                            mPersonnels.add(personnel);
                        }
                    }
                    // Hides the divider on the group's last entry. If the group had no people,
                    // that entry is the header itself: for example, records with no admins leave
                    // just the header, and the header gets showLine false.
                    mPersonnels.get(mPersonnels.size()-1).setShowLine(false);
                    mPersonnels.add(new Personnel(1,5));
                    for (Personnel personnel : list) {
                        if(personnel.isPilot()){
                            mPersonnels.add(personnel);
                        }
                    }
                    mPersonnels.get(mPersonnels.size()-1).setShowLine(false);
                    mPersonnels.add(new Personnel(1,4));
                    for (Personnel personnel : list) {
                        if(personnel.isUser()){
                            mPersonnels.add(personnel);
                        }
                    }
                    mPersonnels.get(mPersonnels.size()-1).setShowLine(false);
                    binding.refreshLayout.setNewData(mPersonnels);
                }
                // When records is non-null, the three headers make the data non-empty, so the
                // empty view can appear only when records is null and the list holds nothing.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                }else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                if(binding==null)
                    return;
                // A failed load marks load-more as failed, shows the network error view and shows
                // the server's message as a toast.
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonnelRefreshEvent event) {
        // Reloads through the refresh layout when PersonnelRefreshEvent is posted; ThreadMode.MAIN
        // delivers the event on the UI thread, where the view calls must run.
        this.binding.refreshLayout.onRefresh();
    }

}
