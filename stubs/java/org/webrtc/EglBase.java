// Stand-in for the WebRTC Android SDK (EglBase), whose served AAR calls its Android-built native library, which
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        return () -> new Context() {
        };
    }

    Context getEglBaseContext();

    default void release() {
    }
}
