/*
 * Holds one SIP device's connection settings, its message counters, its registration state and its
 * open video sessions. Sessions are stored by key in a concurrent map. sendBytes and sendFrame fan
 * each payload out to every session, and each session applies its own start and shutdown checks.
 * addInvite allows at most one session per destination host and port. destroy tears down every
 * session.
 */
package com.lornetro.sipagent.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SIP设备
 */
public class SipDevice {

    private String loaclHost;
    private int loaclPort;
    private String serverName;
    private String serverHost;
    /**
     * When no port is set, 5060 is used.
     */
    private int serverPort = 5060;
    private String clientName;
    private String clientChannel;
    private String clientHost;
    private int clientPort;
    /**
     * "UNKNOWN" is used when no name is set.
     */
    private String deviceName = "UNKNOWN";
    private String password;
    private String protol;

    private int expires; //有效期时间
    /**
     * Pre-incremented by addCseq, so the first value handed out is 1.
     */
    private long cseq = 0;
    /**
     * Pre-incremented by addSn, so the first value handed out is 1.
     */
    private long sn = 0;

    private SipCallback callback;

    /**
     * A concurrent map, so sessions can be added or removed while another thread is iterating in
     * sendBytes or sendFrame.
     */
    private Map<String, SipInvite> invites = new ConcurrentHashMap<>();
    private boolean isRegister;

    /**
     * These call IDs are stored per request kind, so replies can be matched to register,
     * unregister or keepalive.
     */
    private String registerCallId;
    private String unRegisterCallId;
    private String keepaliveCallId;

    public SipDevice(){

    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getClientHost() {
        return clientHost;
    }

    public void setClientHost(String clientHost) {
        this.clientHost = clientHost;
    }

    public int getClientPort() {
        return clientPort;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientChannel() {
        return clientChannel;
    }

    public void setClientChannel(String clientChannel) {
        this.clientChannel = clientChannel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public SipCallback getCallback() {
        return callback;
    }

    public void setCallback(SipCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call returns the next number: 1, 2, 3 and so on.
     */
    public long addSn(){
        return ++sn;
    }

    public long addCseq(){
        return ++cseq;
    }

    public String getLoaclHost() {
        return loaclHost;
    }

    public void setLoaclHost(String loaclHost) {
        this.loaclHost = loaclHost;
    }

    public int getLoaclPort() {
        return loaclPort;
    }

    public void setLoaclPort(int loaclPort) {
        this.loaclPort = loaclPort;
    }

    public String getProtol() {
        return protol;
    }

    public void setProtol(String protol) {
        this.protol = protol;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public String getKeepaliveCallId() {
        return keepaliveCallId;
    }

    public void setKeepaliveCallId(String keepaliveCallId) {
        this.keepaliveCallId = keepaliveCallId;
    }

    public String getRegisterCallId() {
        return registerCallId;
    }

    public void setRegisterCallId(String registerCallId) {
        this.registerCallId = registerCallId;
    }

    public String getUnRegisterCallId() {
        return unRegisterCallId;
    }

    public void setUnRegisterCallId(String unRegisterCallId) {
        this.unRegisterCallId = unRegisterCallId;
    }

    /**
     * Raw chunks go to every session. Each session reassembles frames at the start codes.
     */
    public void sendBytes(byte[] buffer) {
        for (SipInvite invite:invites.values()) {
            invite.sendBytes(buffer);
        }
    }
    /**
     * Whole frames go to every session. A session that is not started, or that is shut down, drops
     * them.
     */
    public void sendFrame(byte[] buffer) {
        for (SipInvite invite:invites.values()) {
            invite.sendFrame(buffer);
        }
    }

    /**
     * Returns null for an unknown key.
     */
    public SipInvite getInvite(String key){
        if (invites.containsKey(key)){
            return invites.get(key);
        }
        return null;
    }

    /**
     * The removed session is returned but not destroyed, so the caller must destroy it.
     */
    public SipInvite removeInvite(String key){
        if (invites.containsKey(key)){
            return invites.remove(key);
        }
        return null;
    }

    /**
     * A second invite to a host and port already present is refused whatever its key. Reusing an
     * existing key with a new destination replaces the stored invite and destroys the old one.
     */
    public boolean addInvite(String key, SipInvite invite){
        for (Map.Entry<String, SipInvite> entry: invites.entrySet()) {
            String host = entry.getValue().getHost();
            int port = entry.getValue().getPort();
            // Host and port are compared on the stored invites, and a match refuses the new one
            // before anything is inserted.
            if (host.equals(invite.getHost())
                    && port==invite.getPort()){
                return false;
            }
        }
        // put returns the previous value for this key, or null if the key was new.
        SipInvite old = invites.put(key, invite);
        if (old != null) {
            old.destroy();
        }
        return true;
    }

    /**
     * Removing while iterating is allowed on a ConcurrentHashMap, and each session is destroyed
     * after it leaves the map.
     */
    public void destroy() {
        for (String key: invites.keySet()) {
            SipInvite invite = invites.remove(key);
            invite.destroy();
        }
    }
}
