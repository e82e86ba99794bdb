/*
 * Runs a route-editing screen that holds a map fragment and a template fragment. The edit buttons
 * (point, delete, configure, save) each pass straight to the map fragment, and save also sends the
 * trimmed text of the name field. The template button and the name field use the event bus rather
 * than direct calls. It posts a FlyCenterShowEvent to open the template panel, and it fills the
 * name field from each TemplateEvent it receives. Leaving the screen, by back press or by the left
 * icon, always goes through a confirmation dialog first.
 */
package com.lornetro.msdkv4.ui.fly;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.ui.fly.FlyBiuMapFragment;
import com.lornetro.common.ui.fly.FlyBiuTemplateFragment;
import com.lornetro.msdkv4.R;
import com.lornetro.msdkv4.databinding.FlyDjiActivityBinding;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/msdkv4/FlyDjiBiuActivity")
public class FlyDjiBiuActivity extends FlyDjiActivity<FlyDjiActivityBinding> {

    /**
     * The back key does not finish the screen directly; it shows the same exit confirmation as the
     * left icon.
     */
    @Override
    public void onBackPressed() {
        end();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map fragment is created here, so it exists before any edit button can be clicked;
        // all four edit handlers call through mFlyBiuMapFragment.
        initFlyMapFragment();
        initFlyTemplateFragment();
    }

    @Override
    public void onViewClick() {
        super.onViewClick();

        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });

        binding.flyBiuControl.saveFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        binding.flyBiuControl.configFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configPoint();
            }
        });

        binding.flyBiuControl.delFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPoint();
            }
        });

        binding.flyBiuControl.pointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                point();
            }
        });

        binding.flyBiuControl.templateFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2: show the template panel
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, true));
            }
        });
    }

    /**
     * This is the only reference to the map fragment, set once in initFlyMapFragment and used by
     * point, save, delPoint and configPoint.
     */
    private FlyBiuMapFragment mFlyBiuMapFragment;

    private void initFlyMapFragment() {
        mFlyBiuMapFragment = new FlyBiuMapFragment();
        replace(R.id.mapLayout, mFlyBiuMapFragment, "");
    }

    private void initFlyTemplateFragment() {
        // The activity keeps no reference to the template fragment and never calls it directly.
        FlyBiuTemplateFragment flyBiuTemplateFragment = new FlyBiuTemplateFragment();
        replace(R.id.templateLayout, flyBiuTemplateFragment, "");
    }

    private void point() {
        mFlyBiuMapFragment.point();
    }

    private void save() {
        // The name is trimmed before saving, so "  Route A " is saved as "Route A" and a field of
        // only spaces becomes an empty string.
        mFlyBiuMapFragment.save(binding.flyBiuControl.nameEt.getText().toString().trim());
    }

    private void delPoint() {
        mFlyBiuMapFragment.delPoint();

    }

    private void configPoint() {
        mFlyBiuMapFragment.configPoint();

    }

    /**
     * Both buttons close the dialog, but only the right one also finishes the activity; the left
     * one just keeps the user on the screen.
     */
    private void end() {
        new MyMsgDialog.Builder(this)
                .setMessgae(StringUtils.getString(R.string.yusky_exit_mark))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                }).build()
                .show();
    }

    /**
     * This runs on the main thread because it writes into the name EditText; the event's template
     * supplies the task name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event) {
        binding.flyBiuControl.nameEt.setText(event.template.getTaskName());
    }

    /**
     * Returning false marks this screen as the non-task variant of the shared FlyDjiActivity base.
     */
    @Override
    protected boolean isTask() {
        return false;
    }
}
