package com.lornetro.sipagent.common;

/**
 * A PTZ command parsed from the platform: code 1-10 (see CmdUtils.parseCmd) and its speed or
 * preset parameter.
 */
public class SipCmd {
    private final int code;
    private final int param;

    public SipCmd(int code, int param) {
        this.code = code;
        this.param = param;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "SipCmd{code=" + code + ", param=" + param + '}';
    }
}
