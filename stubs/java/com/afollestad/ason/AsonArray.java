/*
 * Stand-in for com.afollestad:ason (AsonArray), which no registry here serves. Only what
 * common.entity.ControlZone calls: parse a JSON array, size and get. Built on org.json.
 */
package com.afollestad.ason;

import org.json.JSONArray;
import org.json.JSONException;

public class AsonArray<T> {
    private final JSONArray json;

    public AsonArray(String json) {
        try {
            this.json = json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    AsonArray(JSONArray json) {
        this.json = json;
    }

    public int size() {
        return json.length();
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        return (T) Ason.wrap(json.opt(index));
    }
}
