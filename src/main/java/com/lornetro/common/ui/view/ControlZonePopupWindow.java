/*
 * Popup listing four named items in a two-column grid, each with a switch. Flipping a switch
 * stores the new state on that item and posts a ControlZoneEvent carrying it on the event bus.
 * Builder makes the window and runs the base setup, then initView builds the item list and hands
 * it to the adapter.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.common.R;
import com.lornetro.common.databinding.ControlZonePopupBinding;
import com.lornetro.common.event.ControlZoneEvent;
import com.yz.base.entity.SelectedItem;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.utils.MyEventBus;

import java.util.ArrayList;
import java.util.List;

public class ControlZonePopupWindow extends BasePopupWindow<ControlZonePopupBinding> {

    private ControlZoneAdapter mAdapter;

    public static class Builder extends BasePopupWindow.Builder {
        public Builder(Context context) {
            super(context);
        }

        /**
         * Only delegates to the base setup; build calls it on each new window.
         */
        private void construct(ControlZonePopupWindow popupWindow) {
            super.construct(popupWindow);
        }

        @Override
        public ControlZonePopupWindow build() {
            ControlZonePopupWindow popupWindow = new ControlZonePopupWindow();

            construct(popupWindow);

            return popupWindow;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The popup's height follows its content, which here is two rows.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdapter = new ControlZoneAdapter();
        // Two columns, so the four items fill two rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.recyclerView.setAdapter(mAdapter);
        List<SelectedItem> list = new ArrayList<>();
        // Each loop value becomes the item's id, and the switch gives it a matching name.
        for(int i : new int[]{1,2,3,4}) {
            SelectedItem item = new SelectedItem();
            switch (i) {
                case 1:
                    item.setId(1);
                    item.setName("禁飞区");
                    break;
                case 2:
                    item.setId(2);
                    item.setName("危险区");
                    break;
                case 3:
                    item.setId(3);
                    item.setName("限制区");
                    break;
                case 4:
                    item.setId(4);
                    item.setName("净空区");
                    break;
            }
            list.add(item);
        }
        // Replaces the adapter's data, which starts out null from the constructor.
        mAdapter.setNewData(list);
    }

    @Override
    public void onViewClick() {

    }

    public class ControlZoneAdapter extends BaseAdapter<SelectedItem> {

        public ControlZoneAdapter() {
            super(R.layout.control_zone_popup_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectedItem item) {
            helper.setText(R.id.nameTv, item.getName());
            SwitchButton switchButton = helper.getView(R.id.switchButton);
            // Sets the state before the new listener is attached and without firing events, so a
            // recycled view does not post an event through the listener left by its previous item.
            switchButton.setCheckedNoEvent(item.isSelected());
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The state lives on the item, so rebinding a scrolled view restores it, and
                    // the posted event carries that same item object.
                    item.setSelected(isChecked);
                    MyEventBus.post(new ControlZoneEvent(item));
                }
            });
        }
    }
}
