/*
 * Binds each Box into a box_item row with its name and a type label, and on a row click starts an
 * activity for that box. The inherited isPilot flag, set through setPilot, picks a flight screen
 * or the preview. The isTask flag picks FlyBoxTaskActivity or FlyBoxBiuActivity. Both flags are
 * read when the click happens, not when the row is bound.
 */
package com.lornetro.box.ui.fly;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.box.R;
import com.lornetro.box.entity.BoxType;
import com.lornetro.box.ui.common.PreviewBoxActivity;
import com.lornetro.common.entity.Box;
import com.lornetro.common.ui.base.BasePilotAdapter;

/**
 * Lists boxes. A click opens a flight screen when isPilot is set and the read-only preview
 * otherwise, always passing portrait orientation and the box.
 */
public class FlyBoxAdapter extends BasePilotAdapter<Box> {

    /**
     * 是否是任务
     */
    private boolean isTask;

    /**
     * Changing this after rows are bound still affects their next click, because the listener
     * reads the field at click time.
     */
    public void setTask(boolean task) {
        this.isTask = task;
    }

    public FlyBoxAdapter() {
        // Passes no initial data; rows arrive later through the adapter's data setters.
        super(R.layout.box_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Box item) {
        //记录当前位置
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.box_item_TextView_name, item.getBoxName());
        // App-controlled boxes show the fixed label app_rc; others show the name BoxType maps from
        // the control type.
        helper.setText(R.id.box_item_TextView_type, item.isApp() ? "app_rc" : BoxType.getName(item.getControlType()));
        // A new listener is set on every bind, replacing the one left by the row's previous item,
        // so the captured item is the one currently shown.
        helper.getView(R.id.box_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPilot) {
                    startActivity(new Intent(mContext, isTask ? FlyBoxTaskActivity.class : FlyBoxBiuActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("box", item));
                } else {
                    startActivity(new Intent(mContext, PreviewBoxActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("box", item));
                }
            }
        });
    }
}
