// Stand-in for the WebRTC Android SDK (SdpObserver), which no registry here serves and whose native library
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
