package com.yz.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yz.base.databinding.CommonTitleBinding;

/**
 * Title bar of a screen: back image on the left, the name in the middle and an optional text
 * button on the right, hidden until setRight gives it a text.
 */
public class TitleLayout extends RelativeLayout {
    private final CommonTitleBinding binding;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CommonTitleBinding.inflate(LayoutInflater.from(context), this, true);
        binding.commonTitleTextViewRight.setVisibility(View.GONE);
    }

    public void setName(String name) {
        binding.commonTitleTextViewName.setText(name);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        binding.commonTitleImageViewLeft.setOnClickListener(listener);
    }

    public void setRight(String right) {
        binding.commonTitleTextViewRight.setText(right);
        binding.commonTitleTextViewRight.setVisibility(right == null || right.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        binding.commonTitleTextViewRight.setOnClickListener(listener);
    }
}
