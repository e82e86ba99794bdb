/*
 * A popup that lists control-zone settings in a two-column grid, with a name and a switch on each
 * row. The list is loaded from MyCache when the popup is built. Flipping a switch updates that
 * item, writes the whole adapter list back to MyCache, and posts a ControlZoneEvent carrying the
 * item so other parts of the app can react.
 */
package com.lornetro.yusky.ui.stiuation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.event.ControlZoneEvent;
import com.yz.base.entity.PopSelected;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.utils.MyEventBus;

public class SituationZonePopupWindow extends BasePopupWindow {
    private SituationZoneAdapter mAdapter;

    public SituationZonePopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mAdapter = new SituationZoneAdapter();
        RecyclerView recyclerView = (RecyclerView) mConentView.findViewById(R.id.situation_zone_popup_RecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
        // Rows come only from the cached settings. When none are cached, no data is set here.
        if (MyCache.getControlZoneSettings() != null) {
            mAdapter.setNewData(MyCache.getControlZoneSettings());
        }
    }

    @Override
    protected int getConentView() {
        return R.layout.situation_zone_popup;
    }

    public class SituationZoneAdapter extends BaseAdapter<PopSelected> {

        public SituationZoneAdapter() {
            super(R.layout.situation_zone_popup_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopSelected item) {
            helper.setText(R.id.situation_zone_popup_item_TextView, item.getName());
            SwitchButton switchButton = helper.getView(R.id.situation_zone_popup_item_SwitchButton);
            // setCheckedNoEvent sets the state without firing a listener and runs before the new
            // listener is attached. Binding a recycled row therefore neither writes the cache nor
            // posts an event.
            switchButton.setCheckedNoEvent(item.isSelected());
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The shared item is changed in place, so getData already holds the new value
                    // when the list is saved.
                    item.setSelected(isChecked);
                    MyCache.setControlZoneSettings(getData());
                    MyEventBus.post(new ControlZoneEvent(item));
                }
            });
        }
    }
}
