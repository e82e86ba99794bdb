/*
 * Binds each Device to a row of the user's device list and handles the row's two actions. Tapping
 * the row opens UserDeviceEditActivity with the Device passed as the "device" extra. The delete
 * icon calls the server, and on success it drops the row at the position recorded when the row was
 * bound. When the last row is removed, a DeviceRefreshEvent is posted so that subscribers can
 * reload the list.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.Device;
import com.lornetro.common.event.DeviceRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class UserDeviceAdapter extends BaseAdapter<Device> {

    public UserDeviceAdapter() {
        super(R.layout.user_device_item,null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Device item) {
        // The bind-time position is stored on the item because del later removes the row by
        // item.getPosition() instead of looking the item up again.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.user_device_item_TextView_name,item.getUserUavName());
        // The current device (isCur) is drawn in blue and every other device in dark gray, and the
        // owner text below follows the same rule.
        holder.setTextColor(R.id.user_device_item_TextView_name, ContextCompat.getColor(mContext,item.isCur()?R.color.blue_3377FF:R.color.gray_1D1D1D));
        holder.setText(R.id.user_device_item_TextView_user,item.getUserName());
        holder.setTextColor(R.id.user_device_item_TextView_user,ContextCompat.getColor(mContext,item.isCur()?R.color.blue_3377FF:R.color.gray_1D1D1D));
        // The text is the fixed "no registration number" hint only when getUavRegisterNum is
        // empty, so a device that has a number shows blank text here.
        holder.setText(R.id.user_device_item_TextView_num, TextUtils.isEmpty(item.getUavRegisterNum())?StringUtils.getString(R.string.yusky_no_register_num):"");
        // Overseas hosts hide this field entirely, whatever its text.
        holder.setVisible(R.id.user_device_item_TextView_num,!MyContants.HOST.isOverseas);
        holder.getView(R.id.user_device_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UserDeviceEditActivity.class)
                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("device",item));
            }
        });
        holder.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del(item);
            }
        });
    }

    private void del(final Device item){
        MyResultListener listener = new MyResultListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String data) {
                // Removes by the position saved in convert; the list is not fetched again after a
                // single delete.
                removeItem(item.getPosition());
                // A refresh event is posted only once the list has been emptied.
                if(getData().isEmpty()){
                    MyEventBus.post(new DeviceRefreshEvent());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the row stays and the server's message is shown.
                MyToastHelper.warning(msg);
            }
        };
        APIUser.delDevice(item.getId(),listener);
    }

}
