/*
 * Switches a password field between masked and plain text and swaps the eye icon to match.
 */
package com.lornetro.common.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornetro.common.R;

public class MyEyeUtils {

    public static void changeEye(boolean isHide, EditText editText, ImageView ivEye) {
        if (isHide) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.user_icon_eye_close);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.user_icon_eye_open);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        editText.setSelection(editText.length());
    }
}
