/*
 * Lists service entries with a name, a count taken from the groups in map, and an icon chosen by
 * the entry's short name. The owner must fill map with lists keyed by serviceId before rows are
 * bound. convert reads the group size, and a row click passes that whole group to
 * UserServiceListActivity in portrait orientation.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.ServiceInfo;
import com.lornetro.common.entity.ServiceInfos;
import com.yz.base.ui.base.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserServiceAdapter extends BaseAdapter<ServiceInfo> {

    /**
     * Groups entries by serviceId; every serviceId shown in the list needs a key here, because
     * convert calls size() on the lookup without a null check.
     */
    public Map<Integer, List<ServiceInfo>> map = new HashMap<>();

    public UserServiceAdapter(){
        super(R.layout.user_service_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceInfo item) {
        // The count is the group size, e.g. three entries sharing a serviceId show x3.
        int count = map.get(item.getServiceId()).size();

        holder.setText(R.id.nameTv,item.getServiceName());
        holder.setText(R.id.countTv,"x"+count);

        // Known short names get their own icon; any other value, null included, falls through to
        // the default icon.
        if ("webLogin".equals(item.getServiceShortName())){
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_web);
        }else if ("liveLimit".equals(item.getServiceShortName())){
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_live);
        }else if ("UavModelLimit".equals(item.getServiceShortName())){
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_model);
        }else if ("watermark".equals(item.getServiceShortName())){
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_mark);
        }else if ("boxBaseService".equals(item.getServiceShortName())){
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_box);
        }else{
            holder.setImageResource(R.id.picImv,R.mipmap.user_icon_service_def);
        }

        holder.getView(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceInfos infos = new ServiceInfos();
                // The whole group for this serviceId, wrapped in ServiceInfos, is passed as an
                // extra to the detail list.
                infos.setInfos(map.get(item.getServiceId()));

                UserServiceAdapter.this.startActivity(new Intent(UserServiceAdapter.this.mContext,UserServiceListActivity.class)
                        .putExtra("orientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("ServiceInfos", infos));
            }
        });
    }
}
