/*
 * Loads the media for the task given in the fragment arguments from the server and shows them
 * grouped by day in a three-column grid. Each refresh calls the fetch API. On success every result
 * is stamped with its creation time, a header item is inserted for each new day, and the sorted
 * list replaces the adapter data. On failure the message is shown as a warning.
 */
package com.lornetro.yusky.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.entity.MyDjiServerMedia;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseRefreshFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordResServerFragment extends BaseRefreshFragment
                                  implements SwipeRefreshLayout.OnRefreshListener{

  private Task mTask;
  private RecordResServerAdapter mAdapter;

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);

    mTask = (Task) mBundle.getSerializable("task");

    hideTitle();
    initAdapter();

    // Loads once as soon as the view is ready.
    onRefresh();
  }

  private void initAdapter(){
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setEnabled(true);

    // 初始化列表
    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
    // 分割线
    mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 1));

    mAdapter = new RecordResServerAdapter();
    mAdapter.openLoadAnimation();
    // Paging is off, because each refresh replaces the whole list.
    mAdapter.setEnableLoadMore(false);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onRefresh() {

    APIFly.getMedias(mTask
            , new MyResultListener<List<MyDjiServerMedia>>() {
              @Override
              public void onStart() {}

              @Override
              public void onFinished() {
                // The spinner is stopped only here, not in onSuccess or onFailure.
                mSwipeRefreshLayout.setRefreshing(false);
              }

              @Override
              public void onSuccess(List<MyDjiServerMedia> result) {
                List<MyDjiServerMedia> medias = new ArrayList<>();
                List<String> days = new ArrayList<>();
                for (MyDjiServerMedia media : result) {
                  // Copies the creation time into the timestamp, so headers and media are sorted
                  // on the same field.
                  media.setTimestamp(media.getCreateTime());
                  // The day is the date part of the formatted creation time; the first item of
                  // each day adds a header stamped at 23:59:59 of that day.
                  String date = TimeUtils.millis2String(media.getCreateTime()).split(" ")[0];
                  if (!days.contains(date)) {
                    days.add(date);
                    MyDjiServerMedia media2 = new MyDjiServerMedia();
                    media2.setItemType(1);
                    media2.setTime(date);
                    long dateTime = TimeUtils.string2Millis(date+" 23:59:59");
                    media2.setTimestamp(dateTime);
                    medias.add(media2);
                  }
                  medias.add(media);
                }
                Collections.sort(medias);
                // Unlike the local fragment, an empty result still replaces the list, which clears
                // it.
                mAdapter.setNewData(medias);
              }

              @Override
              public void onFailure(String msg) {
                MyToastHelper.warning(msg);
              }
            });

  }
}
