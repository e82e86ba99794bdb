// Stand-in for the WebRTC Android SDK (AudioSource), which no registry here serves and whose native library
// cannot load on the JVM. Only the members the project calls.
package org.webrtc;

public class AudioSource {
}
