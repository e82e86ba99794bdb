/*
 * Registers an empty payload service with ARouter under /msdkv4/DjiPayloadService; its only
 * method, init(), does nothing.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.router.IDjiPayloadService;

@Route(path = "/msdkv4/DjiPayloadService")
public class DjiPayloadService implements IDjiPayloadService {
    @Override
    public void init(Context context) {

    }
}
