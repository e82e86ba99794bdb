/*
 * Dialog for editing a shared speed and height across a list of Points, which are changed in
 * place. Two checkboxes set each point's flag and two seek bars set each point's value, applied to
 * every point in the list. Speed changes also post FlyPointUpdateEvent; height changes post
 * nothing. The initial state is read from the first point, or from defaults when the list is
 * empty.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.FlyPointUpdateEvent;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyEventBus;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.List;

public class FlyUnifySettingsDialog extends BaseDialog {

    private CheckBox mUnifyHighCheckBox,mUnifySpeedCheckBox;
    private SignSeekBar mUnifyHighSeekBar,mUnifySpeedSeekBar;
    private ImageView mCloseImv;

    /**
     * points must be non-null, because isEmpty is called on it below. The list is not stored in a
     * field; the listeners capture it and edit the caller's Point objects directly.
     */
    public FlyUnifySettingsDialog(Context context,List<Point> points) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.fly_unify_settings_dialog,null);
        setContentView(view,
                (int)mContext.getResources().getDimension(R.dimen.d1200),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        mUnifyHighCheckBox = findViewById(R.id.fly_unify_settings_dialog_CheckBox_unifyHigh);
        mUnifySpeedCheckBox = findViewById(R.id.fly_unify_settings_dialog_CheckBox_unifySpeed);
        mUnifyHighSeekBar = findViewById(R.id.fly_unify_settings_dialog_SignSeekBar_unifyHigh);
        mUnifySpeedSeekBar = findViewById(R.id.fly_unify_settings_dialog_SignSeekBar_unifySpeed);
        mCloseImv = (ImageView)view.findViewById(R.id.common_dialog_ImageView_close);
        mCloseImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only the unit label is configured here; range settings come from elsewhere.
        mUnifySpeedSeekBar
                .getConfigBuilder()
                .setUnit("m/s")
                .build();
        mUnifySpeedSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float fraction, boolean fromUser) {
                // Runs on every progress change, whether from the user or not, and applies the
                // value to every point before the update event is posted.
                setUnifySpeed(points,progress);
                MyEventBus.post(new FlyPointUpdateEvent());
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float fraction) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float fraction, boolean fromUser) {

            }
        });

        mUnifyHighSeekBar
                .getConfigBuilder()
                .setUnit("m")
                .build();
        mUnifyHighSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float fraction, boolean fromUser) {
                // Unlike speed, a height change posts no FlyPointUpdateEvent.
                setUnifyHigh(points,progress);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float fraction) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float fraction, boolean fromUser) {

            }
        });

        mUnifySpeedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setUnifySpeedEnable(points,checked);
                MyEventBus.post(new FlyPointUpdateEvent());
            }
        });
        mUnifyHighCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                setUnifyHighEnable(points,checked);
            }
        });

        // The first point is the source of the initial values. An empty list gives 8, 50 and both
        // flags off.
        float unifySpeed = points.isEmpty() ? 8 : points.get(0).getUnifySpeed();
        int unifyHigh = points.isEmpty() ? 50 : points.get(0).getUnifyHigh();
        boolean unifySpeedEnable = points.isEmpty() ? false : points.get(0).isUnifySpeed();
        boolean unifyHighEnable = points.isEmpty() ? false : points.get(0).isUnifyHigh();

        // These setters run after the listeners are attached. For example, if the first point's
        // speed flag is true, setChecked(true) changes the box from unchecked, fires its listener,
        // writes true to every point and posts an update event.
        mUnifySpeedSeekBar.setProgress(unifySpeed);
        mUnifyHighSeekBar.setProgress(unifyHigh);
        mUnifySpeedCheckBox.setChecked(unifySpeedEnable);
        mUnifyHighCheckBox.setChecked(unifyHighEnable);
    }

    /**
     * 统一速度
     * @param points 点
     * @param unifySpeed 统一速度
     */
    private void setUnifySpeed(List<Point> points, int unifySpeed){
        // Point's setUnifySpeed is called here with an int value and in setUnifySpeedEnable with a
        // boolean; the early return just skips the loop for an empty list.
        if (points.isEmpty()){
            return;
        }
        for (Point point : points){
            point.setUnifySpeed(unifySpeed);
        }
    }

    /**
     * 统一高度
     * @param points 点
     * @param unifyHigh 统一高度
     */
    private void setUnifyHigh(List<Point> points, int unifyHigh){
        if (points.isEmpty()){
            return;
        }
        for (Point point : points){
            point.setUnifyHigh(unifyHigh);
        }
    }

    /**
     * 统一速度
     * @param points 点
     * @param unifySpeed 统一速度
     */
    private void setUnifySpeedEnable(List<Point> points, boolean unifySpeed){
        if (points.isEmpty()){
            return;
        }
        for (Point point : points){
            point.setUnifySpeed(unifySpeed);
        }
    }

    /**
     * 统一高度
     * @param points 点
     * @param unifyHigh 统一高度
     */
    private void setUnifyHighEnable(List<Point> points, boolean unifyHigh){
        if (points.isEmpty()){
            return;
        }
        for (Point point : points){
            point.setUnifyHigh(unifyHigh);
        }
    }

    /**
     * setPoints must be called with a non-null list before build, because the constructor reads it
     * straight away.
     */
    public static class Builder {
        public Context context;
        public List<Point> points;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPoints(List<Point> points){
            this.points = points;
            return this;
        }

        public FlyUnifySettingsDialog build() {
            return new FlyUnifySettingsDialog(context,points);
        }
    }
}
