/*
 * Requests a car route through a list of points from a routing service on port 8989 of the host
 * named in the app's apiHost setting, reading the reply as a Route.
 */
package com.lornetro.common.api;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.Route;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

//路线规划
public class APIRoute {

    private static final boolean ISLOG = false;

    private interface UpdateService {
        @GET
        Call<Route> route(@Url String url);
    }

    /*
     * 路线规划，使用接口地址的主机名及8989端口
     */
    public static Object route(List<Point> list, MyResultListener<Route> listener) {
        String host = CommonApplication.config.apiHost.split("//")[1].split("/")[0].split(":")[0];
        StringBuffer url = new StringBuffer();
        // Each point adds point=lat,lng& in list order, and profile=car&points_encoded=false
        // closes the query, so an empty list still yields a valid query.
        url.append("http://" + host + ":8989/route?");
        for (Point point : list) {
            url.append("point=" + point.getLat() + "," + point.getLng() + "&");
        }
        url.append("profile=car&").append("points_encoded=false");
        APIBaseCommon base = new APIBaseCommon(ISLOG);
        return base.enqueue(base.retrofit.create(UpdateService.class).route(url.toString()), listener);
    }
}
