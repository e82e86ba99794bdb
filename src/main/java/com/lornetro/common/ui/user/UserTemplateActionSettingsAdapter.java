/*
 * Binds each Action row of a template's action list: a label from Action.getTypeStr, a
 * NumberPicker for the action's parameter, an optional help icon and a delete button. convert sets
 * a per-type range on the item and, for some types, replaces a zero param with a default. It then
 * maps that signed range onto the picker's zero-based range. Values scrolled on the picker are
 * written back into the same Action, so the adapter's data holds the edited params.
 */
package com.lornetro.common.ui.user;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shawnlin.numberpicker.NumberPicker;
import com.lornetro.common.R;
import com.lornetro.common.entity.Action;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyToastHelper;

//Action 动作设置
public class UserTemplateActionSettingsAdapter extends BaseAdapter<Action> {
    /**
     * Starts with no data; rows are supplied later through BaseAdapter.
     */
    public UserTemplateActionSettingsAdapter() {
        super(R.layout.user_template_action_settings_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Action item) {
        // Records the bind-time position, which the delete button later uses to remove this row.
        item.setPosition(helper.getAdapterPosition());
        TextView textView = helper.getView(R.id.user_template_action_settings_item_TextView);
        textView.setText(Action.getTypeStr(item.getType()));
        NumberPicker numberPicker = helper.getView(R.id.user_template_action_settings_item_NumberPicker);
        View.OnClickListener helpClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToastHelper.info(StringUtils.getString(R.string.yusky_m300_available));
            }
        };
        // Clears the icon and click listener first, because a recycled row may still carry them
        // from another action type.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setOnClickListener(null);
        // Types 1, 5, 8 and 9 replace a zero param with a default: 5 for type 1, and the minimum
        // of 1 for the others. Types 6 and 7 have negative ranges and keep param as it is. Types
        // 2, 3, 4 and 10 hide the picker. Types 7 to 10 add the help icon and toast. Any other
        // type keeps the item's existing range.
        switch (item.getType()) {
            case 1:
                item.setMaxValue(30);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? 5 : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                break;
            case 10:
                numberPicker.setVisibility(View.INVISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_help, 0, 0, 0);
                textView.setOnClickListener(helpClickListener);
                break;
            case 5:
                item.setMaxValue(360);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                break;
            case 7:
                item.setMaxValue(306);
                item.setMinValue(-306);
                numberPicker.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_help, 0, 0, 0);
                textView.setOnClickListener(helpClickListener);
                break;
            case 8:
                item.setMaxValue(100);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_help, 0, 0, 0);
                textView.setOnClickListener(helpClickListener);
                break;
            case 9:
                item.setMaxValue(30);
                item.setMinValue(1);
                item.setParam(item.getParam() == 0 ? item.getMinValue() : item.getParam());
                numberPicker.setVisibility(View.VISIBLE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.user_icon_help, 0, 0, 0);
                textView.setOnClickListener(helpClickListener);
                break;
            case 2:
            case 3:
            case 4:
                numberPicker.setVisibility(View.INVISIBLE);
                break;
            case 6:
                item.setMaxValue(45);
                item.setMinValue(-135);
                numberPicker.setVisibility(View.VISIBLE);
                break;
        }

        // The picker runs from 0 to max minus min, and each index is shifted by min for display
        // and storage. For example, type 6 has min -135 and max 45, giving picker 0..180; a param
        // of 0 sits at index 135 and is shown as "0".
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(item.getMaxValue() - item.getMinValue());
        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return Integer.toString(value + item.getMinValue());
            }
        });
        // The param is written only once scrolling settles to idle, not on every intermediate
        // value.
        numberPicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    item.setParam(view.getValue() + item.getMinValue());
                }
            }
        });
        numberPicker.setValue(item.getParam() - item.getMinValue());

        helper.getView(R.id.common_item_ImageView_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the position stored when it was bound.
                UserTemplateActionSettingsAdapter.this.removeItem(item.getPosition());
            }
        });
    }
}
