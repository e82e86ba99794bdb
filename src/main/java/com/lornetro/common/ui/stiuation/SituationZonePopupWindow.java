/*
 * Shows a popup with a two-column grid of four fixed zone entries, ids 1 to 4, each row holding a
 * name and a switch. Toggling a switch writes the new state into that row's PopSelected and posts
 * a ControlZoneEvent carrying it, so listeners elsewhere learn of the change through the event
 * bus. Builder.build creates the window and passes it to the base builder's construct before
 * returning it, and initView wires the adapter and fills in the entries.
 */
package com.lornetro.common.ui.stiuation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.databinding.SituationZonePopupBinding;
import com.lornetro.common.event.ControlZoneEvent;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

public class SituationZonePopupWindow extends BasePopupWindow<SituationZonePopupBinding> {

    public static class Builder extends BasePopupWindow.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Only delegates to the base construct; build calls it on each new window before handing
         * it out.
         */
        private void construct(SituationZonePopupWindow mPopupWindow) {
            super.construct(mPopupWindow);
        }

        @Override
        public SituationZonePopupWindow build() {
            SituationZonePopupWindow mPopupWindow = new SituationZonePopupWindow();
            construct(mPopupWindow);
            return mPopupWindow;
        }
    }

    private SituationZoneAdapter mAdapter;

    public class SituationZoneAdapter extends BaseAdapter<PopSelected> {

        public SituationZoneAdapter() {
            super(R.layout.situation_zone_popup_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopSelected item) {
            helper.setText(R.id.situation_zone_popup_item_TextView, item.getName());
            SwitchButton mSwitchButton = helper.getView(R.id.situation_zone_popup_item_SwitchButton);
            // Sets the switch from the model without invoking a listener, so binding a recycled
            // row cannot post an event or flip a different entry's flag.
            mSwitchButton.setCheckedNoEvent(item.isSelected());
            // The listener is replaced on every bind and captures this row's item, so a toggle
            // always updates the entry currently shown.
            mSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is updated before posting, so the event carries the new state.
                    item.setSelected(isChecked);

                    MyEventBus.post(new ControlZoneEvent(item));
                }
            });
        }
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void initView() {
        super.initView();

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mAdapter = new SituationZoneAdapter();
        // Two spans lay the four entries out as two rows of two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(mAdapter);

        List<PopSelected> list = new ArrayList<>();
        // Each pass builds one entry whose id is i + 1; for example, i = 2 gives id 3.
        for (int i = 0; i < 4; i++) {
            PopSelected item = new PopSelected();
            switch (i) {
                case 0:
                    item.setId(1);
                    item.setName("禁飞区");
                    break;
                case 1:
                    item.setId(2);
                    item.setName("危险区");
                    break;
                case 2:
                    item.setId(3);
                    item.setName("限制区");
                    break;
                case 3:
                    item.setId(4);
                    item.setName("净空区");
                    break;
            }
            list.add(item);
        }
        // Replaces the adapter data with freshly built entries, so no earlier selection is carried
        // over into a new initView call.
        mAdapter.setNewData(list);
    }
}
