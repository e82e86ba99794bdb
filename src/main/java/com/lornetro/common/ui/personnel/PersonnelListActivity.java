/*
 * Lists all personnel grouped by role in a pull-to-refresh list backed by PersonnelAdapter.
 * getData asks for page 1 with size 999 in one request. It then flattens the records into an
 * administrator header, a pilot header and a normal-user header, each followed by its matching
 * records. The title bar's right button opens PersonnelEditActivity in portrait. Loads start when
 * the screen opens, on a pull, and whenever a PersonnelRefreshEvent arrives.
 */
package com.lornetro.common.ui.personnel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIPersonnel;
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

public class PersonnelListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    /**
     * Reused for every load: it is cleared and refilled, then handed to the refresh layout.
     */
    private List<Personnel> mPersonnels = new ArrayList<>();                    //展示的人员列表

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {

    }

    private void initTitle() {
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
            public void onClick(View view) {
                // The intent carries an "orientation" extra set to portrait.
                startActivity(new Intent(PersonnelListActivity.this, PersonnelEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new PersonnelAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more is off because one request of up to 999 records fills the list.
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

        // Starts the first load through the same refresh path that pull-to-refresh uses.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        mRequest = APIPersonnel.personnels(1, 999, new MyResultListener<Personnels>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // Skips UI work if the view binding is already gone when the request ends.
                if (binding == null) return;
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Personnels entity) {
                // A null result returns before any view state changes, so the old list and
                // indicators stay.
                if (entity == null) return;
                if (binding == null) return;
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();

                // Cleared before rebuilding, so repeated refreshes don't duplicate entries.
                mPersonnels.clear();

                List<Personnel> records = entity.getRecords();
                // If records is null, setNewData is not called, and the layout keeps its previous
                // data for the emptiness check below.
                if (records != null) {
                    //管理员
                    mPersonnels.add(new Personnel(1, 3));
                    // A record can appear in more than one section if more than one of isSys,
                    // isPilot and isUser is true.
                    for (Personnel record : records) {
                        if (record.isSys())
                            mPersonnels.add(record);
                    }
                    // Hides the divider on the section's last entry. If a section has no records,
                    // that entry is its own header; for example, with no pilots the pilot header
                    // loses its line.
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    //飞手
                    mPersonnels.add(new Personnel(1, 5));
                    for (Personnel record : records) {
                        if (record.isPilot())
                            mPersonnels.add(record);
                    }
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    //普通用户
                    mPersonnels.add(new Personnel(1, 4));
                    for (Personnel record : records) {
                        if (record.isUser())
                            mPersonnels.add(record);
                    }
                    mPersonnels.get(mPersonnels.size() - 1).setShowLine(false);

                    binding.refreshLayout.setNewData(mPersonnels);
                }

                // Shows the empty view only when the layout holds no entries at all, and hides the
                // network error either way.
                if(binding.refreshLayout.getData().isEmpty()){
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                }else{
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                if (binding == null) return;
                // On failure the network error view is shown, the empty view is hidden and the
                // server's message appears.
                binding.refreshLayout.loadMoreFail();
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Runs on the main thread for each PersonnelRefreshEvent. The edit screen posts one after a
     * save, and the adapter posts one when its last person row is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonnelRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

}
