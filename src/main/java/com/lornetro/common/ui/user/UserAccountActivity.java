/*
 * Builds an account screen that loads the user's services from APIService.serviceInfo and shows
 * them in a two-column grid. The services are grouped by service id in the adapter's map, and the
 * grid gets one entry per distinct id. For system users, a "more" title action opens a two-item
 * popup. One item opens UserOrderActivity and the other leads to account closing. Closing asks for
 * confirmation, calls APIUser.closeAccount, and posts LogoutEvent(false) on success. Both requests
 * are stored in the inherited mRequest field.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIService;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.UserAccountActivityBinding;
import com.lornetro.common.entity.ServiceInfo;
import com.lornetro.common.event.LogoutEvent;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

public class UserAccountActivity extends BaseActivity<UserAccountActivityBinding> {
    /**
     * The adapter is created in initAdapter, and its map is filled by updateData's success
     * callback.
     */
    private UserServiceAdapter mAdapter;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // initAdapter must run before updateData, because onSuccess reads mAdapter.map and would
        // fail on a null adapter.
        initAdapter();
        updateData();
    }

    @Override
    public void onViewClick() {

    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_account_info));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "more" action and its popup are only added when the cached user is a system user.
        if (CommonCache.getUser().isSys()) {
            binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_more));
            binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop();
                }
            });
        }
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.gray_F4F4F4);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(this, 5));
        mAdapter = new UserServiceAdapter();
        binding.refreshLayout.setAdapter(mAdapter);
        // Refresh and load-more are both disabled, so the list is loaded once from initView.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void updateData() {
        // The loading dialog from initLoading is shown in onStart and dismissed in onFinished.
        this.mRequest = APIService.serviceInfo(new MyResultListener<List<ServiceInfo>>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(List<ServiceInfo> data) {
                // A null binding means the views are gone by the time the response arrives, so
                // nothing is drawn.
                if (binding == null) return;
                // CollectionUtils.isEmpty treats both null and an empty list as empty, which leads
                // to the empty state.
                if (CollectionUtils.isEmpty(data)) {
                    binding.refreshLayout.showDataEmpty();
                    return;
                }
                // Take items with ids A, B, A: the map ends as A→[a1,a2] and B→[b1], and newData
                // is [a1,b1]. Only the first item per id reaches the grid.
                List<ServiceInfo> newData = new ArrayList<>();
                for (ServiceInfo item : data) {
                    if (!mAdapter.map.containsKey(item.getServiceId())) {
                        List<ServiceInfo> list = new ArrayList<>();
                        list.add(item);
                        newData.add(item);
                        mAdapter.map.put(item.getServiceId(), list);
                    } else {
                        // A repeated id is appended to the list already stored and is not added to
                        // newData.
                        mAdapter.map.get(item.getServiceId()).add(item);
                    }
                }

                binding.refreshLayout.setNewData(newData);
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) return;
                // Any failure replaces the list with the network error view, and the message is
                // not shown.
                binding.refreshLayout.showNetError();
            }
        });
    }

    private void showPop() {
        List<SelectedItem> items = new ArrayList<>();
        // The ids 0 and 1 set here are the ones the popup's onClick switches on.
        for (int i = 0; i < 2; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            switch (i) {
                case 0:
                    item.setName(StringUtils.getString(R.string.yusky_apply_invoice));
                    break;
                case 1:
                    item.setName(StringUtils.getString(R.string.yusky_destroy_account));
                    break;
            }
            items.add(item);
        }
        // The popup is anchored to the window's decor view.
        new MyListPopupWindow.Builder(this).setItems(items).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem item) {
                switch (item.getId()) {
                    case 0:
                        startActivity(new Intent(UserAccountActivity.this, UserOrderActivity.class)
                                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                        break;
                    case 1:
                        destroyAccount();
                        break;
                }
            }
        }).build().show(getWindow().getDecorView());
    }

    private void destroyAccount() {
        new MyMsgDialog.Builder(this).setMessgae(StringUtils.getString(R.string.yusky_destroy_account_info))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog alertDialog) {
                        // The confirm dialog stays open until the request succeeds. On failure
                        // only a warning toast with the server message is shown, so the user can
                        // retry. This overwrites mRequest.
                        mRequest = APIUser.closeAccount(new MyResultListener<String>() {

                            // onStart and onFinished are empty, so no loading dialog is shown
                            // while the account is being closed.
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                MyToastHelper.success(StringUtils.getString(R.string.yusky_destroy_success));
                                alertDialog.dismiss();
                                // LogoutEvent(false) is posted through the event bus, and its
                                // subscribers perform the logout.
                                MyEventBus.post(new LogoutEvent(false));
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.warning(msg);
                            }
                        });
                    }
                }).build().show();
    }
}
