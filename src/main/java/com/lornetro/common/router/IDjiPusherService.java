/*
 * A router-provided service whose single method hands out an IPusher.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornetro.common.pusher.IPusher;

public interface IDjiPusherService extends IProvider {

    IPusher getDjiPusher();
}
