/*
 * Wraps the aircraft's gimbals as an IDjiGimbalService. It finds gimbals by index through
 * MyDjiManager's aircraft, publishes the index-0 gimbal's attitude on MyEventBus, and sends mode,
 * rotation and attitude-synchronisation ("linkage") commands to that gimbal. Each command looks
 * the gimbal up again, so it acts on whatever aircraft is current and gives up when there is none.
 * Linkage queries and changes choose an SDK call by aircraft model and report the outcome only
 * through the registered OnLinkageListener, posted via MyMainHandler; unsupported models, a
 * missing gimbal or an error all give false.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.router.IDjiGimbalService;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import dji.common.error.DJIError;
import dji.common.gimbal.Axis;
import dji.common.gimbal.GimbalMode;
import dji.common.gimbal.GimbalState;
import dji.common.gimbal.MultiGimbalConnectionWorkingStatus;
import dji.common.gimbal.Rotation;
import dji.common.gimbal.RotationMode;
import dji.common.product.Model;
import dji.common.util.CommonCallbacks;
import dji.sdk.gimbal.Gimbal;

import java.util.List;

public class MyDjiGimbalManager implements IDjiGimbalService {
    /**
     * Single receiver for getLinkage and setLinkage results. Setting a new listener replaces the
     * old one, and results are dropped while it is null. It is read when the posted runnable runs,
     * not when the request is made.
     */
    private IDjiGimbalService.OnLinkageListener onLinkageListener;

    private static class SingletonHolder {
        private static MyDjiGimbalManager instance = new MyDjiGimbalManager();
    }

    public static MyDjiGimbalManager getInstance() {
        return MyDjiGimbalManager.SingletonHolder.instance;
    }

    private MyDjiGimbalManager() {
    }


    @Override
    public void init(Context context) {

    }
    public void setOnLinkageListener(IDjiGimbalService.OnLinkageListener onLinkageListener) {
        this.onLinkageListener = onLinkageListener;


    }
    /**
     * Returns null rather than an empty list when no aircraft is connected, so callers must check
     * for null.
     */
    public List<Gimbal> getGimbals() {
        if (MyDjiManager.getInstance().getAircraft() != null)
            return MyDjiManager.getInstance().getAircraft().getGimbals();
        return null;
    }

    /**
     * Picks the gimbal whose index is 0, not the first list element, and returns null when none
     * matches or no aircraft is connected. Every command and the state callback in this class use
     * this gimbal.
     */
    public Gimbal getLeftGimbal() {
        List<Gimbal> gimbals = getGimbals();
        if (gimbals != null) {
            for (Gimbal gimbal : gimbals) {
                if (gimbal.getIndex() == 0)
                    return gimbal;
            }
        }
        return null;
    }

    /**
     * Uses the same lookup for index 1; nothing else in this class calls it.
     */
    public Gimbal getRightGimbal() {
        List<Gimbal> gimbals = getGimbals();
        if (gimbals != null) {
            for (Gimbal gimbal : gimbals) {
                if (gimbal.getIndex() == 1)
                    return gimbal;
            }
        }
        return null;
    }

    /**
     * True only when at least two gimbals are present; a null list or a single gimbal gives false.
     */
    public boolean isGimbals() {
        List<Gimbal> gimbals = getGimbals();
        if (gimbals != null && gimbals.size() > 1)
            return true;
        return false;
    }

    /**
     * Registers the attitude callback on the index-0 gimbal only. If that gimbal is missing,
     * nothing is registered and no GimbalInfo is posted until init runs again.
     */
    public void init() {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal != null) {
            gimbal.setStateCallback(new GimbalState.Callback() {
                @Override
                public void onUpdate(GimbalState gimbalState) {
                    // A fresh GimbalInfo is created per update, so earlier posts stay unchanged.
                    // Pitch and roll come from the absolute attitude, but yaw is taken relative to
                    // the aircraft heading.
                    GimbalInfo info = new GimbalInfo();
                    info.setGimbalPitch(gimbalState.getAttitudeInDegrees().getPitch());
                    info.setGimbalRoll(gimbalState.getAttitudeInDegrees().getRoll());
                    info.setGimbalYaw(gimbalState.getYawRelativeToAircraftHeading());
                    info.setGimbalMode(gimbalState.getMode().value());
                    MyEventBus.post(info);
                }
            });
        }
    }

    /**
     * Any mode other than MODE_FREE, including unknown values, maps to YAW_FOLLOW. The callback is
     * invoked directly from the SDK result, not posted through MyMainHandler as linkage results
     * are.
     */
    @Override
    public void setMode(int mode, MyCallback callback) {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal == null) {
            if (callback != null)
                callback.onFailure("gimbal is null");
            return;
        }
        gimbal.setMode(mode == MODE_FREE ? GimbalMode.FREE : GimbalMode.YAW_FOLLOW, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null)
                        callback.onFailure(djiError.getDescription());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(null);
            }
        });
    }

    /**
     * In speed mode the three values are rates; otherwise they are target angles. All three axes
     * are always set, so setRotate(-30, 0, 0, false, cb) asks for pitch -30 and also for roll 0
     * and yaw 0. The doubles are narrowed to float.
     */
    @Override
    public void setRotate(double pitch,double roll,double yaw, boolean isSpeedMode, MyCallback callback) {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal == null) {
            if (callback != null)
                callback.onFailure("gimbal is null");
            return;
        }
        Rotation.Builder builder = new Rotation.Builder();
        builder.mode(isSpeedMode ? RotationMode.SPEED : RotationMode.ABSOLUTE_ANGLE);
        builder.pitch((float) pitch);
        builder.roll((float) roll);
        builder.yaw((float) yaw);
        gimbal.rotate(builder.build(), new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null)
                        callback.onFailure(djiError.getDescription());
                    return;
                }
                if (callback != null)
                    callback.onSuccess(null);
            }
        });
    }

    /**
     * Sets only the pitch axis in absolute-angle mode and passes no callback, so the result is
     * never reported, and a missing gimbal is silently ignored. setRoll and setYaw do the same for
     * their axes.
     */
    public void setPitch(float pitch) {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal == null) return;
        Rotation.Builder builder = new Rotation.Builder();
        builder.mode(RotationMode.ABSOLUTE_ANGLE);
        builder.pitch(pitch);
        gimbal.rotate(builder.build(), null);
    }

    public void setRoll(float roll) {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal == null) return;
        Rotation.Builder builder = new Rotation.Builder();
        builder.mode(RotationMode.ABSOLUTE_ANGLE);
        builder.roll(roll);
        gimbal.rotate(builder.build(), null);
    }

    public void setYaw(float yaw) {
        Gimbal gimbal = getLeftGimbal();
        if (gimbal == null) return;
        Rotation.Builder builder = new Rotation.Builder();
        builder.mode(RotationMode.ABSOLUTE_ANGLE);
        builder.yaw(yaw);
        gimbal.rotate(builder.build(), null);
    }

    /**
     * Reports linkage state only through onLinkageListener. On a Matrice 300 RTK the multi-gimbal
     * status is read synchronously, and null counts as not linked. On the Matrice 210 family the
     * pitch-axis synchronisation is queried asynchronously. Any other model, or a missing gimbal
     * or model, reports false.
     */
    public void getLinkage() {
        final Gimbal gimbal = getLeftGimbal();
        final Model model = MyDjiManager.getInstance().getModel();
        if (gimbal != null && model != null) {
            if (model==Model.MATRICE_300_RTK) {
                // The status is read before posting, so the runnable carries only the captured
                // value.
                final MultiGimbalConnectionWorkingStatus status=gimbal.getMultiGimbalAttitudeSynchronizationStatus();
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onLinkageListener != null)
                            onLinkageListener.onLinkage(status==null?false:status.isMultiGimbalConnectionWorking());
                    }
                });
                // Returning here skips the fallback at the end, which would otherwise send a
                // second, false result to the listener.
                return;
            } else if(model == Model.MATRICE_210 || model==Model.MATRICE_210_V2 ||
                      model == Model.MATRICE_210_RTK || model== Model.MATRICE_210_RTK_V2 ){
                // Only the pitch axis is queried, and its answer stands for the whole linkage
                // state.
                gimbal.getAttitudeSynchronizationEnabled(Axis.PITCH,new CommonCallbacks.CompletionCallbackWith<Boolean>() {
                        public void onSuccess(final Boolean aBoolean) {
                            MyMainHandler.post(new Runnable() {
                                public void run() {
                                    if (onLinkageListener != null)
                                        onLinkageListener.onLinkage(aBoolean);
                                }
                            });
                        }

                        public void onFailure(DJIError djiError) {
                            // Errors are logged and reported as not linked instead of being passed
                            // on.
                            LogUtils.w(djiError.getDescription());
                            MyMainHandler.post(new Runnable() {
                                public void run() {
                                    if (onLinkageListener != null) {
                                        onLinkageListener.onLinkage(false);
                                    }
                                }
                            });
                        }
                    });
                return;
            }
        }
        LogUtils.w("Linkage not Supported");
        MyMainHandler.post(new Runnable() {
            public void run() {
                if (onLinkageListener != null) {
                    onLinkageListener.onLinkage(false);
                }
            }
        });
    }

    /**
     * Changes linkage and reports the resulting state to onLinkageListener: the requested value on
     * success, or a warning toast and false on any error. The Matrice 210 family toggles
     * single-gimbal attitude synchronisation, the Matrice 300 RTK starts or stops multi-gimbal
     * synchronisation, and other models get a toast and false.
     */
    public void setLinkage(final boolean isLinkage) {
        final Gimbal gimbal = getLeftGimbal();
        final Model model = MyDjiManager.getInstance().getModel();
        if (gimbal != null && model != null) {
            if(model == Model.MATRICE_210 || model==Model.MATRICE_210_V2 ||
                    model == Model.MATRICE_210_RTK || model== Model.MATRICE_210_RTK_V2 ){
                gimbal.setAttitudeSynchronizationEnabled(isLinkage, new CommonCallbacks.CompletionCallback () {
                    public void onResult(DJIError djiError) {
                        if (djiError == null) {
                            MyMainHandler.post(new Runnable() {
                                public void run() {
                                    if (onLinkageListener != null)
                                        onLinkageListener.onLinkage(isLinkage);
                                }
                            });
                        } else {
                            MyToastHelper.warning(djiError.getDescription());
                            MyMainHandler.post(new Runnable() {
                                public void run() {
                                    if (onLinkageListener != null) {
                                        onLinkageListener.onLinkage(false);
                                    }
                                }
                            });
                        }
                    }

                });
                return;
            }else if (model == Model.MATRICE_300_RTK) {
                // Collects the index of every gimbal, including the index-0 gimbal that issues the
                // call; gimbals at indices 0 and 1 give {0, 1}.
                final List<Gimbal> multiGimbal=getGimbals();
                final int count = multiGimbal.size();
                final int[] multiGimbalIds = new int[count];
                for (int i=0;i<count;i++){
                    multiGimbalIds[i] = multiGimbal.get(i).getIndex();
                }
                // Stopping passes no ids. A successful stop reports isLinkage, which is false
                // here, so the listener receives false for both success and failure.
                if (isLinkage) {
                    gimbal.startMultiGimbalAttitudeSynchronization(multiGimbalIds, new CommonCallbacks.CompletionCallback () {
                        public void onResult(DJIError djiError) {
                            if (djiError == null) {
                                MyMainHandler.post(new Runnable() {
                                    public void run() {
                                        if (onLinkageListener != null)
                                            onLinkageListener.onLinkage(isLinkage);
                                    }
                                });
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                MyMainHandler.post(new Runnable() {
                                    public void run() {
                                        if (onLinkageListener != null) {
                                            onLinkageListener.onLinkage(false);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    gimbal.stopMultiGimbalAttitudeSynchronization(new CommonCallbacks.CompletionCallback () {
                        public void onResult(DJIError djiError) {
                            if (djiError == null) {
                                MyMainHandler.post(new Runnable() {
                                    public void run() {
                                        if (onLinkageListener != null)
                                            onLinkageListener.onLinkage(isLinkage);
                                    }
                                });
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                MyMainHandler.post(new Runnable() {
                                    public void run() {
                                        if (onLinkageListener != null) {
                                            onLinkageListener.onLinkage(false);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                return;
            }
        }
        // Reached for unsupported models, or when no index-0 gimbal or no model is known.
        MyToastHelper.warning("Linkage not Supported");
        MyMainHandler.post(new Runnable() {
            public void run() {
                if (onLinkageListener != null) {
                    onLinkageListener.onLinkage(false);
                }
            }
        });
    }
}
