/*
 * Shows the current task's aircraft on the situation map. The "task" argument set by
 * SituationLiveActivity selects the task, and a single marker is created after the base setup. For
 * each DataList event, updateMarker looks for the first entry with the same task id, then moves
 * that marker, sets its icon and rotation, and refreshes its open info window. If no entry
 * matches, the marker is hidden.
 */
package com.lornetro.yusky.ui.stiuation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.yz.base.map.IInfoWindow;
import com.yz.base.map.IMarker;

public class SituationLiveMapFragment extends SituationBaseMapFragment {

    @BindView(R.id.map_layout_FrameLayout)
    FrameLayout mMapLayout;

    private Task mTask;
    private IMarker mMarker;

    @Override
    protected ViewGroup getMapLayout() {
        return mMapLayout;
    }

    @Override
    public int getContentViewId() {
        return R.layout.map_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The task is read after super.initView, and updateMarker relies on it and on mMarker.
        mTask = (Task) mBundle.getSerializable("task");
        mMarker = addMarker();
    }

    @Override
    protected void updateMarker(DjiDatas.DataList respData) {
        for (DjiDatas.Data data : respData.getDataListList()) {
            // Only the first entry that matches counts; the early return skips the rest of the
            // list and the hide at the end.
            if(data.getTaskId()==mTask.getTaskId()) {
                mMarker.setVisible(true);
                Point point = data.getPoint();
                mMarker.setPosition(point);
                // isLive 1 gives the orange icon, and any other value gives the green one.
                mMarker.setIcon(BitmapFactory.decodeResource(getResources(), (data.getIsLive() == 1 ) ?
                        R.mipmap.common_icon_uav_rotate_oragne : R.mipmap.common_icon_uav_rotate_green));
                mMarker.setAnchor(0.5f,0.5f);
                // A negative yaw is shifted into 0–360 before it is mirrored. For example, a yaw
                // of -90 becomes 270 and gives a rotation of 90, while a yaw of 45 gives 315.
                float yaw = data.getYaw() < 0 ? (data.getYaw() + 360) : data.getYaw();
                mMarker.setRotateAngle(360 - yaw);
                mMarker.setInfoWindowEnable(true);
                IInfoWindow window = mMarker.getInfoWindow(mActivity);
                // The info window gets new data only while it is shown. It gets a copy with isLive
                // 0, so its live icon, which opens this screen, stays hidden here.
                if(window !=null && mMarker.isInfoWindowShown()){
                    window.setData(data.toBuilder().setIsLive(0).build());
                }
                return;
            }
        }
        // This is reached when the list is empty or no entry has the task's id.
        mMarker.setVisible(false);
    }
}
