/*
 * Shows a fixed summary of one flight task in a dialog. The constructor inflates the layout at
 * five sixths of the screen width, finds the value views and makes the close icon dismiss the
 * dialog. setTask then fills those views from a Task, and can be called again to replace the
 * values. The nested Builder keeps a context and a task, and build() creates the dialog and
 * applies that task once. Cancelling is turned off, so the close icon is the dialog's own way to
 * dismiss itself.
 */
package com.lornetro.yusky.ui.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.utils.MyTimeUtils;
import com.yz.base.ui.base.BaseDialog;

/**
 * 飞行记录详细信息弹窗
 */
public class RecordDetailsDialog extends BaseDialog {


    private TextView mNameTv;
    private TextView mUavTv;
    private TextView mStartTv;
    private TextView mEndTv;
    private TextView mTotalTv;
    private TextView mKmTv;
    private TextView mMaxSpeedTv;
    private TextView mMeanSpeedTv;
    private ImageView mCloseImv;

    /* ********************************************************************************************
     * 初始化布局
     * *******************************************************************************************/


    public RecordDetailsDialog(Context context) {
        super(context);
        // Inflated with a null parent, so the root's layout params are not used; the size comes
        // only from the setContentView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.record_details_dialog, null);
        // Multiplying before dividing keeps the integer math exact enough, e.g. a 1080 px wide
        // screen gives 1080 * 5 / 6 = 900 px; the height wraps the content.
        setContentView(
                view,
                ScreenUtils.getScreenWidth() * 5 / 6,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With cancelling off, the close icon below is what dismisses the dialog.
        setCancelable(false);

        mNameTv = view.findViewById(R.id.record_details_dialog_TextView_name);
        mUavTv = view.findViewById(R.id.record_details_dialog_TextView_uav);
        mStartTv = view.findViewById(R.id.record_details_dialog_TextView_start_time);
        mEndTv = view.findViewById(R.id.record_details_dialog_TextView_end_time);
        mTotalTv = view.findViewById(R.id.record_details_dialog_TextView_total);
        mKmTv = view.findViewById(R.id.record_details_dialog_TextView_km);
        mMaxSpeedTv = view.findViewById(R.id.record_details_dialog_TextView_max_speed);
        mMeanSpeedTv = view.findViewById(R.id.record_details_dialog_TextView_mean_speed);
        mCloseImv = view.findViewById(R.id.common_dialog_ImageView_close);

        mCloseImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /* ********************************************************************************************
     * 显示
     * *******************************************************************************************/


    @Override
    public void show() {
        super.show();
    }

    /* ********************************************************************************************
     * 显示数据
     * *******************************************************************************************/

    /**
     * 设置任务数据
     */
    public void setTask(Task task) {
        // The task must not be null, since every line here dereferences it.
        mNameTv.setText(task.getTaskName());
        mUavTv.setText(task.getUavName());
        // Start and end are treated as epoch milliseconds and printed with TimeUtils' default
        // date-time pattern.
        mStartTv.setText(TimeUtils.millis2String(task.getStartTime()));
        mEndTv.setText(TimeUtils.millis2String(task.getEndTime()));
        mTotalTv.setText(MyTimeUtils.secToTime(task.getFlightDuration()));
        // Mileage is divided by 1000 for km, e.g. 2500 shows as "2.5km". Both ternary branches are
        // promoted to one floating type, so a zero mileage still prints as "0.0km" rather than
        // "0km".
        mKmTv.setText((task.getFlightMileage() != 0 ? task.getFlightMileage() / 1000f : 0) + "km");
        // Speeds are printed as stored, followed only by "/s".
        mMaxSpeedTv.setText(task.getMaxSpeed() + "/s");
        mMeanSpeedTv.setText(task.getAveSpeed() + "/s");
    }

    /* ********************************************************************************************
     * 构造模式
     * *******************************************************************************************/


    public static class Builder {

        public Context context;
        public Task task;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTask(Task task) {
            this.task = task;
            return this;
        }

        /**
         * Applies the stored task; setTask(Task) must have been called with a non-null task before
         * build(), or setTask on the dialog fails on the first getter.
         */
        private void construct(final RecordDetailsDialog dialog) {
            dialog.setTask(task);
        }

        public RecordDetailsDialog build() {
            RecordDetailsDialog dialog = new RecordDetailsDialog(context);
            construct(dialog);
            return dialog;
        }
    }
}
