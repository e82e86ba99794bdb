package com.yz.base.utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Static facade over the default greenrobot EventBus.
 */
public class MyEventBus {

    /**
     * Registering twice is ignored, so screens may call this from initView and onResume alike.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Registers subscriber only when its class or a superclass outside android declares @Subscribe
     * methods (EventBus refuses a class without any).
     */
    public static void registerSubscriber(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    register(subscriber);
                    return;
                }
            }
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the event after delayMillis milliseconds, from the main thread.
     */
    public static void postDelayed(final Object event, long delayMillis) {
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        }, delayMillis);
    }
}
