package com.lornetro.common.sip;

/**
 * A device the SIP agent registers on a GB28181 platform, as sent to and answered by the agent in
 * JSON (the field names of the agent's com.lornetro.sipagent.common.SipDevice). The agent also
 * sends it back with video on or off, and with a PTZ command (cmdCode, cmdSpeed).
 */
public class SipClient {
    private String deviceName;
    private String serverHost;
    private int serverPort;
    private String serverName;
    private String password;
    private String clientName;
    private String clientChannel;
    private boolean video;
    private int cmdCode;
    private int cmdSpeed;

    public String getDeviceName() {
        return deviceName;
    }

    public String getServerHost() {
        return serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPassword() {
        return password;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientChannel() {
        return clientChannel;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getCmdCode() {
        return cmdCode;
    }

    public int getCmdSpeed() {
        return cmdSpeed;
    }
}
