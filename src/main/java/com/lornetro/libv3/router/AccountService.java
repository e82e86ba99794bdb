/*
 * Turns the server's service-status flags into a Function object of feature switches and hands it
 * to the caller. It also supplies this library's live timer. init does nothing here, so function
 * can be called without any setup.
 */
package com.lornetro.libv3.router;

import android.content.Context;

import com.lornetro.common.entity.Function;
import com.lornetro.common.pusher.ILiveTimer;
import com.lornetro.common.router.IAccountService;
import com.lornetro.libv3.api.APIService;
import com.lornetro.libv3.entity.ServiceStatus;
import com.lornetro.libv3.pusher.LiveTimerV3;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyCallback;

public class AccountService implements IAccountService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void function(MyCallback<Function> callback) {
        APIService.serviceStatus(new MyResultListener<ServiceStatus>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ServiceStatus status) {
                // A null status ends the call without reaching the callback, so the caller gets
                // neither a success nor a failure.
                if (status == null) {
                    return;
                }
                if (callback != null) {
                    Function function = new Function();
                    // The base feature is always switched on; only the other six switches follow
                    // the server's flags.
                    function.setBaseEnabled(true);//true=基础功能开放
                    function.setBoxEnabled(status.getBoxBaseService());//true=boxBase功能开放 false=boxBase功能禁止使用
                    function.setSessionEnabled(status.getRtcTalk());//true=会话功能开放 false=会话功能禁止使用
                    function.setModelEnabled(status.getUavModelLimit());//true=三维模型功能开放 false=三维模型功能禁止使用
                    function.setPointEnabled(status.getTrackPointLimit());//true=轨迹标点功能开放 false=轨迹标点功能禁止使用
                    function.setLiveEnabled(status.getLiveLimit());//true=直播功能开放 false=直播功能禁止使用
                    function.setBiuEnabled(status.getTagPoint());//true=Biu功能开放  false=Biu功能禁止使用
                    // The Function object is only built when a callback exists to receive it.
                    callback.onSuccess(function);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public ILiveTimer getLiveTimer() {
        // Each call returns a new LiveTimerV3; no instance is kept.
        return new LiveTimerV3();
    }
}
