/*
 * Chooses one speaker implementation and caches it: the MP130 payload if present, otherwise the
 * MP130 V2, otherwise the DJI accessory speaker.
 */
package com.lornetro.msdkv4.speaker;

import com.lornetro.common.speaker.ISpeaker;
import com.lornetro.msdkv4.dji.MyDjiPayloadManager;

public class MySpeakerManager {

    private static ISpeaker speaker;

    /**
     * The checks only pick the type while nothing is cached. Once set, the same instance is
     * returned even if the payloads change, and it is returned without calling init.
     */
    public static ISpeaker getSpeaker() {
        if (MyDjiPayloadManager.getInstance().getMP130Speaker() != null) {
            if (speaker == null)
                speaker = new MP130Speaker();
        } else if (MyDjiPayloadManager.getInstance().getMP130V2Speaker() != null) {
            if (speaker == null)
                speaker = new MP130V2Speaker();
        } else {
            if (speaker == null)
                speaker = new DjiSpeaker();
        }

        return speaker;
    }

}
