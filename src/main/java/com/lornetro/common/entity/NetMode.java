/*
 * Lists the selectable network modes, each with a numeric id, a display name and a base server URL
 * ending in a slash. The two static lookups scan every constant linearly by id.
 */
package com.lornetro.common.entity;

public enum NetMode {
    CT(0, "电信专网", "http://203.0.113.10:12000/"),
    CMCC(1, "移动专网", "http://10.101.18.91:12000/"),
    DEBUG(2, "测试专网", "http://test-server.example/");

    private int id;
    private String nick;
    private String host;

    NetMode(int id, String nick, String host) {
        this.id = id;
        this.nick = nick;
        this.host = host;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing an id alters what getNick and getNetMode find, since both compare against the
     * current field value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * get the nickname of the network mode with the given id
     */
    public static String getNick(int id) {
        // Returns the nick of the first constant whose id matches, or null when none does, for
        // example for 3 or -1; ids 0 to 2 are unique as listed.
        for (NetMode netMode : NetMode.values()) {
            if (netMode.getId() == id) {
                return netMode.getNick();
            }
        }
        return null;
    }

    /**
     * Same scan, returning the constant itself; callers must handle null for an unknown id before
     * calling getHost.
     */
    public static NetMode getNetMode(int id) {
        for (NetMode netMode : NetMode.values()) {
            if (netMode.getId() == id) {
                return netMode;
            }
        }
        return null;
    }
}
