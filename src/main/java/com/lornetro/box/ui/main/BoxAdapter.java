/*
 * Binds each Box to a list row that shows its name and a type label, and makes tapping the row
 * open the screen for that box. Dog types (GO, B1, A1, ALIENGO) open DogBoxTaskActivity. Every
 * other type opens FlyBoxTaskActivity or FlyBoxBiuActivity, chosen by the isTask flag that the
 * owner sets through setTask. Each launch sends portrait orientation and the Box itself as extras.
 */
package com.lornetro.box.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.box.R;
import com.lornetro.box.entity.BoxType;
import com.lornetro.box.ui.dog.DogBoxTaskActivity;
import com.lornetro.box.ui.fly.FlyBoxBiuActivity;
import com.lornetro.box.ui.fly.FlyBoxTaskActivity;
import com.lornetro.common.entity.Box;
import com.yz.base.ui.base.BaseAdapter;

public class BoxAdapter extends BaseAdapter<Box> {
    /**
     * This flag is read when the row is tapped, not when it is bound, so a later setTask call also
     * changes where rows that are already shown will go.
     */
    private boolean isTask;

    public void setTask(boolean task) {
        isTask = task;
    }

    public BoxAdapter() {
        super(R.layout.box_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Box item) {
        // Stores the row position on the Box so the screen that receives the "box" extra knows
        // which row it came from.
        item.setPosition(helper.getAdapterPosition());

        helper.setText(R.id.box_item_TextView_name, item.getBoxName());
        helper.setText(R.id.box_item_TextView_type, BoxType.getName(item.getControlType()));
        helper.getView(R.id.box_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A control type that matches none of these four ids goes to the fly branch,
                // including types the app does not know.
                if (item.getControlType() == BoxType.GO.getId() || item.getControlType() == BoxType.B1.getId() || item.getControlType() == BoxType.A1.getId() || item.getControlType() == BoxType.ALIENGO.getId()) {
                    startActivity(new Intent(mContext, DogBoxTaskActivity.class)
                            .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .putExtra("box", item));
                } else {
                    // Only non-dog boxes depend on the mode: task mode opens FlyBoxTaskActivity,
                    // and mark mode opens FlyBoxBiuActivity.
                    startActivity(new Intent(mContext, (isTask ? FlyBoxTaskActivity.class : FlyBoxBiuActivity.class))
                            .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .putExtra("box", item));
                }
            }
        });
    }
}
