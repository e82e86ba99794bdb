/*
 * Shows the media files in MyContants.DjiDir.ORI_DIR as a three-column grid grouped by day. Each
 * scan builds one item per file whose name starts with a numeric timestamp and adds a header item
 * the first time a day is seen. It then sorts all items with BaseMedia.compareTo and hands them to
 * the list through MyMainHandler. A refresh, the initial call at the end of initAdapter, or a
 * RecordResLoaclRefreshEvent rescans the folder, and the Task from the fragment arguments goes to
 * the adapter for uploads.
 */
package com.lornetro.common.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.BaseMedia;
import com.lornetro.common.entity.LocalMedia;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.RecordResLoaclRefreshEvent;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyMainHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordResLoaclFragment extends BaseFragment<CommonRefreshActivityBinding> {

    private RecordReslocalAdapter mAdapter;
    /**
     * Task read from the "task" argument; the adapter needs it for uploads, so initView loads it
     * before initAdapter.
     */
    private Task mTask;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTask = (Task) mBundle.getSerializable("task");
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {
    }

    private void initTitle() {
        // The shared layout's title bar is hidden, since this fragment has no title of its own.
        binding.titleLayout.setVisibility(View.GONE);
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(mActivity, 3));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(mActivity, 1));
        mAdapter = new RecordReslocalAdapter();
        mAdapter.setTask(mTask);
        binding.refreshLayout.setAdapter(mAdapter);
        binding.refreshLayout.setEnableRefresh(true);
        // The whole folder is listed in one scan, so there are no further pages to load.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onRefresh() {
                getLocalMedias();
            }

            @Override
            public void onLoadMoreRequested() {
            }
        });
        binding.refreshLayout.onRefresh();
    }

    private void getLocalMedias() {
        final File sdContents = new File(MyContants.DjiDir.ORI_DIR);
        if (sdContents.exists()) {
            final List<BaseMedia> medias = new ArrayList<>();
            // Days that already have a header item, stored as yyyy-MM-dd strings.
            List<String> dates = new ArrayList<>();

            File[] sdFileArray = sdContents.listFiles();
            long timestamp;
            String dateStr;
            for (File file : sdFileArray) {
                // File names must start with a millisecond timestamp followed by "_"; files with
                // any other name are skipped.
                try {
                    timestamp = Long.parseLong(file.getName().split("_")[0]);
                } catch (NumberFormatException e) {
                    continue;
                }
                // Only the date part of the formatted timestamp is kept, so all files from one
                // local day share a key.
                dateStr = TimeUtils.millis2String(timestamp).split(" ")[0];
                if (!dates.contains(dateStr)) {
                    dates.add(dateStr);
                    // A day's header takes that day's last second, 23:59:59, as its timestamp, and
                    // the sort compares it with the files' own timestamps.
                    long time = TimeUtils.string2Millis(dateStr + " 23:59:59");
                    LocalMedia temp = new LocalMedia();
                    // Item type 1 is a day header showing the date; type 0 below is a file.
                    temp.setItemType(1);
                    temp.setTime(dateStr);
                    temp.setTimestamp(time);
                    medias.add(temp);
                }
                LocalMedia temp = new LocalMedia();
                temp.setFile(file);
                temp.setName(file.getName());
                // Names ending in mp4 or mov get media type 3, which the adapter treats as video;
                // any other name gets 1. The check is case-sensitive, so a name ending in MP4 gets
                // 1.
                temp.setMediaType(file.getName().endsWith("mp4") || file.getName().endsWith("mov") ? 3 : 1);
                temp.setItemType(0);
                temp.setTimestamp(timestamp);

                medias.add(temp);
            }
            // Headers and files are ordered together by BaseMedia.compareTo.
            Collections.sort(medias, new Comparator<BaseMedia>() {
                @Override
                public int compare(BaseMedia o1, BaseMedia o2) {
                    return o1.compareTo(o2);
                }
            });

            //刷新
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The post may run after the fragment's view is gone, when binding is null, so
                    // the update is dropped.
                    if (binding == null) {
                        return;
                    }
                    // An empty folder clears the list, as a missing folder does.
                    if (!medias.isEmpty()) {
                        binding.refreshLayout.setNewData(medias);
                    } else {
                        binding.refreshLayout.setNewData(null);
                    }
                    // Both outcomes stop the refresh spinner.
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        } else {
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) {
                        return;
                    }
                    // A missing folder shows an empty list.
                    binding.refreshLayout.setNewData(null);
                    binding.refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RecordResLoaclRefreshEvent event) {
        binding.refreshLayout.onRefresh();
    }
}
