/*
 * A status display made of an icon and a text, inflated from state_view. The XML constructor
 * applies the state_view_img and state_view_text attributes, and setImg and setText change them
 * later.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.common.R;

/**
 * des:状态View
 */
public class StateView extends LinearLayout {
    /**
     * These are public, so callers can change the views directly as well as through the setters.
     */
    public ImageView imageView;
    public TextView textView;

    /**
     * Code-only constructor: no attributes are read, so the layout's own image and text stay.
     */
    public StateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.state_view, this);
        imageView = findViewById(R.id.stateImv);
        textView = findViewById(R.id.stateTv);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.state_view, this);
        imageView = findViewById(R.id.stateImv);
        textView = findViewById(R.id.stateTv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        Drawable img = typedArray.getDrawable(R.styleable.StateView_state_view_img);
        String text = typedArray.getString(R.styleable.StateView_state_view_text);
        typedArray.recycle();
        // Missing or empty attributes leave the layout's defaults in place instead of clearing
        // them.
        if (img != null) imageView.setImageDrawable(img);
        if (!TextUtils.isEmpty(text)) textView.setText(text);
    }

    public void setImg(int drawableRes) {
        // Does nothing if the view was not found in the layout.
        if (imageView == null) return;
        imageView.setImageResource(drawableRes);
    }

    public void setText(String msg) {
        if (textView == null) return;
        textView.setText(msg);
    }

    public void setText(int resId) {
        if (textView == null) return;
        textView.setText(resId);
    }
}
