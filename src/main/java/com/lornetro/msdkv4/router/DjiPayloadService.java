package com.lornetro.msdkv4.router;

import android.content.Context;

import com.lornetro.common.router.IDjiPayloadService;

/**
 * Only satisfies the interface; init is empty and nothing is routed.
 */
public class DjiPayloadService implements IDjiPayloadService {
    @Override
    public void init(Context context) {

    }
}
