/*
 * Toggles whether a password field shows its text and swaps the eye icon to match.
 */
package com.lornetro.yusky.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornetro.yusky.R;

public class MyEyeUtils {

    /**
     * isEyeOpen is the state before the tap: true masks the text and shows the closed eye, while
     * false reveals the text and shows the open eye.
     */
    public static void changeEye(boolean isEyeOpen, EditText editText, ImageView ivEye) {
        if (isEyeOpen) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.user_icon_eye_close);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.user_icon_eye_open);
        }
        //光标放到最右侧
        editText.setSelection(editText.length());
    }
}
