/*
 * A numeric input row that holds an integer within a min/max range read from XML attributes, with
 * buttons that step the value by 10 or 100. The value lives only as text in contentEt: the buttons
 * and setNum write text there, and the text watcher built in the constructor parses it and passes
 * it to OnNumListener. The range is given to the watcher and is also enforced by clamping in sub,
 * add and setNum.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.common.R;
import com.yz.base.utils.MyFilterTextWatcher;

/**
 * des:数字输入框
 */
public class NumView extends LinearLayout {
    /**
     * Holds the current value as text; every method reads or writes it here instead of keeping a
     * separate int.
     */
    private EditText contentEt;

    private OnNumListener listener;

    /**
     * Bounds from num_view_max and num_view_min, defaulting to 1500 and -1500 when the attributes
     * are absent; they do not change after construction.
     */
    private int max;
    private int min;

    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.num_view, this);

        TextView subHundredTv = findViewById(R.id.subHundredTv);
        TextView subTenTv = findViewById(R.id.subTenTv);
        TextView addHundredTv = findViewById(R.id.addHundredTv);
        TextView addTenTv = findViewById(R.id.addTenTv);
        contentEt = findViewById(R.id.contentEt);
        contentEt.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumView);
        max = typedArray.getInteger(R.styleable.NumView_num_view_max, 1500);
        min = typedArray.getInteger(R.styleable.NumView_num_view_min, -1500);
        typedArray.recycle();

        new MyFilterTextWatcher.Builder()
                .setNumber(true)
                .setInteger(true)
                .setMaxValue(max)
                .setMinValue(min)
                .setEditText(contentEt)
                .setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        // An emptied field is refilled with min instead of being reported, so the
                        // listener only receives parsed numbers.
                        if (TextUtils.isEmpty(s)) {
                            contentEt.setText(min + "");
                        } else {
                            if (listener != null) {
                                listener.onNum(Integer.parseInt(s));
                            }
                        }
                    }
                }).build();

        subHundredTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // sub adds its step, so a negative step lowers the value; sub clamps only against
                // min.
                sub(-100);
            }
        });

        subTenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sub(-10);
            }
        });

        addHundredTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                add(100);
            }
        });

        addTenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                add(10);
            }
        });
    }

    /**
     * Empty text counts as 0. For example, with text "-1450" and min -1500, sub(-100) gives -1550,
     * which is clamped to -1500.
     */
    private void sub(int numStep) {
        String numStr = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            numStr = "0";
        }
        int num = Integer.parseInt(numStr) + numStep;
        num = num < min ? min : num;
        contentEt.setText(num + "");
    }

    private void add(int numStep) {
        String numStr = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            numStr = "0";
        }
        int num = Integer.parseInt(numStr) + numStep;
        // Only max is checked here because add is called with positive steps; for example, text
        // "1450" plus 100 gives 1550, which becomes 1500 at the default max.
        num = num > max ? max : num;
        contentEt.setText(num + "");
    }

    public void setOnNumListener(OnNumListener listener) {
        this.listener = listener;
    }

    public interface OnNumListener {
        void onNum(int num);
    }

    /**
     * Clamps into [min, max] before writing; for example, setNum(2000) with the default max writes
     * 1500. All three branches end in the same setText.
     */
    public void setNum(int num) {
        if (num < min) {
            num = min;
            contentEt.setText(num + "");
        } else if (num > max) {
            num = max;
            contentEt.setText(num + "");
        } else {
            contentEt.setText(num + "");
        }
    }
}
