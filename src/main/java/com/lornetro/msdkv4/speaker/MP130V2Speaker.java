/*
 * Adapts the base MP130 V2 speaker to its payload from the DJI payload manager. init sets maxLen
 * to 128 on four listed Matrice models and to 32 otherwise, including when the model is unknown.
 * The speaker counts as connected whenever the manager returns this payload. Outgoing bytes are
 * forwarded with DJI errors mapped onto the callback. Unlike the first-generation class, it
 * registers a command data callback so that each reply from the payload is handed to the base
 * class as raw bytes.
 */
package com.lornetro.msdkv4.speaker;

import com.lornetro.common.speaker.BaseMP130V2Speaker;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.lornetro.msdkv4.dji.MyDjiPayloadManager;
import com.yz.base.utils.MyCallback;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.CommonCallbacks;
import dji.sdk.payload.Payload;

public class MP130V2Speaker extends BaseMP130V2Speaker {

    @Override
    public void init() {
        super.init();
        Model model = MyDjiManager.getInstance().getModel();
        // Example: a MATRICE_300_RTK gets 128, while any other model or a null model gets 32.
        if (model != null && (model == Model.MATRICE_300_RTK || model == Model.MATRICE_200_V2 || model == Model.MATRICE_210_V2 || model == Model.MATRICE_210_RTK_V2)) {
            maxLen = 128;
        } else {
            maxLen = 32;
        }
    }

    @Override
    public boolean isConnected() {
        return MyDjiPayloadManager.getInstance().getMP130V2Speaker() != null;
    }

    @Override
    protected void sendDataToPayload(byte[] value, MyCallback callback) {
        // Requires a payload to be present; a null payload from the manager throws a
        // NullPointerException here.
        MyDjiPayloadManager.getInstance().getMP130V2Speaker().sendDataToPayload(value, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (djiError != null) {
                    if (callback != null) callback.onFailure(djiError.getDescription());
                } else {
                    if (callback != null) callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    protected void setPayloadDataCallback(MyCallback<byte[]> callback) {
        // Registering replaces any earlier command data callback on this payload. Each packet is
        // passed on unchanged through onSuccess.
        MyDjiPayloadManager.getInstance().getMP130V2Speaker().setCommandDataCallback(new Payload.CommandDataCallback() {
            @Override
            public void onGetCommandData(byte[] value) {
                if (callback != null) callback.onSuccess(value);
            }
        });
    }
}
