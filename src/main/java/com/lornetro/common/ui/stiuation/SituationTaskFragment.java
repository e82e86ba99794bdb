/*
 * Shows the task list in a refresh layout. It keeps tasks in a map by id, so the same Task
 * objects, and the flags the adapter stores on them, survive refreshes. Each refresh marks every
 * known task 0, marks tasks in the response 1 and adds new ones, removes those still 0, and shows
 * the rest. Telemetry, handled on a background thread, updates the box names of known tasks, and a
 * FlyTaskRefreshEvent reloads the list.
 */
package com.lornetro.common.ui.stiuation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.Tasks;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.event.FlyTaskRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.RefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 任务列表 **/
public class SituationTaskFragment extends BaseFragment<CommonRefreshActivityBinding> {

    /**
     * Keyed by task id. A ConcurrentHashMap because the async telemetry subscriber reads it while
     * refreshes change it on the main thread. It also lets entries be removed while iterating
     * below.
     */
    private Map<Integer, Task> mTasks = new ConcurrentHashMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
    }

    @Override
    public void onViewClick() {

    }

    private void initTitle() {
        binding.titleLayout.setVisibility(View.GONE);
    }

    private void initAdapter() {
        binding.refreshLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.refreshLayout.setAdapter(new SituationTaskAdapter());
        binding.refreshLayout.setEnableRefresh(true);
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
        // The same call that FlyTaskRefreshEvent uses to reload the list.
        binding.refreshLayout.onRefresh();
    }

    private void getData() {
        mRequest = APITask.tasks(new MyResultListener<Tasks>() {
            @Override
            public void onSuccess(Tasks result) {
                if (result == null) {
                    return;
                }

                // The view may be gone by the time the response arrives.
                if (binding == null) {
                    return;
                }

                //重置任务状态
                for (Map.Entry<Integer, Task> entry : mTasks.entrySet()) {
                    // 0 means not seen in this response. Any task still 0 after the loop below is
                    // dropped.
                    entry.getValue().setTaskState(0);
                }

                //遍历本次获取到任务
                List<Task> tasks = result.getRecords();
                // For example, with known ids {1, 2} and response {2, 3}: 1 stays 0, 2 becomes 1
                // using the existing instance, and 3 is added with 1. Then 1 is removed. The
                // server's fresh copy of task 2 is discarded, so its flags stay but its new field
                // values are not taken.
                for (Task task : tasks) {
                    if (mTasks.containsKey(task.getTaskId())) {
                        mTasks.get(task.getTaskId()).setTaskState(1);
                    } else {
                        task.setTaskState(1);
                        mTasks.put(task.getTaskId(), task);
                    }
                }
                // The response list is reused as the display list. It is refilled in the map's
                // iteration order, not in server order.
                tasks.clear();
                //遍历全部任务
                for (Map.Entry<Integer, Task> entry : mTasks.entrySet()) {
                    Task task = entry.getValue();
                    if (task.getTaskState() == 0) {
                        mTasks.remove(entry.getKey());
                    } else {
                        tasks.add(task);
                    }
                }

                binding.refreshLayout.hideNetError();
                binding.refreshLayout.hideDataEmpty();
                // Replaces the adapter data with the surviving tasks. The empty view then depends
                // on the result.
                binding.refreshLayout.setNewData(tasks);
                if (binding.refreshLayout.getData().isEmpty()) {
                    binding.refreshLayout.showDataEmpty();
                    binding.refreshLayout.hideNetError();
                } else {
                    binding.refreshLayout.hideNetError();
                    binding.refreshLayout.hideDataEmpty();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                if (binding == null) {
                    return;
                }
                // Shows the network error view and hides the empty view.
                binding.refreshLayout.loadMoreFail();

                binding.refreshLayout.showNetError();
                binding.refreshLayout.hideDataEmpty();
            }
        });
    }

    /**
     * Runs on a background thread and only renames the known Task. Nothing is redrawn here, so the
     * new box name appears the next time that row binds.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(TelemetryDataPB.TelemetryData info) {
        // The id is cast to int to match the Integer keys. A boxed wider type would never equal
        // them.
        Task task = mTasks.get((int) (info.getTaskId()));
        if (task != null) {
            task.setBoxName(info.getBoxName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTaskRefreshEvent event) {
        // Uses binding without a null check, so this event must only arrive while the view exists.
        binding.refreshLayout.onRefresh();
    }
}
