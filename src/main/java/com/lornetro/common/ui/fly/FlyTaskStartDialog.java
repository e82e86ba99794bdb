/*
 * Confirmation dialog shown before a flight task starts. setTemplate fills in take-off height,
 * return height, end action and lost-link action from the template. If the end action is not
 * return-home or the lost-link action is not 0, a checkbox appears that must be ticked before
 * Start dismisses the dialog and calls the listener.
 */
package com.lornetro.common.ui.fly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.FlyTaskStartDialogBinding;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyToastHelper;

public class FlyTaskStartDialog extends BaseDialog<FlyTaskStartDialogBinding> {

    private OnStartListener listener;
    private PlanLineDataPB.PlanLineData planLineData;

    public FlyTaskStartDialog(Context context) {
        super(context);
        // Dialog width is three fifths of the screen, e.g. 1080 * 3 / 5 = 648 px; it cannot be
        // cancelled, so only the close button or Start closes it.
        setContentView(ScreenUtils.getScreenWidth() * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
    }

    public FlyTaskStartDialog setListener(OnStartListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Must be called before Start is pressed, because the click handler reads planLineData through
     * isGOHOME and isEXECUTE.
     */
    public FlyTaskStartDialog setTemplate(Template template) {
        this.planLineData = template.getPlanLineData();

        // Take-off height is the first point's height, or 1.2 when the template has no points.
        binding.startHeightTv.setText(StringUtils.getString(R.string.yusky_take_off_height) + " : " + (CollectionUtils.isEmpty(template.getPoints()) ? 1.2 : template.getPoints().get(0).getHeight()) + StringUtils.getString(R.string.yusky_meter));
        binding.gohomeHeightTv.setText(StringUtils.getString(R.string.yusky_gohome_height) + " : " + planLineData.getHomeHeight() + StringUtils.getString(R.string.yusky_meter));

        binding.endActionTv.setText(StringUtils.getString(R.string.yusky_end_option) + " : " + Template.getEndActionStr(planLineData.getFinishedAction()));
        binding.lostActionTv.setText(StringUtils.getString(R.string.yusky_lost_option) + " : " + Template.getLostActionStr(planLineData.getLoseAction()));

        // Each checkbox is shown only when its action needs confirmation, and the Start handler
        // checks the same conditions.
        binding.endActionCheckBox.setVisibility(isGOHOME() ? View.GONE : View.VISIBLE);
        binding.lostActionCheckBox.setVisibility(isEXECUTE() ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isGOHOME() && !binding.endActionCheckBox.isChecked()) {
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_end_option_limit));
                    return;
                }
                if(!isEXECUTE() && !binding.lostActionCheckBox.isChecked()) {
                    MyToastHelper.info(StringUtils.getString(R.string.yusky_lost_option_limit));
                    return;
                }
                // The dialog is dismissed before the listener runs.
                dismiss();
                if(listener != null) {
                    listener.onStart();
                }

            }
        });
    }

    private boolean isGOHOME() {
        return planLineData.getFinishedAction() == Template.END_ACTION_GOHOME;
    }

    private boolean isEXECUTE() {
        return planLineData.getLoseAction() == 0;
    }

    public interface OnStartListener {
        void onStart();
    }
}
