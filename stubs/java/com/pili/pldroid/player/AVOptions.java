// Stand-in for PLDroidPlayer (AVOptions), which no registry here serves (the player is native).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public int getInteger(String key, int def) {
        Integer value = values.get(key);
        return value != null ? value : def;
    }
}
