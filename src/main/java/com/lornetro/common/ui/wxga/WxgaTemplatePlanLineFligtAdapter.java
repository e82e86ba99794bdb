/*
 * Binds a list of planned flight start times. Each row shows its 1-based sortie number and time,
 * lets the user pick a new hour and minute, and can delete itself, posting a
 * PlanLineFlightRefreshEvent afterwards.
 */
package com.lornetro.common.ui.wxga;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.PlanLineFlightRefreshEvent;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.utils.MyEventBus;

public class WxgaTemplatePlanLineFligtAdapter extends BaseAdapter<Template.PlanlineFlight> {

    public WxgaTemplatePlanLineFligtAdapter() {
        super(R.layout.wxga_template_flight_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Template.PlanlineFlight item) {
        // Each bind records the row's current adapter position on the item; the edit and delete
        // handlers rely on that stored value.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.nameTv, "第" + (item.getPosition() + 1) + "架次开始时间 : " + item.getPlanStartTime());

        helper.getView(R.id.nameTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker preset to 08:00. It is shown against the host window, so
                // mContext must be a BaseActivity.
                new MyDatePopupWindow.Builder(mContext)
                        .setType(3)
                        .setHour(8)
                        .setMin(0)
                        .setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
                            @Override
                            public void onCommit(int year, int month, int day, int hour, int min, String date) {
                                StringBuffer sb = new StringBuffer();
                                // Zero-pads both fields, so hour 7 and minute 5 become "07:05".
                                sb.append(hour < 10 ? ("0" + hour) : hour).append(":").append(min < 10 ? ("0" + min) : min);

                                item.setPlanStartTime(sb.toString());
                                notifyItemChanged(item.getPosition());
                            }
                        })
                        .build()
                        .show(((BaseActivity) mContext).getWindow().getDecorView());
            }
        });

        helper.getView(R.id.delImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(item.getPosition());
                // Rebinding every row after the removal runs convert again, which refreshes the
                // stored positions of rows that shifted up.
                notifyDataSetChanged();

                MyEventBus.post(new PlanLineFlightRefreshEvent());
            }
        });
    }

}
