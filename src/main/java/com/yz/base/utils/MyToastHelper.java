/*
 * Requests toast messages by posting MyToasty events that carry the text and a type code on
 * MyEventBus, either at once or after a delay. The messages are shown wherever those events are
 * handled, not here.
 */
package com.yz.base.utils;

public class MyToastHelper {

    /**
     * The five type codes are distinct and travel inside each MyToasty event so that a receiver
     * can tell the kinds apart.
     */
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_SUCCESS = 4;
    public static final int TYPE_WARNING = 5;

    public static void info(String str) {
        MyEventBus.post(new MyToasty(str, TYPE_INFO));
    }

    public static void warning(String str) {
        MyEventBus.post(new MyToasty(str, TYPE_WARNING));
    }

    public static void error(String str) {
        MyEventBus.post(new MyToasty(str, TYPE_ERROR));
    }

    public static void success(String str) {
        MyEventBus.post(new MyToasty(str, TYPE_SUCCESS));
    }

    public static void normal(String str) {
        MyEventBus.post(new MyToasty(str, TYPE_NORMAL));
    }
    /**
     * The delayed variants pass timeToDelay straight to MyEventBus.postDelayed, which decides its
     * unit and scheduling.
     */
    public static void info(String str,int timeToDelay) {
        MyEventBus.postDelayed(new MyToasty(str, TYPE_INFO),timeToDelay);
    }

    public static void warning(String str,int timeToDelay) {
        MyEventBus.postDelayed(new MyToasty(str, TYPE_WARNING),timeToDelay);
    }

    public static void error(String str,int timeToDelay) {
        MyEventBus.postDelayed(new MyToasty(str, TYPE_ERROR),timeToDelay);
    }

    public static void success(String str,int timeToDelay) {
        MyEventBus.postDelayed(new MyToasty(str, TYPE_SUCCESS),timeToDelay);
    }

    public static void normal(String str,int timeToDelay) {
        MyEventBus.postDelayed(new MyToasty(str, TYPE_NORMAL),timeToDelay);
    }

}
