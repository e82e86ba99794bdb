/*
 * A text view that works as an on/off switch by showing one of two icons in its right-hand
 * compound drawable slot. Every constructor calls init, so a new view starts unchecked with the
 * closed icon, and setChecked keeps the flag and the icon in step.
 */
package com.lornetro.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lornetro.box.R;

public class SwitchView extends AppCompatTextView {
    private boolean isChecked = false;

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // Only the right slot gets an icon; passing 0 clears the left, top and bottom slots.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, isChecked ? R.mipmap.box_icon_switch_open : R.mipmap.box_icon_switch_close, 0);
    }

    private void init() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.box_icon_switch_close, 0);
    }
}
