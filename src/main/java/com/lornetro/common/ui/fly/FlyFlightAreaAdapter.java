/*
 * Binds each flight area row with a white icon and name, plus an inner list of its sub areas that
 * starts hidden. Clicking the row toggles the inner list, whose height is fixed to fit every sub
 * area so the inner list needs no scrolling of its own.
 */
package com.lornetro.common.ui.fly;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.FlightArea;
import com.lornetro.common.entity.FlightSubArea;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.view.RefreshLayout;

import java.util.List;

public class FlyFlightAreaAdapter extends BaseAdapter<FlightArea> {

    public FlyFlightAreaAdapter() {
        super(R.layout.situation_flight_area_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FlightArea item) {
        // Records the row's adapter position on the item so the fragment can later redraw exactly
        // this row when its sub areas load.
        item.setPosition(helper.getAdapterPosition());
        helper.setImageResource(R.id.picImv, R.mipmap.fly_icon_flight_area_white);
        helper.setText(R.id.nameTv, item.getAreaName());
        helper.setTextColor(R.id.nameTv, ColorUtils.getColor(R.color.white));
        final RefreshLayout subAreaRefreshLayout = helper.getView(R.id.refreshLayout);
        subAreaRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        subAreaRefreshLayout.setAdapter(new FlySubFlightAreaAdapter());
        // The inner list only displays data: refresh and load-more are off.
        subAreaRefreshLayout.setEnableRefresh(false);
        subAreaRefreshLayout.setEnableLoadMore(false);
        // Every bind starts collapsed, so rebinding a row, for example via notifyItemChanged,
        // hides its sub areas again.
        subAreaRefreshLayout.setVisibility(View.GONE);
        List<FlightSubArea> areaNodes = item.getAreaNodes();
        if (!CollectionUtils.isEmpty(areaNodes)) {
            float dimen = mContext.getResources().getDimension(R.dimen.d180);
            // Height is one d180 per sub area, so 3 sub areas give 3 × d180; the d80 left margin
            // indents them under the parent.
            int total = (int) (dimen * areaNodes.size());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, total);
            float leftMargin = mContext.getResources().getDimension(R.dimen.d80);
            params.leftMargin = (int) leftMargin;
            subAreaRefreshLayout.setLayoutParams(params);
            subAreaRefreshLayout.setNewData(areaNodes);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subAreaRefreshLayout.setVisibility(subAreaRefreshLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

}
