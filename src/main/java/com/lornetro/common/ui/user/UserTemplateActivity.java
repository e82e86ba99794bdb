/*
 * Shows a paged list of task templates and lets the user start a new one. Refresh resets `page` to
 * 1 and load-more increments it. getData then fetches SIZE (20) records for that page through
 * APITask.templates, replacing the list on page 1 and appending otherwise. A TemplateRefreshEvent
 * reloads from page 1. The title bar's add button opens a popup of three modes; picking one opens
 * UserTemplateEditActivity with a new Template carrying that mode and a portrait orientation
 * extra.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.Templates;
import com.lornetro.common.event.TemplateRefreshEvent;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultHasMoreListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTemplateActivity extends BaseActivity<CommonRefreshActivityBinding> {
    /**
     * Mode options for the add popup. They are built on first open and reused.
     */
    private List<PopSelected> mSelecteds;

    private static final int SIZE = 20;

    /**
     * Page to request next. It starts at 1 and is rolled back when a load-more fails.
     */
    private int page = 1;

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
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_flight_path_manage));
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
                showPopForMode();
            }
        });
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(new UserTemplateAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }

            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(page);
            }
        });

        // Starts the first load through the same onRefresh path as pull-to-refresh.
        binding.refreshLayout.onRefresh();
    }

    /**
     * The parameter shadows the field, so the callbacks act on the page this request was made for
     * even if the field has moved since.
     */
    private void getData(final int page) {
        mRequest = APITask.templates(
                page,
                UserTemplateActivity.SIZE,
                new MyResultHasMoreListener<Templates>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinished() {
                        if (binding == null)
                            return;

                        // Only a page-1 request ends the refresh spinner; load-more completion is
                        // signalled in onSuccess, onFailure and onHasMore.
                        if (page == 1) {
                            binding.refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(Templates templates) {
                        if (binding == null)
                            return;

                        // A null body or null record list leaves the list and the status views
                        // unchanged.
                        if (templates != null && templates.getRecords() != null) {
                            binding.refreshLayout.hideNetError();
                            binding.refreshLayout.hideDataEmpty();
                            if (page == 1) {
                                binding.refreshLayout.setNewData(templates.getRecords());
                            } else {
                                binding.refreshLayout.addData(templates.getRecords());
                                binding.refreshLayout.loadMoreComplete();
                            }
                            // The empty state depends on the whole merged list, not just on this
                            // page's records.
                            if (binding.refreshLayout.getData().isEmpty()) {
                                binding.refreshLayout.showDataEmpty();
                                binding.refreshLayout.hideNetError();
                            } else {
                                binding.refreshLayout.hideNetError();
                                binding.refreshLayout.hideDataEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (binding == null)
                            return;

                        // For example, if a load-more for page 3 fails while the field is still 3,
                        // the field goes back to 2 so the next load-more retries page 3. This is
                        // skipped if a refresh has already reset the field.
                        if (page > 1 && UserTemplateActivity.this.page == page) {
                            UserTemplateActivity.this.page = page - 1;
                        }
                        // loadMoreFail and the network-error view are applied for page-1 failures
                        // as well.
                        binding.refreshLayout.loadMoreFail();
                        binding.refreshLayout.showNetError();
                        binding.refreshLayout.hideDataEmpty();
                        MyToastHelper.warning(msg);
                    }

                    @Override
                    public void onHasMore(boolean hasMore) {
                        if (binding == null)
                            return;

                        // When the server reports no more data, load-more is ended so no further
                        // pages are requested.
                        if (!hasMore) {
                            binding.refreshLayout.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Reloads from page 1 on the main thread whenever a TemplateRefreshEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }

    public void showPopForMode() {
        if (mSelecteds == null) {
            mSelecteds = new ArrayList<>();
            // Builds three options with ids 0, 1 and 2; the switch sets the same id that setId(i)
            // already assigned.
            for (int i = 0; i < 3; i++) {
                PopSelected selected = new PopSelected();
                selected.setId(i);
                switch (i) {
                    case 0:
                        selected.setId(0);
                        selected.setName(StringUtils.getString(R.string.yusky_flight_path_plan));
                        break;
                    case 1:
                        selected.setId(1);
                        selected.setName(StringUtils.getString(R.string.yusky_oblique_photography));
                        break;
                    case 2:
                        selected.setId(2);
                        selected.setName(StringUtils.getString(R.string.yusky_front_photography));
                        break;
                }

                mSelecteds.add(selected);
            }
        }

        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected popSelected) {
                        // The new Template carries only the chosen mode. It is passed under the
                        // "Template" key together with the orientation extra.
                        Template template = new Template();
                        template.setMode(popSelected.getId());
                        startActivity(new Intent(UserTemplateActivity.this, UserTemplateEditActivity.class)
                                .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .putExtra("Template", template)
                        );
                    }
                })
                .build()
                .show(getWindow().getDecorView());
    }
}
