/*
 * Builds one instruct button in code, a dark rounded background with a white 17sp label showing
 * the instruct's name.
 */
package com.lornetro.hangar.ui.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.lornetro.common.R;
import com.lornetro.common.entity.Hangar;

public class InstructView extends AppCompatTextView {
    public InstructView(Context context, Hangar hangar, Hangar.Instruct instruct) {
        super(context);
        setBackgroundResource(R.drawable.instruct_btn_black_bg);
        // These padding values are raw pixels, so the visible inset changes with screen density.
        setPadding(18, 16, 18, 16);
        // Concatenating with an empty string shows "null" instead of throwing when the instruct
        // name is null.
        setText("" + instruct.getInstructName());
        setTextColor(ColorUtils.getColor(R.color.white));
        setTextSize(17f);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
