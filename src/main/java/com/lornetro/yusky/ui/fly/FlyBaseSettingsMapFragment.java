/*
 * Keeps a map fragment's waypoint route as a Task and writes the inherited point lists into the
 * task's plan line, which save sends off as a remote template. Settings that apply to the whole
 * route, such as return height and end action, are written to every point and then reported
 * through callbackDate. callbackDate posts a summary of time, distance, return height and end
 * action to a single registered listener on the main thread. The point limit is 99 unless the
 * logged-in account provides a nonzero value.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.ui.base.BasePointFragment;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class FlyBaseSettingsMapFragment extends BasePointFragment {
    /**
     * Default point cap, used when the account gives no nonzero limit.
     */
    private static final int MAX_POINT_COUNT = 99;
    private OnCallbackListener mListener;
    /**
     * A single Task instance is shared by getTask and save. Its id later decides whether save
     * creates or updates.
     */
    private Task mTask = new Task();
    private int maxPointCount = MAX_POINT_COUNT;
    private static final int MAX_POLYGON_POINT_COUNT = 4;

    /**
     * Rebuilds the plan line on every call as one JSON array: all route points first, then the
     * interest points. It returns the same mTask instance, so callers see and change shared state.
     */
    public Task getTask() {
        List<Object> points = new ArrayList<>();
        points.addAll(mPoints);
        points.addAll(mInterests);
        mTask.setPlanLine(new Gson().toJson(points));
        return mTask;
    }

    public void setOnCallbackListener(OnCallbackListener listener) {
        mListener = listener;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A limit of 0 from the account is treated as unset, which keeps the default of 99.
        if (MyApplication.mAccount != null && MyApplication.mAccount.getVipTrackPointNum() != 0) {
            maxPointCount = MyApplication.mAccount.getVipTrackPointNum();
        }
    }

    /**
     * 保存模板
     */
    public void save() {
        // Type 0 templates are refused with a warning before any other check.
        if (mTask.getType() == 0) {
            MyToastHelper.warning("系统模板无法修改保存");
            return;
        }
        if (mPoints.isEmpty()) {
            MyToastHelper.warning("航点不能为空");
            return;
        }
        // Only the first point's end action is checked. This relies on setEndAction writing the
        // same value to every point.
        if (mPoints.get(0).getEndAction() == 0) {
            MyToastHelper.warning("结束选项不能为空");
            return;
        }
        // Serialized the same way as in getTask, with points before interests.
        List<Object> points = new ArrayList<>();
        points.addAll(mPoints);
        points.addAll(mInterests);

        mTask.setPlanLine(new Gson().toJson(points));
        new FlyTemplateSaveDialog.Builder(mActivity)
                .setTask(mTask)
                .setRight("保存")
                .setTitle("保存模板")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog alertDialog) {
                        // Returns without dismissing, so the dialog stays open for a name to be
                        // entered. The name is read from the same mTask that was handed to the
                        // dialog.
                        if (TextUtils.isEmpty(mTask.getTaskName())) {
                            MyToastHelper.warning("模板名称不能为空");
                            return;
                        }
                        alertDialog.dismiss();
                        // Loading is shown on start and hidden on finish. On success only a toast
                        // is shown.
                        MyResultListener<Task> listener = new MyResultListener<Task>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(Task task) {
                                MyToastHelper.success("保存成功");
                            }

                            @Override
                            public void onFailure(String message) {
                                MyToastHelper.error(message);
                            }
                        };
                        // An id of 0 creates a new template through saveTemplate. Any other id
                        // updates the existing one.
                        if (mTask.getId() == 0) {
                            APITask.saveTemplate(mTask, listener);
                        } else {
                            APITask.updateTemplate(mTask, listener);
                        }

                    }
                }).build().show();
    }

    /**
     * 设置返航高度
     *
     * @param value m
     */
    public void setGohomeHigh(final int value) {

        if (mPoints.isEmpty()) {
            return;
        }

        // Compares against the first point only and skips the callback when it already matches.
        // This assumes every point shares the height, which the loop below ensures.
        if (mPoints.get(0).getGoHomeHigh() == value) {
            return;
        }

        for (Point point : mPoints) {
            point.setGoHomeHigh(value);
        }

        callbackDate();

    }


    public void setEndAction(final int endAction) {

        if (mPoints.isEmpty()) {
            return;
        }

        // Unlike setGohomeHigh, there is no unchanged-value check, so listeners are notified even
        // when the action is the same.
        for (Point point : mPoints) {
            point.setEndAction(endAction);
        }

        callbackDate();
    }

    public boolean isEmpty() {
        return mPoints.isEmpty();
    }


    public int getPointCount() {
        return mPoints.size();
    }

    public int getMaxPointCount() {
        return maxPointCount;
    }

    public void callbackDate() {
        // Posts to the main thread, so mPoints and mListener are read when the task runs, not when
        // it is posted. Several quick calls each post a task, and all of them use the latest
        // points.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }

                int n = mPoints.size();

                // 航线总长度
                double distance = 0;
                // Sums the legs between consecutive points in list order. For example, legs of 30
                // and 60 give a distance of 90. With one point or none, the distance stays 0.
                if (n > 1) {
                    for (int i = 0; i < n - 1; i++) {
                        Point p1 = mPoints.get(i);
                        Point p2 = mPoints.get(i + 1);
                        distance += MyGPSUtils.distance(p1.getLng(), p1.getLat(), p2.getLng(), p2.getLat());
                    }
                }

                // 速度
                int sumSpeed = 0;
                for (int i = 0; i < n; i++) {
                    Point p = mPoints.get(i);
                    // A point marked for unified speed contributes its unified speed instead of
                    // its own. For example, speeds of 4, 6 and 8 sum to 18.
                    int currentSpeed = p.isUnifySpeed() ? p.getUnifySpeed() : p.getSpeed();
                    sumSpeed += currentSpeed;
                }


                // 耗时
                double disTime = distance;
                // With fewer than two points, time stays 0.
                double time = 0;
                if (n > 1) {
                    // The average is a double quotient, so speeds 5 and 6 give 5.5. If it comes
                    // out 0, the double division gives Infinity, or NaN when distance is also 0.
                    // The long cast below then turns these into Long.MAX_VALUE or 0.
                    double averageTemp = (double) sumSpeed / n;
                    time = disTime / averageTemp;
                }


                // 返航高度与结束动作
                int goHomeHigh = n > 0 ? mPoints.get(0).getGoHomeHigh() : 50;
                int endAction = n > 0 ? mPoints.get(0).getEndAction() : Point.ACTION_GOHOME;

                // Time is truncated toward zero. For example, 90 / (18 / 3) = 15.0 becomes 15.
                mListener.onCallback((long) time, distance, goHomeHigh, endAction);
            }
        });

    }


    public interface OnCallbackListener {
        void onCallback(long time, double distance, int goHomeHigh, int endAction);
    }

    /**
     * A fixed value of 4, unaffected by the account limit that changes maxPointCount.
     */
    public int getMaxPolygonPointCount() {
        return MAX_POLYGON_POINT_COUNT;
    }
}
