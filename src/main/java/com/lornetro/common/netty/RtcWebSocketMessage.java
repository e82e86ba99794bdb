package com.lornetro.common.netty;

import com.yz.base.entity.BaseEntity;

/**
 * A message of the WebRTC signalling channel: tid names the request it answers (join, publish),
 * msg carries the action with its room and display.
 */
public class RtcWebSocketMessage extends BaseEntity {

    private String tid;
    private Msg msg;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public static class Msg extends BaseEntity {
        private String action;
        private String room;
        private String display;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }
}
