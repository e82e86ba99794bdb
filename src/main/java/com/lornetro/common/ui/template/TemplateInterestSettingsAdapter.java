/*
 * Shows one row per point with its 1-based number and a height picker; when the picker settles,
 * the height is written into the point and the point is announced as selected.
 */
package com.lornetro.common.ui.template;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.event.TemplateInterestSelectEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;

public class TemplateInterestSettingsAdapter extends BaseAdapter<PlanLineDataPB.PointData> {
    public TemplateInterestSettingsAdapter() {
        super(R.layout.template_interest_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlanLineDataPB.PointData item) {
        // The row position is written back into the point, so the label and later readers see the
        // current index; the third row shows 3.
        item.setPosition(helper.getAdapterPosition());
        helper.setText(R.id.template_interest_settings_item_TextView, "" + (item.getPosition() + 1));
        NumberPicker numberPicker = helper.getView(R.id.template_interest_settings_item_NumberPicker_height);
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Only a finished scroll counts, so values passed while flinging are not stored.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    item.setHeight(view.getValue());
                    select(item);
                }
            }
        });
        // The picker is filled from the point's height, and the cast drops any fraction.
        numberPicker.setValue((int) item.getHeight());
    }

    private void select(PlanLineDataPB.PointData point) {
        // An already selected point posts nothing; otherwise a TemplateInterestSelectEvent is
        // posted and every row is rebound.
        if (point.isSelected())
            return;

        MyEventBus.post(new TemplateInterestSelectEvent(point));

        notifyDataSetChanged();
    }
}
