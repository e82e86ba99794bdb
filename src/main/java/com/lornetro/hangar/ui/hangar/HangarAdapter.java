/*
 * Renders each hangar as a list row and routes taps from that row. The online flag picks the icon
 * and the text colours; a tap on the row opens HangarActivity for online hangars only, and the
 * edit icon opens HangarEditActivity. That screen reads the same Hangar from its "hangar" extra
 * and posts HangarRefreshEvent after a successful save.
 */
package com.lornetro.hangar.ui.hangar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.ui.base.BasePilotAdapter;
import com.lornetro.hangar.R;
import com.yz.base.utils.MyToastHelper;

/**
 * 机场适配器
 */
public class HangarAdapter extends BasePilotAdapter<Hangar> {
    public HangarAdapter() {
        super(R.layout.hangar_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull Hangar item) {
        // Stores the holder's adapter position on the item each time the row is bound, so the item
        // follows its latest position.
        item.setPosition(holder.getAdapterPosition());
        // The name line appends the box serial in brackets only when the serial is non-empty: name
        // A with serial S1 shows A(S1), and with an empty serial just A.
        holder.setImageResource(R.id.hangar_item_ImageView, item.isOnline() ? R.mipmap.hangar_icon_hangar_blue : R.mipmap.hangar_icon_hangar_gray)
                .setText(R.id.hangar_item_TextView_name, item.getHangarName() + (TextUtils.isEmpty(item.getBoxSn()) ? "" : "(" + item.getBoxSn() + ")"))
                .setTextColor(R.id.hangar_item_TextView_name, ColorUtils.getColor(item.isOnline() ? R.color.blue_3377FF : R.color.gray_515151))
                .setText(R.id.hangar_item_TextView_type, Hangar.getHangarTypeStr(item.getHangarType()))
                .setTextColor(R.id.hangar_item_TextView_type, ColorUtils.getColor(item.isOnline() ? R.color.blue_3377FF : R.color.gray_515151));
        // Listeners are set again on every bind, so each one captures this row's current item and
        // not one from a recycled view.
        holder.getView(R.id.hangar_item_RelativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline hangar only gets a warning toast; an online one opens HangarActivity
                // with the adapter's isPilot flag, portrait orientation and the Hangar itself.
                if (!item.isOnline()) {
                    MyToastHelper.warning("机场离线");
                    return;
                }
                startActivity(new Intent(mContext, HangarActivity.class).putExtra("isPilot", isPilot).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("hangar", item));
            }
        });
        holder.getView(R.id.hangar_item_ImageView_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is refused only for DJI hangars whose mode code is 4; every other hangar
                // opens the editor.
                if (item.getHangarType() == Hangar.TYPE_DJI && item.getModeCode() == 4) {
                    MyToastHelper.warning("机场作业中无法编辑");
                    return;
                }
                startActivity(new Intent(mContext, HangarEditActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("hangar", item));
            }
        });
    }
}
