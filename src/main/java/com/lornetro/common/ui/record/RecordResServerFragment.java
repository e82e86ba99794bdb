/*
 * Shows one task's server media in a three-column grid, with pull-to-refresh and no paging.
 * initView reads the Task from the bundle, builds the list and asks for a first refresh. Each
 * refresh, whether pulled, initial or raised by a RecordResServerRefreshEvent, calls getMedias.
 * getMedias puts a date header before the first media of each day and hands the list to the
 * adapter. mTask must be read before that first refresh.
 */
package com.lornetro.common.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIRecord;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.ServerMedia;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.RecordResServerRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务器资源
 **/
public class RecordResServerFragment extends BaseFragment<CommonRefreshActivityBinding> {

    private Task mTask;

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The "task" entry must be in the fragment bundle; getMedias uses mTask for every request.
        mTask = (Task) mBundle.getSerializable("task");

        initTitle();

        initAdapter();
    }

    private void initTitle() {
        binding.titleLayout.setVisibility(View.GONE);
    }

    private void initAdapter() {
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(mActivity, 3));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(mActivity,1));
        binding.refreshLayout.setAdapter(new RecordResServerAdapter());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override public void onRefresh() {
                getMedias();
            }

            @Override public void onLoadMoreRequested() { }
        });

        // This is called after the update listener is set, so the refresh it raises reaches
        // getMedias.
        binding.refreshLayout.onRefresh();
    }

    private void getMedias() {
        mRequest = APIRecord.getMedias(mTask, new MyResultListener<List<ServerMedia>>() {

            @Override public void onFinished() {
                // This stops the refresh spinner once the request finishes.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override public void onSuccess(List<ServerMedia> result) {

                // A null result leaves the list that is already shown.
                if(result == null) return;

                List<String> dateList = new ArrayList<>();

                // A ListIterator lets headers be inserted during the walk. For [a(day1), b(day1),
                // c(day2)], step a is removed and then re-added after header H1; the cursor sits
                // past a, so b comes next and is skipped. The result is [H1, a, b, H2, c]. A later
                // item of an earlier day gets no new header, so grouping depends on the server's
                // order.
                for(ListIterator<ServerMedia> iterator = result.listIterator(); iterator.hasNext();) {
                    ServerMedia media = iterator.next();

                    // The timestamp is set before the duplicate-date check, so every media gets
                    // one, including those that `continue`.
                    media.setTimestamp(media.getCreateTime());

                    //设置时间条目
                    String date = TimeUtils.millis2String(media.getCreateTime()).split(" ")[0];
                    if(dateList.contains(date)){
                        continue;
                    }
                    dateList.add(date);


                    ServerMedia timeModel = new ServerMedia();
                    timeModel.setItemType(1);
                    timeModel.setTime(date);
                    // The header's timestamp is the last second of its day, so it is never earlier
                    // than any media of that day.
                    timeModel.setTimestamp(TimeUtils.string2Millis(date + " 23:59:59"));

                    // remove() followed by two add() calls puts the header where the media was,
                    // followed by the media, and leaves the cursor after both.
                    iterator.remove();
                    iterator.add(timeModel);
                    iterator.add(media);
                }

                // binding can be null if the view was destroyed before the response arrived.
                if(binding == null) return;
                binding.refreshLayout.setNewData(result);
            }

            @Override public void onFailure(String errMsg) {
                MyToastHelper.warning(errMsg);
            }

            @Override public void onStart() { }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RecordResServerRefreshEvent event){
        binding.refreshLayout.onRefresh();
    }

}
