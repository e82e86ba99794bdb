/*
 * Keeps only mode, recording and recording time; the SDK's class reports more camera states.
 */
package dji.common.camera;

/** Stand-in for dji.common.camera.SystemState of the DJI Mobile SDK v4 (see dji.common.error.DJIError): what the plain camera reports. */
public class SystemState {
    private final SettingsDefinitions.CameraMode mode;
    private final boolean recording;
    private final int currentVideoRecordingTimeInSeconds;

    public SystemState(SettingsDefinitions.CameraMode mode, boolean recording, int currentVideoRecordingTimeInSeconds) {
        this.mode = mode;
        this.recording = recording;
        this.currentVideoRecordingTimeInSeconds = currentVideoRecordingTimeInSeconds;
    }

    public SettingsDefinitions.CameraMode getMode() {
        return mode;
    }

    public boolean isRecording() {
        return recording;
    }

    public int getCurrentVideoRecordingTimeInSeconds() {
        return currentVideoRecordingTimeInSeconds;
    }

    public interface Callback {
        void onUpdate(SystemState state);
    }
}
