/*
 * Contract for sending a file path with a numeric source value and getting back an Update or an
 * error message through OnUpdateListener; it also holds three shared string constants.
 */
package com.lornetro.common.update;

import com.lornetro.common.entity.Update;

public interface IUpdater {
    String BOX = "APP-BOX";
    String V4 = "V4";
    String V5 = "V5";
    void upload(int from, String filePath, OnUpdateListener listener);
    interface OnUpdateListener {
        void onSuccess(Update update);
        void onFailure(String msg);
    }
}
