/*
 * Lists tasks, each showing task, aircraft and pilot names with four toggle icons: live, track,
 * template and follow. A row tap posts a LOCATION event. The track, template and follow icons flip
 * the flag on the Task, redraw, and post the matching SituationTaskEvent. The live icon opens
 * SituationLiveActivity only when isLive is 1. Follow is kept exclusive through updateFollow.
 * Toggle state lives on the Task objects themselves, and SituationTaskFragment reuses known Task
 * instances across refreshes, so the toggles persist.
 */
package com.lornetro.common.ui.stiuation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.R;
import com.lornetro.common.entity.Task;
import com.lornetro.common.event.SituationTaskEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class SituationTaskAdapter extends BaseAdapter<Task> {

    public SituationTaskAdapter() {
        super(R.layout.situation_task_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Task item) {
        // Kept so the click handlers can redraw this row with notifyItemChanged. It is the
        // position at bind time.
        item.setPosition(helper.getAdapterPosition());

        helper.setText(com.lornetro.common.R.id.taskTv, StringUtils.getString(com.lornetro.common.R.string.yusky_task_name) + " : " + item.getTaskName());
        helper.setText(com.lornetro.common.R.id.uavTv, StringUtils.getString(com.lornetro.common.R.string.yusky_aircraft_name) + " : " + item.getBoxName());
        helper.setText(com.lornetro.common.R.id.userTv, StringUtils.getString(com.lornetro.common.R.string.yusky_pilot_name) + " : " + item.getUserName());

        // isLive is an int, and only 1 shows the pressed live icon and enables the tap below.
        helper.setImageResource(com.lornetro.common.R.id.liveImv, item.isLive() == 1 ? com.lornetro.common.R.mipmap.situation_icon_live_press : com.lornetro.common.R.mipmap.situation_icon_live);
        helper.setImageResource(com.lornetro.common.R.id.trackImv, item.isTrack() ? com.lornetro.common.R.mipmap.situation_icon_track_press : com.lornetro.common.R.mipmap.situation_icon_track);
        helper.setImageResource(com.lornetro.common.R.id.templateImv, item.isTemplate() ? com.lornetro.common.R.mipmap.situation_icon_template_press : com.lornetro.common.R.mipmap.situation_icon_template);
        helper.setImageResource(com.lornetro.common.R.id.followImv, item.isFollow() ? com.lornetro.common.R.mipmap.situation_icon_follow_press : com.lornetro.common.R.mipmap.situation_icon_follow);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyEventBus.post(new SituationTaskEvent(SituationTaskEvent.LOCATION, item));
            }
        });

        helper.getView(com.lornetro.common.R.id.liveImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tasks that are not live ignore the tap.
                if (item.isLive() != 1) {
                    return;
                }
                // The task goes in as the "task" extra that SituationLiveActivity reads in
                // initView, and a portrait orientation value goes in as "orientation".
                startActivity(new Intent(mContext, SituationLiveActivity.class).putExtra("task", item).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        });
        helper.getView(com.lornetro.common.R.id.trackImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setTrack(!item.isTrack());
                // Redraws only this row, using the position saved during the last bind.
                notifyItemChanged(item.getPosition());
                MyEventBus.post(new SituationTaskEvent(SituationTaskEvent.TRACK, item));
            }
        });
        helper.getView(com.lornetro.common.R.id.templateImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setTemplate(!item.isTemplate());
                notifyItemChanged(item.getPosition());
                MyEventBus.post(new SituationTaskEvent(SituationTaskEvent.TEMPLATE, item));
            }
        });
        helper.getView(com.lornetro.common.R.id.followImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFollow(!item.isFollow());
                // Runs before this item's own FOLLOW event, so subscribers get the false events
                // for the other tasks first. It also runs when this tap turns follow off.
                updateFollow(item);
                MyEventBus.post(new SituationTaskEvent(SituationTaskEvent.FOLLOW, item));
            }
        });
    }

    /**
     * At most one task is followed. Every other task gets follow false and its own FOLLOW event,
     * even if it was not followed; matching is by task id. Then all rows are redrawn.
     */
    private void updateFollow(Task task) {
        for (Task item : getData()) {
            if (item.getTaskId() == task.getTaskId()) {
                continue;
            }
            item.setFollow(false);
            MyEventBus.post(new SituationTaskEvent(SituationTaskEvent.FOLLOW, item));
        }
        notifyDataSetChanged();
    }
}
