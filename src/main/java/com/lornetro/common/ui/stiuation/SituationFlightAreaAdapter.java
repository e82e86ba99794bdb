/*
 * Binds each flight area row: an icon, the area name, and a nested list of its sub-areas that can
 * be folded away. Every bind rebuilds the nested RefreshLayout with a fresh
 * SituationSubFlightAreaAdapter, sizes it to the sub-area count and hides it until the row is
 * tapped. The adapter position is recorded on the item so the fragment can redraw just this row
 * once its sub-areas arrive.
 */
package com.lornetro.common.ui.stiuation;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightArea;
import com.lornetro.common.entity.FlightSubArea;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.view.RefreshLayout;

import java.util.List;

/**
 * 飞行区域adapter
 */
public class SituationFlightAreaAdapter extends BaseAdapter<FlightArea> {


    public SituationFlightAreaAdapter() {
        super(R.layout.situation_flight_area_item, null);
    }


    @Override
    protected void convert(BaseViewHolder holder, FlightArea item) {
        // Kept so the fragment can call notifyItemChanged with this position after the sub-areas
        // load, which runs this bind again with the new nodes.
        item.setPosition(holder.getAdapterPosition());
        holder.setImageResource(R.id.picImv,R.mipmap.fly_icon_flight_area);
        holder.setText(R.id.nameTv, item.getAreaName());

        RefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);
        refreshLayout.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // On down, up and cancel the parent is asked not to intercept, so the
                        // nested list gets the gesture; on move the parent may take it back.
                        // Returning false still lets the nested list handle the event.
                        if (event.getAction() != MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true); //通知其父布局禁止拦截事件
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    }
                });

        refreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        SituationSubFlightAreaAdapter subAdapter = new SituationSubFlightAreaAdapter();
        refreshLayout.setAdapter(subAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Each bind starts collapsed, so a recycled row never keeps the expanded state of the item
        // it showed before.
        refreshLayout.setVisibility(View.GONE);

        List<FlightSubArea> areaNodes = item.getAreaNodes();
        if (!CollectionUtils.isEmpty(areaNodes)) {
            // The height grows by one d180 per sub-area, so three sub-areas give three times d180.
            // An empty or null list gets a zero height and no data.
            int height= (int) (mContext.getResources().getDimension(R.dimen.d180)*areaNodes.size());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            linearParams.leftMargin= (int) mContext.getResources().getDimension(R.dimen.d80);
            refreshLayout.setLayoutParams(linearParams);
            refreshLayout.setNewData(areaNodes);
        } else {
            refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this row's nested list; the state is lost at the next bind because
                // of the GONE reset above.
                refreshLayout.setVisibility(refreshLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }
}
