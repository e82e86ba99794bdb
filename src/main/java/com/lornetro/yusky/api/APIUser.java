/*
 * Wraps the account, login, password, verification code, personnel and company endpoints as static
 * calls on APIBase. Simple values go in a string map or the URL path, files go through postFiles
 * or postFile, and Company is posted as an object. Each call passes a Gson TypeToken for the
 * result, plus the listener. uploadLog is the call that MyApplication.writeFile uses to send crash
 * logs.
 */
package com.lornetro.yusky.api;

import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.Company;
import com.lornetro.yusky.entity.IndustryType;
import com.lornetro.yusky.entity.Personnel;
import com.lornetro.yusky.entity.Personnels;
import com.lornetro.yusky.entity.ShareToken;
import com.lornetro.yusky.entity.User;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIUser extends APIBase {

    /**
     * The phone number and password go as plain map entries, and the response is parsed into a
     * User.
     */
    public static Object login(String phoneNumber, String password, MyResultListener<User> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("password", password);
        return post("https://api.example", "/api/user/login", params, new TypeToken<User>() {
        }.getType(), listener);
    }

    /**
     * Posts with no parameters at all.
     */
    public static Object logout(MyResultListener<String> listener) {
        return post("https://api.example", "/api/user/loginout", null, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * The file goes as a multipart part named "file" through the map-based postFiles, unlike
     * uploadLog.
     */
    public static Object modifyAvatar(File file, MyResultListener<String> listener) {
        Map<String, File> params = new HashMap<>();
        params.put("file", file);
        return postFiles("https://api.example", "/api/upload", params, new TypeToken<String>() {
        }.getType(), listener);
    }

    public static Object updatePassword(String oldPassword, String newPassword, MyResultListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword + "");
        params.put("newPassword", newPassword + "");
        return put("https://api.example", "/api/user/password/update", params, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * Sends a single file through postFile, with no field-name map.
     */
    public static Object uploadLog(File file, MyResultListener<String> listener) {
        return postFile("https://api.example", "/api/log/upload", file, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * The one password fills both password and confirmPassword, so the two always match. The user
     * name is sent under the key "contacts".
     */
    public static Object register(String userName, String phoneNumber, String code, String password, MyResultListener<User> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("contacts", userName);
        params.put("contactsPhone", phoneNumber);
        params.put("yzmCode", code);
        params.put("password", password);
        params.put("confirmPassword", password);
        return post("https://api.example", "/api/company/regist/personal/account", params, new TypeToken<User>() {
        }.getType(), listener);
    }

    /**
     * As in register, newPassword fills both newPassword and confirmPassword.
     */
    public static Object updatePasswordForCode(String phoneNumber, String code, String newPassword, MyResultListener<User> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("code", code);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", newPassword);
        return put("https://api.example", "/api/user/forgot/password", params, new TypeToken<User>() {
        }.getType(), listener);
    }

    /**
     * The phone number is the last path segment, after "/api/sms/send/yzm/".
     */
    public static Object getCodeForRegister(String phoneNumber, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(phoneNumber);
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/sms/send/yzm" + sb.toString(), type, listener);
    }

    /**
     * Uses the same path pattern as getCodeForRegister but a different endpoint.
     */
    public static Object getCodeForForget(String phoneNumber, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(phoneNumber);
        Type type = new TypeToken<String>() {
        }.getType();
        return get("https://api.example", "/api/user/verification" + sb.toString(), type, listener);
    }

    public static Object getAccountInfo(MyResultListener<Account> listener) {
        return get("https://api.example", "/api/company/find/packageInfo", new TypeToken<Account>() {
        }.getType(), listener);
    }

    public static Object getShareToken(int id, MyResultListener<ShareToken> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(id);
        Type type = new TypeToken<ShareToken>() {
        }.getType();
        return get("https://api.example", "/api/share/token" + sb.toString(), type, listener);
    }

    /**
     * The paging numbers go in the body as strings.
     */
    public static Object personnels(int pageNum, int pageSize, MyResultListener<Personnels> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return post("https://api.example", "/api/user/list", params, new TypeToken<Personnels>() {
        }.getType(), listener);
    }

    /**
     * Each field is joined with "", so a null field is sent as the text "null" instead of being
     * left out.
     */
    public static Object addPersonnel(Personnel personnel, MyResultListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("roleId", personnel.getRoleId() + "");
        params.put("userName", personnel.getUserName() + "");
        params.put("phoneNumber", personnel.getPhoneNumber() + "");
        params.put("code", personnel.getCode() + "");
        params.put("password", personnel.getPassword() + "");
        params.put("confirmPassword", personnel.getConfirmPassword() + "");
        return post("https://api.example", "/api/user/add/childuser", params, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * The personnel id is the last path segment, and params are null.
     */
    public static Object delPersonnel(int id, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(id);
        return del("https://api.example", "/api/user/delete" + sb.toString(), null, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * A DELETE with no id or params, so the request names no account of its own.
     */
    public static Object closeAccount(MyResultListener<String> listener) {
        return del("https://api.example", "/api/company/unsubscribe", null, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * Posts the Company object itself as the body.
     */
    public static Object applyProTry(Company company, MyResultListener<String> listener) {
        return post("https://api.example", "/api/company/apply/proTry", company, new TypeToken<String>() {
        }.getType(), listener);
    }

    /**
     * Takes no arguments and parses the result as a list of IndustryType.
     */
    public static Object industryType(MyResultListener<List<IndustryType>> listener) {
        return get("https://api.example", "/api/company/find/industryType", new TypeToken<List<IndustryType>>() {
        }.getType(), listener);
    }
}
