/*
 * Callback with no payload, fired whenever a session receives a TalkStateEvent.
 */
package com.lornetro.common.session;

public interface OnSessionStateListener {

    void onChange();

}
