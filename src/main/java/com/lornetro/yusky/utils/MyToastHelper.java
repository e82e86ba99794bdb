/*
 * Posts toast requests to the app event bus without showing anything itself: each kind-named
 * method wraps the text in a ToastEvent tagged with a fixed int code, and a subscriber elsewhere
 * displays it.
 */
package com.lornetro.yusky.utils;

import com.lornetro.yusky.event.ToastEvent;
import com.yz.base.utils.MyEventBus;

public class MyToastHelper {

    public static void info(String text) {
        MyEventBus.post(new ToastEvent(text, 2));
    }

    public static void warning(String text) {
        MyEventBus.post(new ToastEvent(text, 5));
    }

    public static void error(String text) {
        MyEventBus.post(new ToastEvent(text, 1));
    }

    public static void success(String text) {
        MyEventBus.post(new ToastEvent(text, 4));
    }

    public static void normal(String text) {
        MyEventBus.post(new ToastEvent(text, 3));
    }

    /**
     * Each two-argument overload builds the same event and code as its one-argument twin but
     * passes it to postDelayed, so the toast is delivered only after delayTime, in whatever unit
     * MyEventBus uses.
     */
    public static void info(String text, int delayTime) {
        MyEventBus.postDelayed(new ToastEvent(text, 2), delayTime);
    }

    public static void warning(String text, int delayTime) {
        MyEventBus.postDelayed(new ToastEvent(text, 5), delayTime);
    }

    public static void error(String text, int delayTime) {
        MyEventBus.postDelayed(new ToastEvent(text, 1), delayTime);
    }

    public static void success(String text, int delayTime) {
        MyEventBus.postDelayed(new ToastEvent(text, 4), delayTime);
    }

    public static void normal(String text, int delayTime) {
        MyEventBus.postDelayed(new ToastEvent(text, 3), delayTime);
    }
}
