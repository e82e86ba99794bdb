/*
 * Lists devices one per row, with the name and the responsible user in blue for the current device
 * and gray otherwise. Tapping a row opens DeviceEditActivity with that device. Tapping the delete
 * icon calls the delete API and removes the row only when the call succeeds. When the last row is
 * gone, the adapter posts DeviceRefreshEvent so the list screen reloads.
 */
package com.lornetro.common.ui.device;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIDevice;
import com.lornetro.common.entity.Device;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class DeviceAdapter extends BaseAdapter<Device> {

    public DeviceAdapter() {
        super(R.layout.device_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Device item) {
        // Stores the row index from bind time; del looks the item up in the data to remove its row.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.device_item_TextView_name, item.getUserUavName());
        // isCur is set by DeviceListActivity for the device whose serial matches the connected
        // aircraft.
        holder.setTextColor(R.id.device_item_TextView_name, ContextCompat.getColor(mContext, item.isCur() ? R.color.blue_3377FF : R.color.gray_1D1D1D));

        holder.setText(R.id.device_item_TextView_user, item.getUserName());
        holder.setTextColor(R.id.device_item_TextView_user, ContextCompat.getColor(mContext, item.isCur() ? R.color.blue_3377FF : R.color.gray_1D1D1D));

        // The label shows the "no register number" text only when the number is empty; a
        // registered device gets blank text.
        holder.setText(R.id.device_item_TextView_num, TextUtils.isEmpty(item.getUavRegisterNum())? StringUtils.getString(R.string.yusky_no_register_num): "");
        // The label is hidden in overseas configuration, in line with the edit screen, which hides
        // its number section there.
        holder.setVisible(R.id.device_item_TextView_num, !CommonApplication.config.otherConfig.isOverseas());

        holder.getView(R.id.device_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device is sent as an extra that DeviceEditActivity reads back with
                // getSerializableExtra, so Device has to stay Serializable.
                startActivity(new Intent(mContext, DeviceEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("device", item));
            }
        });
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });

    }

    /**
     * The delete runs on the server first, and the local list is changed only in onSuccess. On
     * failure the row stays and the server's message is shown as a warning toast.
     */
    private void del(final Device item) {
        APIDevice.delDevice(item.getId(), new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // The position is looked up again with indexOf when the call succeeds, because
                // rows may have moved while the request was running.
                removeItem(getData().indexOf(item));

                // An empty adapter posts DeviceRefreshEvent, so DeviceListActivity reloads from
                // page 1 and its observer can show the empty state or any rows the server still
                // returns.
                if(getData().isEmpty()){
                    MyEventBus.post(new DeviceRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

}
