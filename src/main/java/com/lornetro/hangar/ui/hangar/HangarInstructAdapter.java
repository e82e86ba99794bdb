/*
 * Lists a hangar's instructions as tappable rows. Tapping a row sends that instruction to its
 * hangar through APIHangar.instruct and reports the result as a success toast or a warning toast
 * with the server's message.
 */
package com.lornetro.hangar.ui.hangar;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.entity.Hangar;
import com.lornetro.hangar.R;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.utils.MyToastHelper;

/**
 * 机场指令适配器
 */
public class HangarInstructAdapter extends BaseAdapter<Hangar.Instruct> {
    public HangarInstructAdapter() {
        super(R.layout.hangar_instruct_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull Hangar.Instruct item) {
        // Stores the holder's current adapter position on the item each time the row is bound.
        item.setPosition(holder.getAdapterPosition());
        holder.setText(R.id.instructTv, item.getInstructName());

        holder.getView(R.id.instructTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends its own request with the item's hangar id and instruct id; no
                // loading dialog is shown, and the returned request is not kept.
                APIHangar.instruct(item.getHangarId(), item.getInstructId(), new MyResultListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        MyToastHelper.success("执行成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }
                });
            }
        });
    }
}
