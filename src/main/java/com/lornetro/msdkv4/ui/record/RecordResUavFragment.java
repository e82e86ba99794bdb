/*
 * Shows the media stored on the connected drone's camera as a three-column grid with a header row
 * before each day. On setup it hides the title, builds the adapter and triggers a first refresh,
 * then registers a listener with the camera manager. That listener sorts the returned media,
 * inserts the day headers, and hands the list to the refresh layout through MyMainHandler. Every
 * UI callback checks that binding still exists, and both camera listeners are cleared in
 * onDestroyView so the manager stops calling into the destroyed view.
 */
package com.lornetro.msdkv4.ui.record;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.databinding.CommonRefreshActivityBinding;
import com.lornetro.common.entity.BaseMedia;
import com.lornetro.common.entity.Task;
import com.lornetro.common.router.IDjiCameraService;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.dji.MyDjiCameraManager;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.lornetro.msdkv4.entity.UavMedia;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

@Route(path = "/msdkv4/RecordResUavFragment")
public class RecordResUavFragment extends BaseFragment<CommonRefreshActivityBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initAdapter();
        initUavMedias();
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void onDestroyView() {
        // Clearing the listeners here stops later camera results from reaching this fragment after
        // its view is gone.
        MyDjiCameraManager.getInstance().setOnDownloadListener(null);
        MyDjiCameraManager.getInstance().setOnUavMediaListener(null);
        super.onDestroyView();
    }

    private void initTitle(){
        binding.titleLayout.setVisibility(View.GONE);
    }

    private void initUavMedias(){
        MyDjiCameraManager.getInstance().setOnUavMediaListener(new IDjiCameraService.OnUavMediaListener() {
            @Override
            public void onSuccess(List<BaseMedia> medias) {
                // Sorting uses BaseMedia.compareTo, and the day headers are inserted afterwards in
                // that order.
                Collections.sort(medias, new Comparator<BaseMedia>() {
                    @Override
                    public int compare(BaseMedia o1, BaseMedia o2) {
                        return o1.compareTo(o2);
                    }
                });
                // Insert a date header item before the first media of each day
                List<String> timeList = new ArrayList<>();
                for (ListIterator<BaseMedia> it = medias.listIterator(); it.hasNext();) {
                    UavMedia item = (UavMedia)it.next();
                    // The day is the part of the created date before the first space, so every
                    // file with the same text before the space shares one header.
                    String day = item.getMediaFile().getDateCreated().split(" ")[0];
                    if(!timeList.contains(day)){
                        timeList.add(day);
                        BaseMedia time = new UavMedia();
                        // Header rows use item type 1 and carry only the day text and a timestamp
                        // at the last second of that day. They hold no media file.
                        time.setItemType(1);
                        time.setTime(day);
                        time.setTimestamp(TimeUtils.string2Millis(day + " 23:59:59"));
                        // The current item is swapped for the header and then re-added after it.
                        // ListIterator.add inserts before the cursor, so neither new element is
                        // visited again. For example, [a(day1), b(day1), c(day2)] becomes [H1, a,
                        // b, H2, c]: b is passed over because its day is already in timeList.
                        it.remove();
                        it.add(time);
                        it.add(item);
                    }
                }
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(binding == null){
                            return;
                        }
                        // An empty result keeps whatever is already shown, and only the refresh
                        // spinner is stopped.
                        if(!medias.isEmpty()){
                            binding.refreshLayout.setNewData(medias);
                        }
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onMedia(BaseMedia media) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(binding == null){
                            return;
                        }
                        // A single media update refreshes just the row at the position stored on
                        // that media.
                        binding.refreshLayout.notifyItemChanged(media.getPosition());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(binding == null){
                            return;
                        }
                        // On failure the list is cleared and the spinner stopped, after a warning
                        // is shown.
                        binding.refreshLayout.setNewData(null);
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    private void initAdapter(){
        RecordResUavAdapter adapter = new RecordResUavAdapter();
        // The task comes from the fragment arguments under "task" and is passed to the adapter for
        // later uploads.
        adapter.setTask((Task) mBundle.getSerializable("task"));
        binding.refreshLayout.setBackgroundResource(R.color.white);
        binding.refreshLayout.setLayoutManager(new GridLayoutManager(mActivity,3));
        binding.refreshLayout.addItemDecoration(new MySpaceItemDecoration(mActivity,1));
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnUpdateListener(new RefreshLayout.OnUpdateListener() {
            @Override
            public void onLoadMoreRequested() {

            }

            @Override
            public void onRefresh() {
                // Refresh is refused while no product is connected: a warning is shown and the
                // spinner stops without asking the camera for media.
                if(!MyDjiManager.getInstance().isProductConnected()){
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
                    binding.refreshLayout.setRefreshing(false);
                    return;
                }
                MyDjiCameraManager.getInstance().getUavMedias();
            }
        });
        // Calling onRefresh directly starts the first load without waiting for a pull gesture.
        binding.refreshLayout.onRefresh();
    }

}
