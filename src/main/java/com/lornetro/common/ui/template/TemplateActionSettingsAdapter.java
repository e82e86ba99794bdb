/*
 * Binds each point action of a template to a row showing a 1-based label, its type text, a main
 * number picker and an extra picker. The type decides which pickers show and what range they
 * cover. convert writes the action's min and max limits onto the item. The picker formatter and
 * scroll listener then reuse those limits to map the picker's 0-based index back to the action's
 * parameter. Finished scrolls write the chosen values into the item, and the delete icon removes
 * the row by the item's stored position.
 */
package com.lornetro.common.ui.template;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.PlanLineDataPB.PointAction;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

public class TemplateActionSettingsAdapter extends BaseAdapter<PointAction> {

    public TemplateActionSettingsAdapter() {
        super(R.layout.template_action_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, PointAction item) {
        // The position is refreshed on every bind so the label and the delete handler use the
        // row's current adapter position; for example, the first row has position 0 and gets
        // suffix 1.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.nameTv, StringUtils.getString(R.string.yusky_action) + (item.getPosition() + 1));
        TextView typeTv = holder.getView(R.id.typeTv);
        typeTv.setText(PointAction.getTypeStr(item.getType()));
        // Rows are recycled, so the help icon and click listener that types 7, 10, 11 and 12 add
        // are cleared first; otherwise a reused row could keep another type's icon and toast.
        typeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        typeTv.setOnClickListener(null);
        NumberPicker numberPicker = holder.getView(R.id.numberPicker);
        NumberPicker exNumberPicker = holder.getView(R.id.exNumberPicker);
        // Shared by the help-icon cases below; tapping the type text only shows an informational
        // toast.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToastHelper.info(StringUtils.getString(R.string.yusky_industry_available));
            }
        };
        // Each case sets the range of the main picker and which pickers are visible. For types 1,
        // 9, 10 and 11, a zero parameter is replaced by the minimum, so a new type 1 action starts
        // at 2.
        switch (item.getType()) {
            case 1:
                item.setMaxValue(200);
                item.setMinValue(2);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 2:
                item.setMaxValue(7);
                item.setMinValue(0);
                item.setParam(item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 3:
            case 4:
                numberPicker.setVisibility(View.INVISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 5:
                item.setMaxValue(180);
                item.setMinValue(-180);
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 6:
                item.setMaxValue(30);
                item.setMinValue(-120);
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 7:
                item.setMaxValue(180);
                item.setMinValue(-180);
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_point_help, 0, 0, 0);
                typeTv.setOnClickListener(onClickListener);
                break;
            case 9:
                item.setMaxValue(30);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                // Type 9 is also given a fixed speak text alongside its range.
                item.setSpeakInfo("悬停点");
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
            case 10:
                item.setMaxValue(100);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.VISIBLE);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_point_help, 0, 0, 0);
                typeTv.setOnClickListener(onClickListener);
                break;
            case 11:
                item.setMaxValue(30);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                exNumberPicker.setVisibility(View.VISIBLE);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_point_help, 0, 0, 0);
                typeTv.setOnClickListener(onClickListener);
                break;
            case 12:
                numberPicker.setVisibility(View.INVISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                typeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_point_help, 0, 0, 0);
                typeTv.setOnClickListener(onClickListener);
                break;
            case 16:
                numberPicker.setVisibility(View.INVISIBLE);
                exNumberPicker.setVisibility(View.INVISIBLE);
                break;
        }
        // The picker works on a 0-based index and the range is shifted by the minimum; type 5 with
        // -180..180 gives indexes 0..360, and index 180 stands for 0.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(item.getMaxValue() - item.getMinValue());

        // Shows the index plus the minimum, except for type 2, whose index 0..7 (minimum 0) is
        // shown as an image mode name.
        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (item.getType() != 2) {
                    return Integer.toString(value + item.getMinValue());
                } else {
                    return getImageFormat(value);
                }
            }
        });
        // The parameter is written back only when scrolling stops, as index plus minimum. For type
        // 9, a point update event is posted on every scroll state change, not only at idle.
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    item.setParam(view.getValue() + item.getMinValue());
                }
                if (item.getType() == 9) {
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });
        // Converts the stored parameter to an index; type 1 with parameter 2 selects index 0. The
        // limits are set above first, so the index is placed in the new range.
        numberPicker.setValue((int) (item.getParam() - item.getMinValue()));

        // The extra picker always spans 0..7; for types 10 and 11 each index is shown as an image
        // mode name, otherwise as the plain number.
        exNumberPicker.setMinValue(0);
        exNumberPicker.setMaxValue(7);
        exNumberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                switch (item.getType()) {
                    case 10:
                    case 11:
                        return getImageFormat(value);
                    default:
                        return Integer.toString(value);
                }
            }
        });
        // Only types 10 and 11 save the extra picker's value, stored unshifted in the wait time
        // field.
        exNumberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    switch (item.getType()) {
                        case 10:
                        case 11:
                            item.setWaitTime(view.getValue());
                            break;
                    }
                }
            }
        });
        exNumberPicker.setValue(item.getWaitTime());

        // Removes the row at the position captured during bind; deleting a type 9 action also
        // posts a point update event.
        holder.getView(R.id.delImv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TemplateActionSettingsAdapter.this.removeItem(item.getPosition());
                if (item.getType() == 9) {
                    MyEventBus.post(new TemplatePointUpdateEvent());
                }
            }
        });

    }

    /**
     * 获取图像模式
     */
    private String getImageFormat(int value) {
        // Indexes 1 to 7 map to wide, zoom, IR and their combinations; 0 or any other value
        // returns the default text.
        switch (value) {
            case 1:
                return StringUtils.getString(R.string.yusky_wide);
            case 2:
                return StringUtils.getString(R.string.yusky_zoom);
            case 3:
                return StringUtils.getString(R.string.yusky_ir);
            case 4:
                return StringUtils.getString(R.string.yusky_wide_zoom);
            case 5:
                return StringUtils.getString(R.string.yusky_wide_ir);
            case 6:
                return StringUtils.getString(R.string.yusky_zoom_ir);
            case 7:
                return StringUtils.getString(R.string.yusky_wide_zoom_ir);
            default:
                return StringUtils.getString(R.string.yusky_default);
        }
    }

}
