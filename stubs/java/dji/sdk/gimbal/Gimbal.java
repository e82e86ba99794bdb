package dji.sdk.gimbal;

import dji.common.gimbal.Attitude;
import dji.common.gimbal.Axis;
import dji.common.gimbal.GimbalMode;
import dji.common.gimbal.GimbalState;
import dji.common.gimbal.MultiGimbalConnectionWorkingStatus;
import dji.common.gimbal.Rotation;
import dji.common.gimbal.RotationMode;
import dji.common.util.CommonCallbacks;
import dji.sdk.base.BaseComponent;

/**
 * Stand-in for dji.sdk.gimbal.Gimbal of the DJI Mobile SDK v4, whose classes can't load on the JVM
 * here (see dji.common.error.DJIError): the plain aircraft's one gimbal (index 0). It keeps its
 * mode and the angles an absolute rotation sets, and reports them to the state callback when set
 * and on each change; it is linked with no other gimbal.
 */
public class Gimbal extends BaseComponent {
    private GimbalState.Callback callback;
    private GimbalMode mode = GimbalMode.YAW_FOLLOW;
    private Attitude attitude = new Attitude(0, 0, 0);
    private boolean attitudeSynchronizationEnabled;

    public Gimbal(String serialNumber) {
        super(serialNumber);
    }

    public int getIndex() {
        return 0;
    }

    /** The angles kept (the plain camera's laser aims along them). */
    public synchronized Attitude getAttitude() {
        return attitude;
    }

    public synchronized void setStateCallback(GimbalState.Callback callback) {
        this.callback = callback;
        report();
    }

    private void report() {
        if (callback != null) {
            callback.onUpdate(new GimbalState(attitude, mode));
        }
    }

    public synchronized void setMode(GimbalMode mode, CommonCallbacks.CompletionCallback callback) {
        this.mode = mode;
        report();
        callback.onResult(null);
    }

    /** An absolute rotation sets the axes it gives; speeds turn nothing here. */
    public synchronized void rotate(Rotation rotation, CommonCallbacks.CompletionCallback callback) {
        if (rotation.getMode() == RotationMode.ABSOLUTE_ANGLE) {
            attitude = new Attitude(angle(rotation.getPitch(), attitude.getPitch()), angle(rotation.getRoll(), attitude.getRoll()),
                    angle(rotation.getYaw(), attitude.getYaw()));
            report();
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }

    private static float angle(float set, float kept) {
        return set == Rotation.NO_ROTATION ? kept : set;
    }

    public synchronized void setAttitudeSynchronizationEnabled(boolean enabled, CommonCallbacks.CompletionCallback callback) {
        attitudeSynchronizationEnabled = enabled;
        callback.onResult(null);
    }

    public synchronized void getAttitudeSynchronizationEnabled(Axis axis, CommonCallbacks.CompletionCallbackWith<Boolean> callback) {
        callback.onSuccess(attitudeSynchronizationEnabled);
    }

    public MultiGimbalConnectionWorkingStatus getMultiGimbalAttitudeSynchronizationStatus() {
        return null;
    }

    public void startMultiGimbalAttitudeSynchronization(int[] gimbalIds, CommonCallbacks.CompletionCallback callback) {
        callback.onResult(null);
    }

    public void stopMultiGimbalAttitudeSynchronization(CommonCallbacks.CompletionCallback callback) {
        callback.onResult(null);
    }
}
