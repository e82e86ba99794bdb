// Stand-in for the WebRTC Android SDK (EglBase), which no registry here serves and whose native library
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
}
