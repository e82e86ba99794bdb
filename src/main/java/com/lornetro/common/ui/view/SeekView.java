/*
 * A slider control that wraps a SignSeekBar whose range comes from the seek_view_max and
 * seek_view_min attributes (defaults 100 and 0). It also has minus and plus buttons that move the
 * bar by one. Progress changes go to OnSeekListener.onNum, and the end of a touch is signalled
 * through onFinish. setNum sets the progress directly.
 */
package com.lornetro.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.R;
import com.zhouyou.view.seekbar.SignSeekBar;

/**
 * des:拖拽进度条
 */
public class SeekView extends LinearLayout {
    private SignSeekBar seekBar;
    private OnSeekListener listener;

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.seek_view, this);
        seekBar = findViewById(R.id.seekBar);
        ImageView subImv = findViewById(R.id.subImv);
        ImageView addImv = findViewById(R.id.addImv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekView);
        int max = typedArray.getInteger(R.styleable.SeekView_seek_view_max, 100);
        int min = typedArray.getInteger(R.styleable.SeekView_seek_view_min, 0);
        typedArray.recycle();

        // The range is applied through the bar's config builder, and sub and add read it back with
        // getMin and getMax.
        seekBar.getConfigBuilder().max(max).min(min).build();
        seekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // fromUser is not checked, so the listener is called whatever caused the change.
                if(listener != null){
                    listener.onNum(progress);
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
                LogUtils.d("=====getProgressOnActionUp");
                if(listener != null){
                    listener.onFinish();
                }

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.d("=====getProgressOnFinally");
                if(listener != null){
                    listener.onFinish();
                }
            }
        });

        subImv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sub();
            }
        });

        addImv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });
    }

    /**
     * Steps down by one and stops at the bar's min. For example, progress 1 with min 0 gives 0,
     * and progress 0 stays at 0.
     */
    private void sub() {
        float progress = seekBar.getProgress();
        float min = seekBar.getMin();
        progress = progress - 1 <= min ? min : progress - 1;
        seekBar.setProgress(progress);
    }

    /**
     * Mirrors sub: progress 99 with max 100 gives 100, and 100 stays at 100.
     */
    private void add() {
        float progress = seekBar.getProgress();
        float max = seekBar.getMax();
        progress = progress + 1 >= max ? max : progress + 1;
        seekBar.setProgress(progress);
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.listener = listener;
    }

    public interface OnSeekListener {
        void onNum(int num);
        void onFinish();
    }

    /**
     * There is no range check here, unlike the buttons; the value goes straight to the bar.
     */
    public void setNum(int num) {
        seekBar.setProgress(num);
    }
}
