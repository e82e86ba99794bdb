/*
 * Runs the point-placing screen: on setup it attaches a FlyBiuMapFragment and forwards the point,
 * action, save, delete and config clicks to it. Leaving, whether by the back key or the left
 * button, always opens a confirmation dialog, and only that dialog's right button finishes the
 * activity.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;

public class FlyBiuActivity extends FlyBaseActivity {


    private FlyBiuMapFragment mFlyBiuMapFragment;

    @Override
    protected boolean isTask() {
        return false;
    }


    /**
     * Connect and disconnect events are ignored on this screen.
     */
    @Override
    protected void onConnect() {
    }

    @Override
    protected void onDisconnect() {
    }

    @Override
    @OnClick({R.id.fly_dji_activity_ImageView_config, R.id.fly_dji_activity_ImageView_save, R.id.fly_dji_activity_ImageView_left,
            R.id.fly_dji_activity_ImageView_del, R.id.fly_dji_activity_TextView_point, R.id.fly_dji_activity_TextView_action})
    protected void onViewClick(View view) {
        // The superclass handles the ids it binds itself. The switch then handles the six ids
        // listed in @OnClick, and any other id falls through to default.
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.fly_dji_activity_TextView_point:
                point();
                break;


            case R.id.fly_dji_activity_TextView_action:
                action();
                break;

            case R.id.fly_dji_activity_ImageView_save:
                save();
                break;

            case R.id.fly_dji_activity_ImageView_del:
                delPoint();
                break;

            case R.id.fly_dji_activity_ImageView_config:
                configPoint();
                break;

            case R.id.fly_dji_activity_ImageView_left:
                end();
                break;

            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity without confirmation.
        end();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The forwarding helpers below use this field, so they depend on initView having run
        // first.
        mFlyBiuMapFragment = new FlyBiuMapFragment();
        initMapFragment(mFlyBiuMapFragment);
    }

    private void point() {
        mFlyBiuMapFragment.point();
    }


    private void action() {
        mFlyBiuMapFragment.action();
    }

    private void save() {
        mFlyBiuMapFragment.save();
    }


    private void delPoint() {
        mFlyBiuMapFragment.delPoint();
    }

    private void configPoint() {
        mFlyBiuMapFragment.configPoint();
    }


    private void end() {

        new MyMsgDialog.Builder(this)
                .setMessgae("放弃打点，并退出")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog alertDialog) {
                        // The right button dismisses the dialog and then finishes the activity.
                        // The left button only dismisses it, which keeps the screen and its
                        // points.
                        alertDialog.dismiss();
                        finish();
                    }
                }).build().show();
    }


    @Override
    public int getContentViewId() {
        return R.layout.fly_dji_activity;
    }


}
