/*
 * Binds a service entry to a row showing its name, effect date and deadline date. Each date is cut
 * to the part of TimeUtils' formatted time before the first space.
 */
package com.lornetro.common.ui.user;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.ServiceInfo;
import com.yz.base.ui.base.BaseAdapter;

public class UserServiceListAdapter extends BaseAdapter<ServiceInfo> {

    /**
     * Off by default; when false, time1Tv is still filled but hidden.
     */
    private boolean isShowEffectTime = false;

    public UserServiceListAdapter() {
        super(R.layout.user_service_list_item, null);
    }

    public void setShowEffectTime(boolean showEffectTime) {
        isShowEffectTime = showEffectTime;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceInfo item) {
        holder.setText(R.id.nameTv, item.getServiceName());
        // Keeps only the date: with the pattern yyyy-MM-dd HH:mm:ss, splitting on the space leaves
        // yyyy-MM-dd.
        holder.setText(R.id.time1Tv, TimeUtils.millis2String(item.getEffectTime()).split(" ")[0]);
        // A deadline of 0 means no limit and shows the no-time-limit string instead of a date.
        holder.setText(R.id.time2Tv, item.getDeadlineTime() == 0 ? StringUtils.getString(R.string.yusky_no_time_limit) : (TimeUtils.millis2String(item.getDeadlineTime())).split(" ")[0]);
        holder.setVisible(R.id.time1Tv, isShowEffectTime);
    }
}
