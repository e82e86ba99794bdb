/*
 * Stand-in for com.afollestad:ason (Ason), which no registry here serves. Only what
 * common.entity.ControlZone calls: parse a JSON object and read a key. Built on org.json.
 */
package com.afollestad.ason;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ason {
    private final JSONObject json;

    public Ason(String json) {
        try {
            this.json = json == null ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    Ason(JSONObject json) {
        this.json = json;
    }

    /** The value under key: Integer, Double, String, Boolean, Ason or AsonArray; null if absent. */
    public Object get(String key) {
        return wrap(json.opt(key));
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new Ason((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new AsonArray<>((JSONArray) value);
        }
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
