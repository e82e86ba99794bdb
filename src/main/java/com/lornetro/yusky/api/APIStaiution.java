/*
 * Fetches the control zones of one type from the server in a single paged request.
 */
package com.lornetro.yusky.api;

import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.entity.ControlZones;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.Map;

public class APIStaiution extends APIBase {

    public static Object controlZones(int type, MyResultListener<ControlZones> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Page 1 with size 99999 asks for up to that many zones in one response, so no further
        // pages are requested.
        params.put("pageSize", 99999 + "");
        params.put("controlType", type + "");
        return post("https://api.example", "/api/controlZone/list/page", params, new TypeToken<ControlZones>() {
        }.getType(), listener);
    }
}
