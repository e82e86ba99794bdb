package com.yz.base.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Root of the entities. Serializable so that entities travel in Intent extras and Bundles;
 * position is the list index a screen gives the item and is not sent anywhere. toString() is the
 * entity's JSON, which is what the MQTT and socket clients send and their receivers parse.
 */
public class BaseEntity implements Serializable {

    private transient int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
