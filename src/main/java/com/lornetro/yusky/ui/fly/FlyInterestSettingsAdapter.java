/*
 * Lists points of interest, each with a number picker for its height. When the picker stops
 * scrolling, the chosen value is written straight into the Point, and if that point was not
 * already selected an event is posted announcing it and the whole list is redrawn.
 */
package com.lornetro.yusky.ui.fly;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.FlyInterestSelectEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

import java.util.List;

public class FlyInterestSettingsAdapter extends BaseAdapter<Point> {

    public FlyInterestSettingsAdapter(List<Point> data) {
        super(R.layout.fly_interest_settings_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Point item) {
        // Stores the row's adapter position on the point for other code to read.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.fly_interest_settings_item_TextView_name, item.getName());
        NumberPicker numberPicker = helper.getView(R.id.fly_interest_settings_item_NumberPicker_height);
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // The height is written only when scrolling settles, not on every intermediate
                // value.
                if (scrollState == SCROLL_STATE_IDLE) {
                    item.setHigh(view.getValue());
                    select(item);
                }
            }
        });
        // The picker shows the point's current height each time the row is bound.
        numberPicker.setValue(item.getHigh());
    }

    private void select(Point point) {
        // Already-selected points post nothing and cause no redraw.
        if (point.isSelected()) {
            return;
        }
        MyEventBus.post(new FlyInterestSelectEvent(point));
        notifyDataSetChanged();
    }
}
