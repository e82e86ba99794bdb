/*
 * Lists the online boxes whose control type is GO, ALIENGO, B1 or A1, in a pull-to-refresh list
 * with load-more turned off. Setup builds the title and a DogBoxAdapter whose pilot flag comes
 * from the "isPilot" intent extra, then starts a first refresh. Each refresh runs getData, which
 * fetches the boxes, filters them and updates the rows and the empty and network-error views. A
 * TemplateRefreshEvent, delivered on the main thread, starts the same refresh.
 */
package com.lornetro.box.ui.dog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.entity.BoxType;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Box;
import com.lornetro.common.event.TemplateRefreshEvent;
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

public class DogBoxListActivity extends BaseActivity<CommonRefreshActivityBinding> {

    @Override
    protected BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_dog_list));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The flag defaults to false when the extra is absent, so tapping a row then opens the
        // preview screen rather than the task screen.
        boolean isPilot = getIntent().getBooleanExtra("isPilot", false);
        DogBoxAdapter adapter = new DogBoxAdapter();
        adapter.setPilot(isPilot);
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        // getData takes no page argument and fetches the whole list in one call, so load-more
        // stays off and its callback is empty.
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
        // Starts the first load at once, without waiting for a pull gesture.
        binding.refreshLayout.onRefresh();
    }

    @Override
    public void onViewClick() {

    }

    private void getData() {
        // The pending call is kept in mRequest.
        mRequest = APIBox.onlineBoxs(new MyResultListener<List<Box>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                // binding is checked for null before any view is touched, here and in onSuccess
                // and onFailure.
                if (binding == null) return;
                // Stops the refresh spinner whether the call succeeded or failed.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<Box> boxes) {
                // A null list returns at once, leaving the rows and the empty and error views
                // unchanged.
                if (boxes == null) return;
                // Only robot dog boxes are listed
                List<Box> boxList = new ArrayList<>();
                for (Box box : boxes) {
                    // Boxes of the four dog types are kept, and every other type falls through the
                    // switch and is dropped. For example, a response of three boxes typed GO, A1
                    // and a non-dog type gives two rows.
                    switch (BoxType.getBoxType(box.getControlType())) {
                        case GO:
                        case ALIENGO:
                        case B1:
                        case A1:
                            boxList.add(box);
                            break;
                    }
                }
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Rows are replaced, not appended, so each refresh shows only the latest filtered
                // fetch.
                binding.refreshLayout.setNewData(boxList);
                // Emptiness is checked on the adapter's data after filtering. If the server
                // returns boxes but none is a dog type, the empty view is still shown.
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (binding == null) {
                    return;
                }
                // On failure the current rows are not cleared; the error view is shown and the
                // message appears as a warning toast.
                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateRefreshEvent event) {
        // Reruns the same refresh as a pull gesture.
        binding.refreshLayout.onRefresh();
    }
}
