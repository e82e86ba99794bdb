/*
 * Filters what the user types into one EditText: afterTextChanged runs the text through filter,
 * writes the result back when it differs, and hands the result to the listener. The Builder
 * gathers the settings and copies them into a watcher whose constructor has already attached it to
 * the EditText, so the rules apply from the next edit on and text already present is not filtered.
 * In number mode digits pass, a minus only as first character when minValue is negative, and one
 * dot only after another character unless integer is set.
 */
package com.yz.base.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an EditText and keeps its text within the rules set on the Builder: at most maxLenth
 * characters, and with setNumber only a number (whole with setInteger) no larger than maxValue.
 * Characters that break a rule are taken back out; the listener then gets the text. A value below
 * minValue is left for the user to finish typing and reported as it is.
 */
public class MyFilterTextWatcher implements TextWatcher {

    public interface MyTextWatcherListener {
        void afterTextChanged(String s);
    }

    private final EditText editText;
    private int maxLenth = Integer.MAX_VALUE;
    private boolean number;
    private boolean integer;
    private Double maxValue;
    private Double minValue;
    private MyTextWatcherListener listener;
    /**
     * True while the watcher writes filtered text back, so the afterTextChanged that this setText
     * raises in turn returns at once.
     */
    private boolean changing;

    public MyFilterTextWatcher(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    /**
     * Changes the limit on a watcher already built; it applies from the next edit.
     */
    public void setMaxLenth(int maxLenth) {
        this.maxLenth = maxLenth;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changing) {
            return;
        }
        String text = s.toString();
        String filtered = filter(text);
        if (!filtered.equals(text)) {
            changing = true;
            editText.setText(filtered);
            // Places the cursor after the last kept character.
            editText.setSelection(filtered.length());
            changing = false;
        }
        // The listener gets the filtered text whether or not it had to be changed.
        if (listener != null) {
            listener.afterTextChanged(filtered);
        }
    }

    private String filter(String text) {
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (number) {
                // The minus is kept only as the first kept character: with minValue -10, "-5"
                // stays and "5-" becomes "5".
                if (c == '-' && sb.length() == 0 && minValue != null && minValue < 0) {
                    sb.append(c);
                    continue;
                }
                // Because sb must already hold a character, a leading dot is dropped, and "12.3.4"
                // becomes "12.34" as the second dot is skipped.
                if (c == '.' && !integer && !dot && sb.length() > 0) {
                    dot = true;
                    sb.append(c);
                    continue;
                }
                if (c < '0' || c > '9') {
                    continue;
                }
            }
            sb.append(c);
        }
        // Length is cut before the value check, so with maxLenth 3 "1234" becomes "123" and only
        // then is compared with maxValue.
        String result = sb.length() > maxLenth ? sb.substring(0, maxLenth) : sb.toString();
        // A lone minus is left alone. With maxValue 100, "150" becomes "100" when integer is set
        // and "100.0" otherwise, as String.valueOf prints the double.
        if (number && maxValue != null && !result.isEmpty() && !"-".equals(result)) {
            try {
                if (Double.parseDouble(result) > maxValue) {
                    result = integer ? String.valueOf(maxValue.longValue()) : String.valueOf(maxValue);
                }
            } catch (NumberFormatException ignored) {
                // a lone "." stays until the user types on
            }
        }
        return result;
    }

    public static class Builder {
        private EditText editText;
        private int maxLenth = Integer.MAX_VALUE;
        private boolean number;
        private boolean integer;
        private Double maxValue;
        private Double minValue;
        private MyTextWatcherListener listener;

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setMaxLenth(int maxLenth) {
            this.maxLenth = maxLenth;
            return this;
        }

        public Builder setNumber(boolean number) {
            this.number = number;
            return this;
        }

        public Builder setInteger(boolean integer) {
            this.integer = integer;
            return this;
        }

        public Builder setMaxValue(double maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(double minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setTextWatcherlistener(MyTextWatcherListener listener) {
            this.listener = listener;
            return this;
        }

        public MyFilterTextWatcher build() {
            MyFilterTextWatcher watcher = new MyFilterTextWatcher(editText);
            watcher.maxLenth = maxLenth;
            watcher.number = number;
            watcher.integer = integer;
            watcher.maxValue = maxValue;
            watcher.minValue = minValue;
            watcher.listener = listener;
            return watcher;
        }
    }
}
