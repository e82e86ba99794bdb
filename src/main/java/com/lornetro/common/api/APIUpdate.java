/*
 * Fetches update notices and app update descriptors from locations that depend on the running
 * configuration, through APIBaseCommon. The first two methods build a URL from the configured
 * update base plus a JSON file name chosen per configuration. updatePrivate posts a version and
 * model to the base URL itself. Each URL goes through Retrofit's @Url, which resolves it against
 * the network object's base URL; an absolute URL overrides that base.
 */
package com.lornetro.common.api;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.Notice;
import com.lornetro.common.entity.Update;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class APIUpdate {
    private static final boolean ISLOG = true;

    public static Object updateNotice(MyResultListener<Notice> myResultListener) {
        String url = CommonApplication.config.updateMode.getUrl();
        // DEBUG and HK_DEBUG fall through to the same test file, WXGA has its own file, and every
        // other configuration gets notice.json. For example, WXGA yields the base plus
        // /notice_wxga.json.
        switch (CommonApplication.config) {
            case DEBUG:
            case HK_DEBUG:
                url += "/notice_test.json";
                break;
            case WXGA:
                url += "/notice_wxga.json";
                break;
            default:
                url += "/notice.json";
                break;
        }
        APIBaseCommon network = new APIBaseCommon(ISLOG);
        UpdateService service = network.retrofit.create(UpdateService.class);
        return network.enqueue(service.updateNotice(url), myResultListener);
    }

    public static Object updateApp(String deviceId, MyResultListener<Update> myResultListener) {
        String url = CommonApplication.config.updateMode.getUrl();
        // Only the exact string V4 selects the file without a suffix; any other value, null
        // included, picks the _v5 variant. Under DEBUG, for example, V4 loads /update_test.json
        // and anything else loads /update_test_v5.json.
        boolean isV4 = "V4".equals(deviceId);
        switch (CommonApplication.config) {
            case DEBUG:
            case HK_DEBUG:
                url += isV4 ? "/update_test.json" : "/update_test_v5.json";
                break;
            case WXGA:
                url += isV4 ? "/update_wxga.json" : "/update_wxga_v5.json";
                break;
            default:
                url += isV4 ? "/update.json" : "/update_v5.json";
                break;
        }
        APIBaseCommon network = new APIBaseCommon(ISLOG);
        UpdateService service = network.retrofit.create(UpdateService.class);
        return network.enqueue(service.updateApp(url), myResultListener);
    }

    public static Object updatePrivate(int version, String model, MyResultListener<Update> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        // version goes under the key verison, and model under model.
        requestBodyMap.put("verison", version);
        requestBodyMap.put("model", model);
        APIBaseCommon network = new APIBaseCommon(ISLOG);
        UpdateService service = network.retrofit.create(UpdateService.class);
        return network.enqueue(service.updatePrivate(CommonApplication.config.updateMode.getUrl(), requestBodyMap), myResultListener);
    }

    private interface UpdateService {
        @GET
        Call<Notice> updateNotice(@Url String url);

        @GET
        Call<Update> updateApp(@Url String url);

        @POST
        Call<Update> updatePrivate(@Url String url, @Body Map<String, Object> requestBodyMap);
    }
}
