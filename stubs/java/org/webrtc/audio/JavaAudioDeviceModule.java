// Stand-in for the WebRTC Android SDK (JavaAudioDeviceModule), whose served AAR calls its Android-built native
// library, which cannot load on the JVM. Only the members the project calls: there is no native module, so its
// pointer is 0.
package org.webrtc.audio;

import android.content.Context;

public class JavaAudioDeviceModule {

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAudioSource(int audioSource) {
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }

    public long getNativeAudioDeviceModulePointer() {
        return 0;
    }

    public void release() {
    }
}
