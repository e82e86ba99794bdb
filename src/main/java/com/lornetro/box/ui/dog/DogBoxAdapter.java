/*
 * Binds each Box to a box_item row, showing its name and the name of its control type, and stores
 * the row's adapter position on the Box. Tapping a row opens a portrait screen and passes the Box
 * as the "box" extra. With the adapter's isPilot flag set, that screen is DogBoxTaskActivity;
 * otherwise it is the preview screen.
 */
package com.lornetro.box.ui.dog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.box.R;
import com.lornetro.box.entity.BoxType;
import com.lornetro.box.ui.common.PreviewBoxActivity;
import com.lornetro.common.entity.Box;
import com.lornetro.common.ui.base.BasePilotAdapter;

public class DogBoxAdapter extends BasePilotAdapter<Box> {
    public DogBoxAdapter() {
        // The adapter starts with no data; the owning list fills it later.
        super(R.layout.box_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Box item) {
        // The position of the row the Box was last bound to is written onto the Box itself.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.box_item_TextView_name, item.getBoxName());
        helper.setText(R.id.box_item_TextView_type, BoxType.getName(item.getControlType()));
        helper.getView(R.id.box_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPilot is read when the row is tapped, not when it is bound.
                if (isPilot) {
                    startActivity(new Intent(mContext, DogBoxTaskActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("box", item));
                } else {
                    startActivity(new Intent(mContext, PreviewBoxActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("box", item));
                }
            }
        });
    }
}
