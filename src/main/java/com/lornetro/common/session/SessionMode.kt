/*
 * Each mode holds one ISession built at enum load, and NULL holds none.
 */
package com.lornetro.common.session

enum class SessionMode(var session: ISession?) {
    NULL(null),
    //阿里RTC
    ALIRTC(AliRtcSession()),
    //MQTT
    MQTT(MqttSession()),
    //WEBRTC
    WEBRTC(WebRtcSession());
}
