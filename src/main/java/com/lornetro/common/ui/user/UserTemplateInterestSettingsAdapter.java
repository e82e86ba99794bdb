/*
 * Shows one row per Point, with its id and a height NumberPicker. When the picker comes to rest,
 * its value is stored as the point's height, and a point that is not yet selected is announced
 * through the event bus. Each bind also records the row's adapter position on the point.
 */
package com.lornetro.common.ui.user;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.Point;
import com.lornetro.common.event.TemplateInterestSelectEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class UserTemplateInterestSettingsAdapter extends BaseAdapter<Point> {

    public UserTemplateInterestSettingsAdapter() {
        super(R.layout.user_template_interest_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Point item) {
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.user_template_interest_settings_item_TextView, item.getId()+"");
        NumberPicker numberPicker = holder.getView(R.id.user_template_interest_settings_item_NumberPicker_height);
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker picker, int scrollState) {
                // scroll state 0: the picker has come to rest
                if (scrollState == 0) {
                    item.setHigh(picker.getValue());
                    select(item);
                }
            }
        });
        // The listener is attached before the stored height is set on the picker.
        numberPicker.setValue(item.getHigh());
    }

    /**
     * Already-selected points are skipped. Otherwise the event is posted and every row is rebound.
     */
    private void select(Point item) {
        if (item.isSelected()) {
            return;
        }
        MyEventBus.post(new TemplateInterestSelectEvent(item));
        notifyDataSetChanged();
    }
}
