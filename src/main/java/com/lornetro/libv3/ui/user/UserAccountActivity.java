/*
 * Shows the account's services as a two-column grid, grouping the server's service entries by
 * service id so that each id appears once. The adapter's map keeps every entry of each group.
 * System users get a "more" menu in the title, which leads either to the invoice and order page or
 * to account closing behind a confirm dialog. initView sets up the title, then the adapter, then
 * loads data. That order matters because the success callback writes into the adapter's map.
 */
package com.lornetro.libv3.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.event.LogoutEvent;
import com.lornetro.common.ui.user.UserOrderActivity;
import com.lornetro.libv3.R;
import com.lornetro.libv3.api.APIService;
import com.lornetro.libv3.databinding.UserAccountActivityBinding;
import com.lornetro.libv3.entity.ServiceInfo;
import com.yz.base.entity.PopSelected;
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

/**
 * 账号管理
 */
public class UserAccountActivity extends BaseActivity<UserAccountActivityBinding> {


    /**
     * Created in initAdapter, before updateData runs, because the service request's success
     * callback fills this adapter's map.
     */
    private UserServiceAdapter mAdapter;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
        updateData();
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_account_info));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only system users get the right-hand "more" entry; other users have no way to open the
        // popup.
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

        // Pull-to-refresh and load-more are both off, so the grid is filled once, by updateData in
        // initView.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onViewClick() {

    }

    private void updateData() {
        mRequest = APIService.serviceInfo(new MyResultListener<List<ServiceInfo>>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(List<ServiceInfo> list) {
                // If the binding has already been cleared, the result is dropped instead of
                // touching views.
                if (binding == null) {
                    return;
                }
                // A null or empty list shows the empty state and leaves the adapter's map
                // untouched.
                if (CollectionUtils.isEmpty(list)) {
                    binding.refreshLayout.showDataEmpty();
                    return;
                }

                // group services by id; the first of each group is shown in the list
                List<ServiceInfo> keys = new ArrayList<>();
                // The first entry seen for an id starts its group and goes into keys; later
                // entries with that id only join the group. Example: ids A, B, A give keys [A1,
                // B1] and a map of A to [A1, A2] and B to [B1].
                for (ServiceInfo info : list) {
                    if (!mAdapter.map.containsKey(info.getServiceId())) {
                        List<ServiceInfo> services = new ArrayList<>();
                        services.add(info);
                        keys.add(info);

                        mAdapter.map.put(info.getServiceId(), services);
                    } else {
                        // Entries within a group keep the order the server sent them in.
                        mAdapter.map.get(info.getServiceId()).add(info);
                    }
                }
                // Only the first entry of each id is shown; the adapter can find the rest of the
                // group in its map by service id.
                binding.refreshLayout.setNewData(keys);
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) {
                    return;
                }
                // A failed request shows the network-error state, with no toast.
                binding.refreshLayout.showNetError();
            }
        });
    }

    /**
     * The popup has two entries. Their ids 0 and 1 are matched by the switch in the click
     * listener, so reordering the names must keep ids and actions aligned.
     */
    private void showPop() {
        List<PopSelected> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PopSelected item = new PopSelected();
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

        // The popup is anchored on the window's decor view.
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(items)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        switch (popSelected.getId()) {
                            case 0:
                                // The order page is asked to open in portrait through the
                                // "orientation" extra.
                                startActivity(new Intent(UserAccountActivity.this, UserOrderActivity.class)
                                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                                break;
                            case 1:
                                destroy_2();
                                break;
                        }
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }


    /**
     * Asks for confirmation before closing the account. The left button only dismisses the dialog;
     * the right button sends the close-account request.
     */
    private void destroy_2() {
        new MyMsgDialog.Builder(this)
                .setMessgae(StringUtils.getString(com.lornetro.common.R.string.yusky_destroy_account_info))

                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        mRequest = APIUser.closeAccount(new MyResultListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String mes) {
                                // On success the dialog closes and a LogoutEvent is posted for its
                                // subscribers to handle.
                                MyToastHelper.success(StringUtils.getString(com.lornetro.common.R.string.yusky_destroy_success));
                                dialog.dismiss();
                                MyEventBus.post(new LogoutEvent(false));
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure only a warning is shown and the dialog stays open, so
                                // the user can try again or cancel.
                                MyToastHelper.warning(msg);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                })
                .build()
                .show();
    }
}
