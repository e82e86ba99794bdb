/*
 * Enumerates three task sources, each pairing a display name with a numeric id from 0 to 2; the
 * static methods look constants up by that id.
 */
package com.lornetro.common.entity;

public enum  TaskMode {
    SYS("系统自定义", 0),
    CUSTOM("用户自定义", 1),
    THIRD("第三方设备", 2);

    private String nick;
    private int id;

    TaskMode(String nick, int id){
        this.nick = nick;
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * get the nickname of the task mode with the given id
     * */

    public static String getNick(int id) {
        // Linear scan in declaration order; an id with no match, such as 3, yields null, so
        // callers must check before use.
        for (TaskMode taskMode: TaskMode.values()) {
            if (taskMode.getId() == id) {
                return taskMode.getNick();
            }
        }
        return null;
    }

    /**
     * Same scan, returning the constant itself, or null when nothing matches.
     */
    public static TaskMode getTaskMode(int id){
        for (TaskMode taskMode : TaskMode.values()) {
            if ( taskMode.getId() == (id)) {
                return taskMode;
            }
        }
        return null;

    }

}
