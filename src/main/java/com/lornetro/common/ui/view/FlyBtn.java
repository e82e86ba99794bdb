package com.lornetro.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lornetro.common.databinding.FlyBtnBinding;

/**
 * A flight-screen button: a picture with its name under it (fly_btn).
 */
public class FlyBtn extends FrameLayout {
    private final FlyBtnBinding binding;

    public FlyBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FlyBtnBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setName(String name) {
        binding.nameTv.setText(name);
    }

    public void setName(@StringRes int name) {
        binding.nameTv.setText(name);
    }

    public void setPic(@DrawableRes int pic) {
        binding.picImv.setImageResource(pic);
    }
}
