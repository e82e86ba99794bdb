/*
 * Binds each CustomZone to a list row that shows its name, type, mode, height and thumbnail, and
 * gives the row two actions. Tapping the row opens CustomZoneEditActivity with the zone as the
 * "custom_zone" extra. Tapping the delete icon sends a delete request to the server. When that
 * request succeeds, the row is removed and, if the list is now empty, a CustomZoneRefreshEvent is
 * posted. A failed delete only shows the server's error text.
 */
package com.lornetro.common.ui.zone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.api.APICustomZone;
import com.lornetro.common.entity.CustomZone;
import com.lornetro.common.event.CustomZoneRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

/**
 * 自定义区域列表适配器
 */
@SuppressWarnings("all")
public class CustomZoneAdapter extends BaseAdapter<CustomZone> {

    public CustomZoneAdapter(){
        super(R.layout.custom_zone_item,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomZone item) {
        // The bound position is stored on the item. del() removes the row by looking the item up
        // in the list, because this stored value can go out of date.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.custom_zone_item_TextView_name,item.getName());
        helper.setText(R.id.custom_zone_item_TextView_type, CustomZone.getTypeStr(item.getType()));
        helper.setText(R.id.custom_zone_item_TextView_mode,CustomZone.getModeStr(item.getMode()));
        // The height number is followed by the localized meter string, so a height of 120 shows as
        // "120" plus that unit text.
        helper.setText(R.id.custom_zone_item_TextView_height,item.getHeight()+StringUtils.getString(R.string.yusky_meter));

        ImageView icon = helper.getView(R.id.custom_zone_item_ImageView_pic);
        // The thumbnail comes from the zone's litimg. If loading it fails, the default record icon
        // is shown instead.
        new MyGlideHelper.Builder()
                .setView(icon)
                .setObject(item.getLitimg())
                .setErrorRid(R.mipmap.record_icon_media_def)
                .build()
                .into();

        helper.getView(R.id.custom_zone_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入编辑界面
                startActivity(new Intent(mContext, CustomZoneEditActivity.class)
                        .putExtra("orientation",ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra("custom_zone",item));
            }
        });
        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 删除
                del(item);
            }
        });

    }

    /**
     * 删除接口
     * @param item
     */
    private void del(CustomZone item){

        // onStart and onFinished are empty, so no loading dialog appears while a delete is in
        // progress.
        APICustomZone.delCustomZone(item.getId(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // The index is found again in the current data when the response arrives. Rows
                // that were removed before the response came back therefore do not shift the
                // target.
                removeItem(getData().indexOf(item));
                // A refresh event is posted only when the last row has been deleted.
                if (getData().isEmpty()){
                    MyEventBus.post(new CustomZoneRefreshEvent());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToastHelper.warning(errorMsg);
            }
        });
    }

}
