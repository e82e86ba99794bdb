/*
 * Inflates the fly_btn layout into this LinearLayout through its view binding, and lets callers
 * set the name text and the picture on the bound views.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyBtnBinding;

/**
 * des:飞行控制按钮 (fly_btn layout: name above picture, on the black button background)
 */
public class FlyBtn extends LinearLayout {
    private final FlyBtnBinding binding;

    public FlyBtn(Context context) {
        this(context, null);
    }

    public FlyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FlyBtnBinding.inflate(LayoutInflater.from(context), this, true);
        // A background given in XML is kept; the black drawable only fills in when none was set.
        if (getBackground() == null) setBackgroundResource(R.drawable.fly_btn_black_bg);
    }

    public void setName(String name) {
        binding.nameTv.setText(name);
    }

    public void setName(int resId) {
        binding.nameTv.setText(resId);
    }

    public void setPic(int resId) {
        binding.picImv.setImageResource(resId);
    }
}
