/*
 * Hosts the waypoint-planning flight screen, with a map fragment in mapLayout and a template
 * fragment in templateLayout. Control-panel buttons forward add, delete, configure and
 * save-with-name to the map fragment. The template button only posts a FlyCenterShowEvent. A
 * TemplateEvent received on the main thread fills the name field with the template's task name.
 * Both the system back press and the inherited back action go through an exit confirmation dialog.
 * initView must run before any button click, since every point handler dereferences
 * mFlyBiuMapFragment.
 */
package com.lornetro.box.ui.fly;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.box.R;
import com.lornetro.box.databinding.BoxActivityBinding;
import com.lornetro.common.event.FlyCenterShowEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.ui.fly.FlyBiuMapFragment;
import com.lornetro.common.ui.fly.FlyBiuTemplateFragment;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyBoxBiuActivity extends FlyBoxActivity<BoxActivityBinding> {

    /**
     * 飞行地图
     */
    private FlyBiuMapFragment mFlyBiuMapFragment;

    @Override
    protected boolean isTask() {
        // Returns false to mark the non-task flight screen; FlyBoxAdapter starts
        // FlyBoxTaskActivity instead when its task flag is set.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the screen closes only after the user confirms in end().
        end();
    }

    @Override
    protected void back() {
        end();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The map fragment is created here, before any control-panel click can reach point, save,
        // delete or configure, which all use it.
        super.initView(savedInstanceState);
        initFlyMapFragment();
        initFlyTemplateFragment();
    }

    @Override
    public void onViewClick() {
        // Keeps the base class's click handlers, then adds those of the waypoint control panel.
        super.onViewClick();
        binding.flyBiuControl.saveFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        binding.flyBiuControl.configFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                configPoint();
            }
        });
        binding.flyBiuControl.delFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPoint();
            }
        });
        binding.flyBiuControl.pointFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                point();
            }
        });
        binding.flyBiuControl.templateFlyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The template panel is requested through the event bus with TEMPLATE and true;
                // this activity holds no reference to the template fragment.
                MyEventBus.post(new FlyCenterShowEvent(FlyCenterShowEvent.TEMPLATE, true));
            }
        });
    }

    /**
     * 初始化飞行规划地图
     */
    private void initFlyMapFragment() {
        mFlyBiuMapFragment = new FlyBiuMapFragment();
        // Kept in a field because each point and save handler forwards to it.
        replace(R.id.mapLayout, mFlyBiuMapFragment, "");
    }

    /**
     * 初始化模板规划
     */
    private void initFlyTemplateFragment() {
        // No reference is kept to this fragment.
        replace(R.id.templateLayout, new FlyBiuTemplateFragment(), "");
    }

    /**
     * 添加航点
     */
    private void point() {
        mFlyBiuMapFragment.point();
    }

    /**
     * 保存航点
     */
    private void save() {
        // The name is trimmed, so surrounding spaces are dropped; an empty name is passed on as is
        // and left to the map fragment.
        mFlyBiuMapFragment.save(binding.flyBiuControl.nameEt.getText().toString().trim());
    }

    /**
     * 删除航点
     */
    private void delPoint() {
        mFlyBiuMapFragment.delPoint();
    }

    /**
     * 配置航点
     */
    private void configPoint() {
        mFlyBiuMapFragment.configPoint();
    }

    /**
     * 结束
     */
    private void end() {
        // The left button only dismisses and stays; the right one dismisses before finishing, so
        // the dialog is not left on a finishing activity.
        new MyMsgDialog.Builder(this).setMessgae(StringUtils.getString(R.string.yusky_exit_mark)).setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
            @Override
            public void left(BaseAlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void right(BaseAlertDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }).build().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent templateEvent) {
        // A later save uses this task name unless the user edits the field first.
        binding.flyBiuControl.nameEt.setText(templateEvent.template.getTaskName());
    }
}
