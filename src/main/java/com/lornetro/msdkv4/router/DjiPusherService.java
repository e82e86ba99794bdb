/*
 * Hands out the stream pusher through ARouter under /msdkv4/DjiPusherService. Each call returns
 * whatever pusher the MyDjiPusherManager singleton holds, and init() does nothing.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.pusher.IPusher;
import com.lornetro.common.router.IDjiPusherService;
import com.lornetro.msdkv4.dji.MyDjiPusherManager;

@Route(path = "/msdkv4/DjiPusherService")
public class DjiPusherService implements IDjiPusherService {

    @Override
    public void init(Context context) {

    }

    @Override
    public IPusher getDjiPusher() {
        // The caller receives the manager's instance rather than a new one, so state such as the
        // task and listener is shared with other holders.
        return MyDjiPusherManager.getInstance().getDjiPusher();
    }

}
