/*
 * Drives the home page's third-party streaming task card. During setup it asks the server for the
 * current task through now(). Every server reply goes through updateThirdView, which stores the
 * task in mTask and switches the card between its idle and running states. Tapping the card opens
 * ThirdTaskDialog to create a task when mTask is null, and otherwise opens a confirmation dialog
 * to end it. While a task exists, its push URL can be copied to the clipboard and the share button
 * passes the task to MyShare.
 */
package com.lornetro.common.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APITask;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.databinding.ThirdModeFragmentBinding;
import com.lornetro.common.entity.Task;
import com.lornetro.common.utils.MyShare;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyToastHelper;

/**
 * 首页第三方模式
 */
public class ThirdModeFragment extends BaseFragment<ThirdModeFragmentBinding> {
    /**
     * Created in initView; the share click listener depends on it.
     */
    private MyShare mShare;
    /**
     * The current task from the server, or null when none is running. Whether it is null decides
     * if a tap on the card starts or ends a task.
     */
    private Task mTask;

    @Override
    public void onViewClick() {
        binding.thirdTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTask == null) {
                    start();
                } else {
                    end();
                }
            }
        });

        //推流地址复制
        binding.thirdUrlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task with no push URL gets the error toast instead of an empty clipboard
                // entry.
                if (mTask != null && !TextUtils.isEmpty(mTask.getPushUrl())) {
                    try {
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(mActivity
                                .CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData clip = ClipData.newPlainText("Label", mTask.getPushUrl());
                        cm.setPrimaryClip(clip);
                        MyToastHelper.success(StringUtils.getString(R.string.yusky_copy_success));
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_copy_failure));
                    }
                } else {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_pushurl_error));
                }
            }
        });

        //分享
        binding.shareImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateThirdView shows this button only while a task is set.
                mShare.popShare(mTask);
            }
        });
    }

    /**
     * 开始任务
     */
    private void start() {
        // The dialog stays open while validation fails. Only a non-empty name and a positive
        // duration dismiss it and send the start request.
        new ThirdTaskDialog
                .Builder(mActivity)
                .setTitle(StringUtils.getString(R.string.yusky_task_info)).setMyAlertDialogListener(new
                BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        // Clears any loading indicator before closing, so cancelling does not
                        // leave a spinner on screen.
                        dismissLoading();
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        ThirdTaskDialog thirdTaskDialog = (ThirdTaskDialog) dialog;
                        String taskName = thirdTaskDialog.getTaskName();
                        int effectiveDuration = thirdTaskDialog.getEffectiveDuration();
                        if (TextUtils.isEmpty(taskName)) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                            return;
                        }
                        // The dialog's duration stays 0 until a value is picked from its list, so
                        // an untouched selector is rejected here.
                        if (effectiveDuration <= 0) {
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_effective_null));
                            return;
                        }
                        dialog.dismiss();
                        Task task = new Task();
                        task.setTaskName(taskName);
                        // Owner fields come from the cached user.
                        task.setUserId(CommonCache.getUser().getUserId());
                        task.setUserName(CommonCache.getUser().getUserName());
                        task.setEffectiveDuration(effectiveDuration);
                        // The request handle is kept in the inherited mRequest field. On success,
                        // the task returned by the server becomes mTask, not the locally built
                        // one.
                        mRequest = APITask.startThird(task, new MyResultListener<Task>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(Task data) {
                                updateThirdView(data);
                            }

                            @Override
                            public void onFailure(String failure) {
                                MyToastHelper.warning(failure);
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * 结束任务
     */
    private void end() {
        new MyMsgDialog
                .Builder(mActivity)
                .setMessgae(StringUtils.getString(R.string.yusky_end_task))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        // onSuccess does nothing because onFinished resets the view. The card
                        // therefore returns to its idle state whether ending succeeded or failed;
                        // a failure only adds a warning toast.
                        mRequest = APITask.end(mTask, new MyResultListener<String>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                                updateThirdView(null);
                            }

                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFailure(String failure) {
                                MyToastHelper.warning(failure);
                            }
                        });
                    }
                })
                .build().show();
    }

    /**
     * 检查显示任务信息
     */
    private void now() {
        // Called once from initView so the card shows a task already running on the server. A null
        // task shows the idle state.
        mRequest = APITask.now(new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task data) {
                updateThirdView(data);
            }

            @Override
            public void onFailure(String failure) {
                MyToastHelper.warning(failure);
            }
        });
    }

    /**
     * 更新任务信息
     */
    private void updateThirdView(Task task) {
        // This is the single place that keeps mTask and the card in step. Passing null gives the
        // idle card: start text, a not-started name, and the share button, duration and URL
        // hidden.
        mTask = task;
        binding.thirdTaskTv.setText(StringUtils.getString(task == null ? R.string.yusky_start_task : R.string
                .yusky_end_task));
        binding.thirdNameTv.setText(task == null ? StringUtils.getString(R.string.yusky_task_not_start) : task
                .getTaskName());
        binding.thirdTimeTv.setText(task == null ? "UNKOWN" : task.getEffectiveDurationStr());
        binding.shareImv.setVisibility(task == null ? View.GONE : View.VISIBLE);
        binding.thirdTimeTv.setVisibility(task == null ? View.GONE : View.VISIBLE);
        binding.thirdUrlTv.setVisibility(task != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(Bundle bundle) {
        mShare = new MyShare(mActivity, 2);
        // Fetches the current task so the card reflects server state each time the view is set up.
        now();
        // Loads the background image into the card with 10 as the corner value.
        new MyGlideHelper.Builder().setView(binding.thirdTaskImv).setObject(R.mipmap.main_icon_dji_task_bg)
                .setCorner(10).build().into();
    }
}
