/*
 * Lists the media files stored on the device under the original subfolder of the DJI resource
 * directory, grouped by day in a three-column grid. Each refresh scans the folder, derives a
 * timestamp for each file from its name, inserts one header item for each new date, sorts the list
 * and posts it to the main thread. There it replaces the adapter data and stops the refresh
 * spinner. The task read from the fragment arguments is passed on to the adapter.
 */
package com.lornetro.yusky.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.config.MyContants;
import com.lornetro.yusky.entity.MyDjiLocalMedia;
import com.lornetro.yusky.entity.Task;
import com.yz.base.ui.base.BaseRefreshFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyMainHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordResLoaclFragment extends BaseRefreshFragment
                                  implements SwipeRefreshLayout.OnRefreshListener{
  private Task mTask;
  private RecordReslocalAdapter mAdapter;

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);

    mTask = (Task) mBundle.getSerializable("task");

    hideTitle();
    initAdapter();

    // Runs the first load as soon as the view is ready, without waiting for a pull gesture.
    onRefresh();
  }

  private void initAdapter(){
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setEnabled(true);

    // 初始化列表
    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
    mRecyclerView.addItemDecoration(new MySpaceItemDecoration(mActivity, 1));

    mAdapter = new RecordReslocalAdapter();
    mAdapter.setTask(mTask);
    mAdapter.openLoadAnimation();
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onRefresh() {
    getLocalMedias();
  }

  /**
   * The scan runs on whichever thread calls this method, while every change to the adapter and the
   * spinner is posted to the main handler.
   */
  private void getLocalMedias(){
    File file = new File(MyContants.DjiResDir.DJI_RES_DIR+"original");
    if (file.exists()){
      List<MyDjiLocalMedia> medias = new ArrayList<>();
      List<String> days = new ArrayList<>();
      for (File f : file.listFiles()) {
        String time;
        long timestamp;
        // Only the part of the name before the first underscore is read. A dash marks a date-time
        // text: with colons it is parsed in the default format, and without them in the dashed
        // "yyyy-MM-dd HH-mm-ss" pattern. Otherwise the prefix is read as epoch milliseconds and
        // formatted back into a time text.
        if (f.getName().contains("-")) {
          time = f.getName().split("_")[0];
          if (f.getName().contains(":")){
            timestamp = TimeUtils.string2Millis(time);
          }else {
            timestamp = TimeUtils.string2Millis(time, new SimpleDateFormat("yyyy-MM-dd HH-mm-ss"));
          }
        }else{
          timestamp = Long.parseLong(f.getName().split("_")[0]);
          time = TimeUtils.millis2String(timestamp);
        }

        // The day is the text before the first space. The first file of each day adds a header
        // item stamped at 23:59:59 of that day, so an ordering by timestamp places the header at
        // the boundary of that day's files.
        String date = time.split(" ")[0];
        if (!days.contains(date)) {
          days.add(date);
          long dateTime = TimeUtils.string2Millis(date+" 23:59:59");
          MyDjiLocalMedia media2 = new MyDjiLocalMedia();
          media2.setItemType(1);
          media2.setTime(date);
          media2.setTimestamp(dateTime);
          medias.add(media2);
        }
        MyDjiLocalMedia media = new MyDjiLocalMedia();
        media.setFile(f);
        media.setName(f.getName());
        int mediaType = 1;
        // Names ending in .jpg, .png or .tif become media type 1 (photo); every other file gets
        // type 3, the value the other adapters here treat as video.
        if (f.getName().endsWith(".jpg")||
            f.getName().endsWith(".png")||
            f.getName().endsWith(".tif")) {
          mediaType = 1;
        } else {
          mediaType = 3;
        }
        media.setMediaType(mediaType);
        media.setItemType(0);
        media.setTimestamp(timestamp);
        medias.add(media);
      }
      // 排序
      Collections.sort(medias);

      MyMainHandler.post(new Runnable() {
        @Override
        public void run() {
          // An empty scan leaves the items already shown in place; only a missing folder clears
          // the list.
          if (!medias.isEmpty()) {
            mAdapter.setNewData(medias);
          }
          mSwipeRefreshLayout.setRefreshing(false);
        }
      });

    }else {

      MyMainHandler.post(new Runnable() {
        @Override
        public void run() {
          // The folder does not exist, so the list is cleared and the spinner is stopped.
          mAdapter.setNewData(null);
          mSwipeRefreshLayout.setRefreshing(false);
        }
      });

    }
  }

}
