/*
 * Drives a flight task's lifecycle on the server through APIFly and, on DJI RC devices, controls
 * it from a global floating window. now() asks the server for a running task and lets the user
 * continue it or end it and start a new one. start() builds a Task from cached user and UAV data,
 * optionally after a naming dialog, and stores the result in the FlightInfo from getFlightInfo().
 * The float window's buttons post FloatViewControlEvent codes, and a main-thread subscriber routes
 * them to end, rtmp, device, remote and share. The task in FlightInfo, isRemoteControl and
 * isDeviceLive are the shared state, and the float methods do nothing until initFloatWindow has
 * built the window.
 */
package com.lornetro.common.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.StringUtils;
import com.king.zxing.util.CodeUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIFly;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.ShareToken;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TaskNameMode;
import com.lornetro.common.event.FloatViewControlEvent;
import com.lornetro.common.event.FlyRemoteControlEvent;
import com.lornetro.common.event.FlyTaskEndEvent;
import com.lornetro.common.event.ShareRtmpEvent;
import com.lornetro.common.ui.record.RecordRenameDialog;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDjiModeFragment<T extends ViewBinding> extends BaseModeFragment<T> {

    /**
     * Flipped by remote(), set from FlyRemoteControlEvent and reset to false by floatHide() when
     * the window exists; drives the remote button's blue or black background.
     */
    protected boolean isRemoteControl = false;
    /**
     * True only after a successful liveStart. liveStop, end(task, ...) and FlyTaskEndEvent set it
     * back to false, and device() uses it to choose between starting and stopping.
     */
    protected boolean isDeviceLive = false;
    protected long timestamp;

    /**
     * Destroys the float window under the same DJI RC device check that initView uses to create
     * it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (MyDeviceUtils.isDjiRCDevice()) {
            FloatWindow.destroy();
        }
    }

    /**
     * Does not call super; on DJI RC devices it only builds the float window, and every other
     * device runs without one.
     */
    @Override
    protected void initView(Bundle view) {
        if (MyDeviceUtils.isDjiRCDevice()) {
            initFloatWindow();
        }
    }

    /**
     * Hides a float window that is still up when no task is held, for example after the task was
     * cleared by FlyTaskEndEvent while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getFlightInfo().getTask() == null) {
            floatHide();
        }
    }

    /**
     * Guard for the float actions: with no task it shows a warning toast and returns false, so the
     * caller stops after the toast.
     */
    protected boolean isTasking() {
        if (getFlightInfo().getTask() == null) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_error));
        }
        return getFlightInfo().getTask() != null;
    }

    /**
     * Entry point for starting work. A running float session blocks opening the activity (isFloat
     * false) with an info toast. Otherwise APIFly.now reports any current task: non-null opens a
     * continue-or-new dialog, null goes straight to start(). Either way the task ends up in
     * FlightInfo and the float window or the cls activity is shown.
     */
    protected void now(final boolean isFloat, final Class<?> cls) {
        if (!isFloat && isFloatShow()) {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_cur_float_mode));
            return;
        }
        mRequest = APIFly.now(new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Task task) {
                // Loading is dismissed only on this branch. On the null branch it stays up into
                // start(), whose listener or rename dialog dismisses it.
                if (task != null) {
                    dismissLoading();
                    new MyMsgDialog.Builder(mActivity)
                            .setMessgae(StringUtils.getString(R.string.yusky_continue_task))
                            .setLeft(StringUtils.getString(R.string.yusky_new))
                            .setRight(StringUtils.getString(R.string.yusky_continue))
                            .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                @Override
                                public void left(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                    // The new option ends the found task first; end(task, ...)
                                    // then calls start() only if the end succeeds.
                                    end(task, isFloat, cls);
                                }

                                @Override
                                public void right(BaseAlertDialog dialog) {
                                    dialog.dismiss();
                                    // Continue asks the server again instead of reusing the task
                                    // from the dialog, so the task stored is the server's current
                                    // one. A null answer means it ended in between and gives the
                                    // time-out toast.
                                    mRequest = APIFly.now(new MyResultListener<Task>() {
                                        @Override
                                        public void onStart() {
                                            showLoading();
                                        }

                                        @Override
                                        public void onSuccess(Task task) {
                                            dismissLoading();
                                            if (task != null) {
                                                getFlightInfo().setTask(task);
                                                if (isFloat) {
                                                    floatshow();
                                                } else {
                                                    // The activity opens with portrait orientation and the task
                                                    // as extras, the same as in start().
                                                    startActivity(new Intent(mActivity, cls)
                                                            .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("task", task));
                                                }
                                            } else {
                                                MyToastHelper.warning(StringUtils.getString(R.string.yusky_task_time_out));
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            dismissLoading();
                                            MyToastHelper.warning(msg);
                                        }

                                        @Override
                                        public void onFinished() {

                                        }
                                    });
                                }
                            }).build().show();
                } else {
                    // No task is running, so a new one is created with the same float or activity
                    // target.
                    start(isFloat, cls);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates a new task owned by the cached user and tagged with the application's UAV name and
     * number. One listener is shared by both request paths, and it either stores the task and
     * opens the float window or activity, or warns when the server returns null.
     */
    protected void start(final boolean isFloat, final Class<?> cls) {
        final Task task = new Task();
        task.setUserId(CommonCache.getUser().getUserId());
        task.setUserName(CommonCache.getUser().getUserName());
        task.setUavName(CommonApplication.mUavName);
        task.setUavNum(CommonApplication.mUavNum);
        MyResultListener listener = new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Task task) {
                dismissLoading();
                if (task != null) {
                    getFlightInfo().setTask(task);
                    if (isFloat) {
                        floatshow();
                    } else {
                        startActivity(new Intent(mActivity, cls).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).putExtra("task", task));
                    }
                } else {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_start_task_failure));
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }
        };
        // In CUSTOM naming mode the start request is sent only from the dialog's confirm button,
        // with the entered name. Other modes send the task unnamed.
        if (TaskNameMode.CUSTOM == CommonCache.getTaskNameMode()) {
            new RecordRenameDialog.Builder(mActivity)
                    .setTitle(StringUtils.getString(R.string.yusky_task_name_mode))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            // Cancelling also dismisses loading, because a loading indicator shown
                            // by now()'s request can still be up when this dialog opens.
                            dismissLoading();
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            String name = ((RecordRenameDialog) dialog).getName();
                            // Returning before dismiss keeps the dialog open on an empty name, so
                            // the user can retry without losing it.
                            if (TextUtils.isEmpty(name)) {
                                MyToastHelper.warning(StringUtils.getString(R.string.yusky_name_null));
                                return;
                            }
                            dialog.dismiss();
                            task.setTaskName(name);
                            mRequest = APIFly.start(task, listener);
                        }
                    }).build().show();
        } else {
            mRequest = APIFly.start(task, listener);
        }
    }

    /**
     * Ends the given task and then starts a fresh one with the same float or activity target.
     * Loading is cleared in onFinished here, so it is dismissed on both success and failure.
     */
    protected void end(final Task task, final boolean isFloat, final Class<?> cls) {
        mRequest = APIFly.end(task, new MyResultListener<String>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                // The old task and the device live flag are cleared before start(), so nothing
                // from the ended task carries into the new one.
                getFlightInfo().setTask(null);
                isDeviceLive = false;
                start(isFloat, cls);
            }

            @Override
            public void onFailure(String msg) {
                // On failure no new task is started; the old task stays ended or not as the server
                // left it.
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * MAIN delivery keeps this on the main thread, where the task is read. It only clears the task
     * reference and the device live flag and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyTaskEndEvent event) {
        getFlightInfo().setTask(null);
        isDeviceLive = false;
    }

    /**
     * ASYNC. remote() and floatHide() change the same flag on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlyRemoteControlEvent event) {
        this.isRemoteControl = event.isRemoteControl;
    }

    /**
     * Builds the float window only when none exists, so repeated initView calls reuse the existing
     * window. Buttons do not call the actions directly; each posts a FloatViewControlEvent code,
     * and the subscriber below runs the action on the main thread.
     */
    protected void initFloatWindow() {
        if (FloatWindow.get() == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View floatView = inflater.inflate(R.layout.fly_float_window, null);
            final ImageView logoImv = floatView.findViewById(R.id.fly_float_window_ImageView_logo);
            ImageView endImv = floatView.findViewById(R.id.fly_float_window_ImageView_end);
            ImageView rtmpImv = floatView.findViewById(R.id.fly_float_window_ImageView_rtmp);
            ImageView deviceImv = floatView.findViewById(R.id.fly_float_window_ImageView_device);
            ImageView remoteImv = floatView.findViewById(R.id.fly_float_window_ImageView_remote_control);
            ImageView shareImv = floatView.findViewById(R.id.fly_float_window_ImageView_share);
            final ImageView codeImv = floatView.findViewById(R.id.fly_float_window_ImageView_code);
            final LinearLayout contentLayout = floatView.findViewById(R.id.fly_float_window_LinearLayout_content);
            LiveMode mode = CommonCache.getLiveMode();
            // SOLDIER live mode shows the device live toggle in place of the push URL copy button.
            // A null or any other mode shows the copy button.
            if (mode != null && mode == LiveMode.SOLDIER) {
                rtmpImv.setVisibility(View.GONE);
                deviceImv.setVisibility(View.VISIBLE);
            } else {
                rtmpImv.setVisibility(View.VISIBLE);
                deviceImv.setVisibility(View.GONE);
            }
            // The empty listener makes the content panel clickable, so taps on it are consumed
            // there instead of reaching floatView's expand and collapse listener.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            endImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyEventBus.post(new FloatViewControlEvent(1));
                }
            });
            rtmpImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyEventBus.post(new FloatViewControlEvent(2));
                }
            });
            deviceImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyEventBus.post(new FloatViewControlEvent(3));
                }
            });
            remoteImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyEventBus.post(new FloatViewControlEvent(4));
                }
            });
            shareImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyEventBus.post(new FloatViewControlEvent(5));
                }
            });
            // Tapping the QR code hides it; share() fills it and makes it visible again.
            codeImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeImv.setVisibility(View.GONE);
                }
            });
            // Tapping the window itself toggles the button panel. The logo is blue while the panel
            // is expanded and black while it is collapsed.
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentLayout.setVisibility(contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    logoImv.setBackgroundResource(contentLayout.getVisibility() == View.VISIBLE ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
                }
            });
            // Built with the application context rather than the activity, anchored at the left
            // edge and allowed on the desktop.
            FloatWindow
                    .with(mActivity.getApplicationContext())
                    .setView(floatView)
                    .setX(0)
                    // 30% of the screen height
                    .setY(1, 0.3f)
                    .setDesktopShow(true)
                    .setFilter(true, MainActivity.class)
                    .setMoveType(2)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            // Without the overlay permission the window cannot appear, so the user
                            // is only warned.
                            MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_float));
                        }
                    })
                    .build();
        }

    }

    /**
     * Reads the task name, so it must run after the task is stored; both callers set it first.
     * With no window it neither shows nor toasts.
     */
    protected void floatshow() {
        IFloatWindow iFloatWindow = FloatWindow.get();
        if (iFloatWindow != null) {
            iFloatWindow.show();
            MyToastHelper.success(StringUtils.getString(R.string.yusky_start_task) + " : " + getFlightInfo().getTask().getTaskName());
        }
    }

    /**
     * The remote control flag is reset only together with an actual hide, so with no window it
     * keeps its value.
     */
    protected void floatHide() {
        IFloatWindow iFloatWindow = FloatWindow.get();
        if (iFloatWindow != null) {
            iFloatWindow.hide();
            isRemoteControl = false;
        }
    }

    /**
     * Reports false when no window has been built.
     */
    protected boolean isFloatShow() {
        IFloatWindow iFloatWindow = FloatWindow.get();
        if (iFloatWindow != null) {
            return iFloatWindow.isShowing();
        }
        return false;
    }

    /**
     * Float end button. With no task it just hides the window. Otherwise it ends the task on the
     * server, then posts FlyTaskEndEvent so subscribers clear their task state, and hides the
     * window. A failure shows an error and keeps the window.
     */
    protected void end() {
        if (!isTasking()) {
            floatHide();
            return;
        }
        mRequest = APIFly.end(getFlightInfo().getTask(), new MyResultListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                MyEventBus.post(new FlyTaskEndEvent());
                floatHide();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.error(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Copies the task's push URL to the clipboard under a plain text clip. A null or empty URL
     * gives a warning, and any exception from the clipboard service is caught and shown as a copy
     * failure.
     */
    protected void rtmp() {
        if (!isTasking()) {
            return;
        }
        if (!TextUtils.isEmpty(getFlightInfo().getTask().getPushUrl())) {
            try {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", getFlightInfo().getTask().getPushUrl()));
                MyToastHelper.success(StringUtils.getString(R.string.yusky_copy_success));
            } catch (Exception e) {
                e.printStackTrace();
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_copy_failure));
            }
        } else {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_pushurl_error));
        }
    }

    /**
     * Toggles the device live stream. When not live it calls liveStart, otherwise liveStop. On
     * success the flag flips and the device button turns blue while live or black while stopped. A
     * failure leaves the flag and button unchanged.
     */
    protected void device() {
        if (!isTasking()) {
            return;
        }
        if (!isDeviceLive) {
            APIFly.liveStart(getFlightInfo().getTask(), new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String s) {
                    // The flag is set before the background is chosen, so the ternary picks blue
                    // here and black in the stop branch.
                    isDeviceLive = true;
                    IFloatWindow iFloatWindow = FloatWindow.get();
                    if (iFloatWindow != null) {
                        iFloatWindow.getView().findViewById(R.id.fly_float_window_ImageView_device).setBackgroundResource(
                                isDeviceLive ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        } else {
            APIFly.liveStop(getFlightInfo().getTask(), new MyResultListener<String>() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onFinished() {
                    dismissLoading();
                }

                @Override
                public void onSuccess(String s) {
                    isDeviceLive = false;
                    IFloatWindow iFloatWindow = FloatWindow.get();
                    if (iFloatWindow != null) {
                        iFloatWindow.getView().findViewById(R.id.fly_float_window_ImageView_device).setBackgroundResource(
                                isDeviceLive ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        }


    }

    /**
     * A local toggle with no server call. The flag flips and the button shows it. With no window
     * neither the flag nor the button changes.
     */
    protected void remote() {
        if (!isTasking()) {
            return;
        }
        IFloatWindow iFloatWindow = FloatWindow.get();
        if (iFloatWindow != null) {
            isRemoteControl = !isRemoteControl;
            iFloatWindow.getView().findViewById(R.id.fly_float_window_ImageView_remote_control).setBackgroundResource(
                    isRemoteControl ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
        }
    }

    /**
     * Fetches a share token for the task and turns it into a QR code in the float window. Example:
     * taskState 1, token abc, task id 7, company id 3 gives shareHost +
     * "html/mobileLive.html?token=abc&tid=7&cid=3". Any other state uses mobileHistory.html.
     */
    protected void share() {
        if (!isTasking()) {
            return;
        }
        APIUser.getShareToken(getFlightInfo().getTask().getTaskId(), new MyResultListener<ShareToken>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShareToken shareToken) {
                String url = new StringBuffer()
                        .append(MyContants.HOST.shareHost + (getFlightInfo().getTask().getTaskState() == 1 ? "html/mobileLive.html" : "html/mobileHistory.html"))
                        .append("?")
                        .append("token=" + shareToken.getShareToken())
                        .append("&")
                        .append("tid=" + getFlightInfo().getTask().getTaskId())
                        .append("&")
                        .append("cid=" + CommonCache.getUser().getCompanyId())
                        .toString();
                // A 600 px QR code of the URL, with the app icon decoded from resources as its
                // logo.
                Bitmap bitmap = CodeUtils.createQRCode(url, 600, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_yusky));
                IFloatWindow iFloatWindow = FloatWindow.get();
                // With no window the QR code is built but not shown.
                if (iFloatWindow != null) {
                    ImageView imageView = iFloatWindow.getView().findViewById(R.id.fly_float_window_ImageView_code);
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Type codes come from the float window buttons: 1 end, 2 rtmp, 3 device, 4 remote control, 5 share
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FloatViewControlEvent event) {
        // Codes outside 1 to 5 match no case and are ignored.
        switch (event.type) {
            case 2:
                rtmp();
                break;
            case 3:
                device();
                break;
            case 4:
                remote();
                break;
            case 5:
                share();
                break;
            case 1:
                end();
                break;
        }
    }

    /**
     * Same action as the float window's push URL button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareRtmpEvent event) {
        rtmp();
    }

    /**
     * Holds the current task that every method reads and replaces. Task state lasts between calls
     * only if this returns the same FlightInfo each time.
     */
    protected abstract FlightInfo getFlightInfo();

}
