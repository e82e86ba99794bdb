/*
 * Loads the drone camera's media list into a three-column grid, with a date header row placed
 * before the first item of each day. initView builds the adapter before calling onRefresh, so the
 * adapter exists by the time the fetch callback uses it. A pull-to-refresh gesture runs the same
 * fetch again. On success the list is sorted and headers are inserted, then the adapter is updated
 * on the main thread. On failure a warning toast is shown and the list is cleared.
 */
package com.lornetro.yusky.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiCameraManager;
import com.lornetro.yusky.entity.MyDjiUavMedia;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.ui.base.BaseRefreshFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordResUavFragment extends BaseRefreshFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecordResUavAdapter mAdapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        hideTitle();
        initAdapter();
        // Runs after initAdapter because both fetch callbacks write to mAdapter and
        // mSwipeRefreshLayout.
        onRefresh();
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 1));
        mAdapter = new RecordResUavAdapter();
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        getMyDjiLocalMedias();
    }

    private void getMyDjiLocalMedias() {
        MyDjiCameraManager.getInstance().getMyDjiMedias(new MyDjiCallback<List<MyDjiUavMedia>>() {
            @Override
            public void onSuccess(List<MyDjiUavMedia> medias) {
                // Uses MyDjiUavMedia's own ordering; the grouping below adds a header only the
                // first time a date is seen, so an item of that date that sorts later is not moved
                // back under its header.
                Collections.sort(medias);
                List<MyDjiUavMedia> uavMedias = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (MyDjiUavMedia media : medias) {
                    // The date key is the text before the first space of the creation string; if
                    // there is no space, the whole string becomes the key.
                    String date = media.getMediaFile().getDateCreated().split(" ")[0];
                    if (!titles.contains(date)) {
                        titles.add(date);
                        MyDjiUavMedia uavMedia = new MyDjiUavMedia();
                        // Item type 1 marks a header row; it carries only the date text and a
                        // timestamp, not a media file.
                        uavMedia.setItemType(1);
                        uavMedia.setTime(date);
                        // Sets the header's timestamp to the last second of its day, parsed with
                        // TimeUtils' default date-time pattern.
                        uavMedia.setTimestamp(TimeUtils.string2Millis(date + " 23:59:59"));
                        uavMedias.add(uavMedia);
                    }
                    uavMedias.add(media);
                }
                // The callback's thread is not guaranteed, so adapter and spinner updates are
                // posted to the main thread.
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result keeps whatever the grid already shows; only the refresh
                        // spinner is stopped.
                        if (!uavMedias.isEmpty()) {
                            mAdapter.setNewData(uavMedias);
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passing null to setNewData clears the grid after a failed fetch.
                        mAdapter.setNewData(null);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }
}
