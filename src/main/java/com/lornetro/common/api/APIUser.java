/*
 * Static wrappers that turn account, verification-code, identity-certification, pilot-licence and
 * MQTT-topic requests into Retrofit calls against the endpoints declared in the private Service
 * interface. Each public method builds a fresh APIBaseYk and gets a Service proxy from its
 * retrofit field. It then makes the Call from its arguments, packed as a HashMap body, as path
 * segments, as a typed body object or as a multipart list. It hands that Call and the caller's
 * MyResultListener to APIBaseYk.enqueue and returns whatever enqueue returns. Each Call is typed
 * ApiResult<T>, where T matches the listener's type parameter, and nothing but the ISLOG constant
 * is shared between calls.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.entity.Company;
import com.lornetro.common.entity.IndustryType;
import com.lornetro.common.entity.ShareToken;
import com.lornetro.common.entity.User;
import com.lornetro.common.mqtt.YkMqttInfo;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * 用户功能
 */
public class APIUser {
    /**
     * Passed as the APIBaseYk constructor flag by every method here except instructSendTopic and
     * instructReceiveTopic, which pass true literally, so changing this value affects all the
     * other requests at once.
     */
    private static final boolean ISLOG = false;

    /**
     * 用户登录
     */
    public static Object login(String phoneNumber, String password, MyResultListener<User> listener) {
        // A new APIBaseYk, and below a new Service proxy, is created per request, so nothing from
        // an earlier call's instance is reused.
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // The password is MD5-hashed through Md5Utils before it enters the body, so only the hash
        // is sent under the "password" key.
        map.put("password", Md5Utils.MD5(password));
        // retrofit.create builds a dynamic proxy of Service, and calling login on it only builds
        // the Call; the request goes out through api.enqueue, which receives the listener typed to
        // match ApiResult<User>.
        return api.enqueue(api.retrofit.create(Service.class).login(map), listener);
    }

    /**
     * 验证码登录
     */
    public static Object loginForCode(String phoneNumber, String code, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // The verification code goes into the body unchanged, next to the phone number; no hashing
        // applies to it.
        map.put("code", code);
        return api.enqueue(api.retrofit.create(Service.class).loginForCode(map), listener);
    }
    /**
     * 邮箱登录
     */
    public static Object loginForEmail(String email, String password, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        return api.enqueue(api.retrofit.create(Service.class).loginForEmail(map), listener);
    }
    /**
     * 注册
     */
    public static Object register(String contacts, String contactsPhone, String yzmCode, String password, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("contacts", contacts);
        map.put("contactsPhone", contactsPhone);
        map.put("yzmCode", yzmCode);
        // Both password and confirmPassword are hashed from the same argument, so the two fields
        // sent always carry identical hashes.
        map.put("password", Md5Utils.MD5(password));
        map.put("confirmPassword", Md5Utils.MD5(password));
        return api.enqueue(api.retrofit.create(Service.class).register(map), listener);
    }

    /**
     * 注册（cp）
     */
    public static Object registerForEmail(String contacts, String email, String yzmCode, String password, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("contacts", contacts);
        map.put("email", email);
        map.put("yzmCode", yzmCode);
        // As in register, both password fields carry the hash of the one password argument, and
        // the address goes under "email" instead of "contactsPhone".
        map.put("password", Md5Utils.MD5(password));
        map.put("confirmPassword", Md5Utils.MD5(password));
        return api.enqueue(api.retrofit.create(Service.class).registerForEmail(map), listener);
    }
    /**
     * 忘记密码
     */
    public static Object forgot(String phoneNumber, String code, String newPassword, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        // newPassword and confirmPassword are both the MD5 of newPassword; Service.forgot sends
        // them with PUT, and the listener receives a User.
        map.put("newPassword", Md5Utils.MD5(newPassword));
        map.put("confirmPassword", Md5Utils.MD5(newPassword));
        return api.enqueue(api.retrofit.create(Service.class).forgot(map), listener);
    }

    /**
     * 忘记密码（cp）
     */
    public static Object forgotForEmail(String email, String code, String newPassword, MyResultListener<User> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        // Same hashing as forgot; only the identifying key differs, "email" instead of
        // "phoneNumber", and the endpoint adds an /email segment.
        map.put("newPassword", Md5Utils.MD5(newPassword));
        map.put("confirmPassword", Md5Utils.MD5(newPassword));
        return api.enqueue(api.retrofit.create(Service.class).forgotForEmail(map), listener);
    }
    /**
     * 获取验证码图片
     */
    public static Object getCodePic(MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // No input is sent; the listener gets the ApiResult payload as a String.
        return api.enqueue(api.retrofit.create(Service.class).getCodePic(), listener);
    }
    /**
     * 登录获取验证码
     */
    public static Object getCodeForLogin(String phone, String imageCode, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // phone and imageCode become path segments rather than body fields: phone "p" and
        // imageCode "c" give api/validate/code/login/p/c, with Retrofit URL-encoding each value
        // and rejecting a null one.
        return api.enqueue(api.retrofit.create(Service.class).getCodeForLogin(phone, imageCode), listener);
    }

    /**
     * 验证码注册
     */
    public static Object getCodeForRegister(String phone, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // The phone number is the last path segment of a GET, so unlike the email variants below
        // there is no request body.
        return api.enqueue(api.retrofit.create(Service.class).getCodeForRegister(phone), listener);
    }

    /**
     * 忘记密码获取验证码
     */
    public static Object getCodeForForget(String phone, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // Same shape as getCodeForRegister but against api/user/verification/{phone}.
        return api.enqueue(api.retrofit.create(Service.class).getCodeForForget(phone), listener);
    }

    /**
     * 邮箱注册
     */
    public static Object getCodeForRegisterEmail(String email, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // The email address is the only entry of a body map sent with POST, whereas the phone-code
        // requests put the number in the path.
        map.put("email", email);
        return api.enqueue(api.retrofit.create(Service.class).getCodeForRegisterEmail(map), listener);
    }

    /**
     * 邮箱忘记密码
     */
    public static Object getCodeForForgetEmail(String email, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        return api.enqueue(api.retrofit.create(Service.class).getCodeForForgetEmail(map), listener);
    }

    /**
     * 修改密码
     */
    public static Object updatePassword(String oldPassword, String newPassword, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // Both the old and the new password are hashed the same way as in login, and the body
        // holds no account identifier.
        map.put("oldPassword", Md5Utils.MD5(oldPassword));
        map.put("newPassword", Md5Utils.MD5(newPassword));
        return api.enqueue(api.retrofit.create(Service.class).updatePassword(map), listener);
    }

    /**
     * 修改个人信息
     */
    public static Object updateInfo(String headImg, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        Map<String, Object> map = new HashMap<>();
        // headImg is the only key in the body, and its value is passed through as given.
        map.put("headImg", headImg);
        return api.enqueue(api.retrofit.create(Service.class).updateInfo(map), listener);
    }

    /**
     * 获取分享所需的参数
     */
    public static Object getShareToken(int taskId, MyResultListener<ShareToken> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // taskId is written into the path in decimal, e.g. 42 gives api/share/token/42; no range
        // check is made here.
        return api.enqueue(api.retrofit.create(Service.class).getShareToken(taskId), listener);
    }

    /**
     * 注销账号
     */
    public static Object closeAccount(MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // No arguments and no body: the DELETE targets api/company/unsubscribe, so nothing in the
        // request itself names the account.
        return api.enqueue(api.retrofit.create(Service.class).closeAccount(), listener);
    }

    /**
     * 申请pro试用
     */
    public static Object applyProTry(Company company, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // The Company object itself is the request body, serialized by the converter the retrofit
        // instance was built with.
        return api.enqueue(api.retrofit.create(Service.class).applyProTry(company), listener);
    }
    /**
     * 行业类型
     */
    public static Object industryType( MyResultListener<List<IndustryType>> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // The listener gets a List of IndustryType, matching Service.industryType's
        // ApiResult<List<IndustryType>>.
        return api.enqueue(api.retrofit.create(Service.class).industryType(), listener);
    }
    /**
     * 实名认证_身份证
     */
    public static Object certifyId(AuthInfo authInfo, MyResultListener<AuthInfo> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // certifyId and certifyIdAuth both POST an AuthInfo body; this one gets an AuthInfo back,
        // the next one a String for the same kind of input.
        return api.enqueue(api.retrofit.create(Service.class).certifyId(authInfo), listener);
    }
    /**
     * 实名认证_认证结果
     */
    public static Object certifyIdAuth(AuthInfo authInfo, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        return api.enqueue(api.retrofit.create(Service.class).certifyIdAuth(authInfo), listener);
    }

    /**
     * 实名认证_查询
     */
    public static Object authStates(MyResultListener<AuthInfo> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // Sends no parameters and delivers a single AuthInfo.
        return api.enqueue(api.retrofit.create(Service.class).authStates(), listener);
    }
    /**
     * 上传执照图片
     */
    public static Object psotLicencePic(File file, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // One part named "file", with the file's own name as its filename. OkHttp reads the file's
        // bytes when it writes the request, so the file must still exist then. A null file throws
        // at getName before any request is built.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        // The one-element list matches the @Part List parameter of the @Multipart Service method.
        return api.enqueue(api.retrofit.create(Service.class).psotLicencePic(parts), listener);
    }
    /**
     * 保存执照信息
     */
    public static Object saveLicence(AuthInfo authInfo, MyResultListener<String> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // Unlike psotLicencePic, this posts an AuthInfo body rather than a file.
        return api.enqueue(api.retrofit.create(Service.class).saveLicence(authInfo), listener);
    }
    /**
     * 查询飞行员执照列表
     */
    public static Object licences(MyResultListener<List<AuthInfo>> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // Delivers the licences as a List of AuthInfo, the same type that saveLicence sends.
        return api.enqueue(api.retrofit.create(Service.class).licences(), listener);
    }

    /**
     * PRO查询自己全部的订阅Topic
     */
    public static Object mqttInfo( MyResultListener<YkMqttInfo> listener) {
        APIBaseYk api = new APIBaseYk(ISLOG);
        // Takes no request parameters and delivers one YkMqttInfo.
        return api.enqueue(api.retrofit.create(Service.class).mqttInfo(), listener);
    }
    /**
     * PRO查询无人机指令发送的Topic
     */
    public static Object instructSendTopic(String boxSn, MyResultListener<YkMqttInfo> listener) {
        APIBaseYk api = new APIBaseYk(true);
        // boxSn is placed in the path, e.g. boxSn "B1" gives
        // api/user/mqtt/findUavInstructSendTopic/B1; this method and instructReceiveTopic pass
        // true rather than ISLOG to APIBaseYk.
        return api.enqueue(api.retrofit.create(Service.class).instructSendTopic(boxSn), listener);
    }
    /**
     * PRO查询无人机指令接收的Topic
     */
    public static Object instructReceiveTopic(String boxSn, MyResultListener<YkMqttInfo> listener) {
        APIBaseYk api = new APIBaseYk(true);
        // Mirrors instructSendTopic against the receive-topic endpoint; Service declares the two
        // in the opposite order, which does not change which endpoint each one calls.
        return api.enqueue(api.retrofit.create(Service.class).instructReceiveTopic(boxSn), listener);
    }
    /**
     * Each relative path resolves against the base URL of the retrofit instance inside APIBaseYk,
     * and each return type ApiResult<T> matches the T of its public wrapper's listener; being
     * private, it is reachable only through the wrappers above.
     */
    private interface Service {
        //用户登录
        @POST("api/user/login")
        Call<ApiResult<User>> login(@Body Map<String, Object> map);
        //验证码登录
        @POST("api/user/login/verification")
        Call<ApiResult<User>> loginForCode(@Body Map<String, Object> map);
        //邮箱登录
        @POST("api/user/login/email")
        Call<ApiResult<User>> loginForEmail(@Body Map<String, Object> map);


        /**
         * 注册（cp）
         */
        @POST("api/company/regist/personal/account")
        Call<ApiResult<User>> register(@Body Map<String, Object> map);

        /**
         * 注册（cp）
         */
        @POST("api/company/regist/account/email")
        Call<ApiResult<User>> registerForEmail(@Body Map<String, Object> map);

        /**
         * 忘记密码
         */
        @PUT("api/user/forgot/password")
        Call<ApiResult<User>> forgot(@Body Map<String, Object> map);

        /**
         * 忘记密码（cp）
         */
        @PUT("api/user/forgot/password/email")
        Call<ApiResult<User>> forgotForEmail(@Body Map<String, Object> map);
        /**
         * 验证登录图片
         */
        @GET("api/validate/code/image/base64/100/270")
        Call<ApiResult<String>> getCodePic();
        /**
         * 验证码获取-登录
         */
        @GET("api/validate/code/login/{phone}/{imageCode}")
        Call<ApiResult<String>> getCodeForLogin(@Path("phone") String phone, @Path("imageCode") String imageCode);

        /**
         * 验证码获取-注册
         */
        @GET("api/sms/send/yzm/{phone}")
        Call<ApiResult<String>> getCodeForRegister(@Path("phone") String phone);

        /**
         * 验证码获取-忘记密码
         */
        @GET("api/user/verification/{phone}")
        Call<ApiResult<String>> getCodeForForget(@Path("phone") String phone);

        /**
         * 邮箱获取-注册
         */
        @POST("api/email/regist/code")
        Call<ApiResult<String>> getCodeForRegisterEmail(@Body Map<String, Object> map);

        /**
         * 邮箱获取-忘记密码
         */
        @POST("api/email/findpsw/code")
        Call<ApiResult<String>> getCodeForForgetEmail(@Body Map<String, Object> map);

        /**
         * 修改密码
         */
        @PUT("api/user/password/update")
        Call<ApiResult<String>> updatePassword(@Body Map<String, Object> map);

        /**
         * 修改个人信息
         */
        @PUT("api/user/modify/info")
        Call<ApiResult<String>> updateInfo(@Body Map<String, Object> map);

        /**
         * 获取分享所需的参数
         */
        @GET("api/share/token/{taskId}")
        Call<ApiResult<ShareToken>> getShareToken(@Path("taskId") int taskId);

        /**
         * 注销账号
         */
        @DELETE("api/company/unsubscribe")
        Call<ApiResult<String>> closeAccount();

        /**
         * 申请pro试用
         */
        @POST("api/company/apply/proTry")
        Call<ApiResult<String>> applyProTry(@Body Company company);

        /**
         * 获取行业类型
         */
        @GET("api/company/find/industryType")
        Call<ApiResult<List<IndustryType>>> industryType();

        /**
         * 实名认证_身份证
         */
        @POST("api/face/verify/certifyId")
        Call<ApiResult<AuthInfo>> certifyId(@Body AuthInfo authInfo);
        /**
         * 实名认证_认证结果
         */
        @POST("api/face/verify/status")
        Call<ApiResult<String>> certifyIdAuth(@Body AuthInfo authInfo);
        /**
         * 实名认证_查询
         */
        @GET("api/user/certification/find/double/status")
        Call<ApiResult<AuthInfo>> authStates();
        /**
         * 上传执照图片
         */
        @Multipart
        @POST("api/pilot/licence/upload")
        Call<ApiResult<String>> psotLicencePic( @Part List<MultipartBody.Part> file);
        /**
         * 保存执照信息
         */
        @POST("api/pilot/licence/certification")
        Call<ApiResult<String>> saveLicence( @Body AuthInfo authInfo);
        /**
         * 查询飞行员执照列表
         */
        @GET("api/pilot/licence/list")
        Call<ApiResult<List<AuthInfo>>> licences();
        /**
         * PRO查询自己全部的订阅Topic
         */
        @GET("api/user/mqtt/queryTopics")
        Call<ApiResult<YkMqttInfo>> mqttInfo();
        /**
         * PRO查询无人机指令接收的Topic
         */
        @GET("api/user/mqtt/findUavInstructReceiveTopic/{boxSn}")
        Call<ApiResult<YkMqttInfo>> instructReceiveTopic(@Path("boxSn") String boxSn);
        /**
         * PRO查询无人机指令发送的Topic
         */
        @GET("api/user/mqtt/findUavInstructSendTopic/{boxSn}")
        Call<ApiResult<YkMqttInfo>> instructSendTopic(@Path("boxSn") String boxSn);
    }


}
