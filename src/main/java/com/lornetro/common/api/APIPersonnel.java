/*
 * Lists, adds and deletes crew members on the server. Each static method fills a body map or a
 * path value. It then makes a new APIBaseYk with ISLOG, creates a Service proxy from its retrofit,
 * and hands the Call and listener to enqueue, returning its result. The two add methods differ
 * only in the contact field and the path they post to.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.Personnel;
import com.lornetro.common.entity.Personnels;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

//机组人员管理
public class APIPersonnel {

    private static final boolean ISLOG = false;

    private interface Service {
        @POST("api/user/list")
        Call<ApiResult<Personnels>> personnels(@Body Map<String, Object> params);

        @POST("api/user/add/childuser")
        Call<ApiResult<String>> addPersonnel(@Body Map<String, Object> params);

        @POST("api/user/add/childuser/email")
        Call<ApiResult<String>> addPersonnelForEmail(@Body Map<String, Object> params);

        @DELETE("api/user/delete/{userId}")
        Call<ApiResult<String>> delPersonnel(@Path("userId") int userId);
    }

    /*
     * 人员获取列表
     */
    public static Object personnels(int pageNum, int pageSize, MyResultListener<Personnels> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // Paging values go in as text, though the map would accept numbers as well.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return base.enqueue(base.retrofit.create(Service.class).personnels(map), listener);
    }

    /*
     * 添加人员
     */
    public static Object addPersonnel(Personnel personnel, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // Prefixing with an empty string makes every value text, and a null getter result becomes
        // the four-letter text null.
        map.put("roleId", "" + personnel.getRoleId());
        map.put("userName", "" + personnel.getUserName());
        map.put("phoneNumber", "" + personnel.getPhoneNumber());
        map.put("code", "" + personnel.getCode());
        // Both password fields pass through Md5Utils.MD5 before they are put in the map, so the
        // body carries the results of that call, not the raw text.
        map.put("password", Md5Utils.MD5(personnel.getPassword()));
        map.put("confirmPassword", Md5Utils.MD5(personnel.getConfirmPassword()));
        return base.enqueue(base.retrofit.create(Service.class).addPersonnel(map), listener);
    }

    /*
     * 添加人员 邮箱验证方式
     */
    public static Object addPersonnelForEmail(Personnel personnel, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // The body is the same as in addPersonnel, except that email takes the place of
        // phoneNumber.
        map.put("roleId", "" + personnel.getRoleId());
        map.put("userName", "" + personnel.getUserName());
        map.put("email", "" + personnel.getEmail());
        map.put("code", "" + personnel.getCode());
        map.put("password", Md5Utils.MD5(personnel.getPassword()));
        map.put("confirmPassword", Md5Utils.MD5(personnel.getConfirmPassword()));
        return base.enqueue(base.retrofit.create(Service.class).addPersonnelForEmail(map), listener);
    }

    /*
     * 删除人员
     */
    public static Object delPersonnel(int userId, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        // userId is placed in the path of a DELETE request.
        return base.enqueue(base.retrofit.create(Service.class).delPersonnel(userId), listener);
    }
}
