package com.lornetro.msdkv4.dji;

import com.lornetro.common.router.IDjiPayloadService;

import java.util.List;

import dji.common.accessory.AccessoryAggregationState;
import dji.sdk.accessory.AccessoryAggregation;
import dji.sdk.payload.Payload;
import dji.sdk.products.Aircraft;

/**
 * 负载管理
 * Finds the payload speakers by the product name they report, and follows the spotlight of the
 * accessory aggregation.
 */
public class MyDjiPayloadManager {

    private static final String MP130 = "MP130";
    private static final String MP130_V2 = "MP130V2";

    private static class SingletonHolder {
        private static MyDjiPayloadManager instance = new MyDjiPayloadManager();
    }

    public static MyDjiPayloadManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiPayloadManager() {
    }

    public Payload getMP130Speaker() {
        return getPayload(MP130);
    }

    public Payload getMP130V2Speaker() {
        return getPayload(MP130_V2);
    }

    private Payload getPayload(String productName) {
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (aircraft != null) {
            List<Payload> payloads = aircraft.getPayloads();
            if (payloads != null) {
                for (Payload payload : payloads) {
                    if (payload != null && productName.equals(payload.getPayloadProductName())) {
                        return payload;
                    }
                }
            }
        }
        return null;
    }

    private AccessoryAggregation getAccessoryAggregation() {
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        return aircraft == null ? null : aircraft.getAccessoryAggregation();
    }

    public boolean isSpotlightConnected() {
        AccessoryAggregation aggregation = getAccessoryAggregation();
        return aggregation != null && aggregation.getAccessoryAggregationState() != null
                && aggregation.getAccessoryAggregationState().isSpotlightConnected();
    }

    /**
     * null stops the updates.
     */
    public void setOnAccessoryAggregationStateListener(IDjiPayloadService.OnAccessoryAggregationStateListener listener) {
        AccessoryAggregation aggregation = getAccessoryAggregation();
        if (aggregation == null) {
            return;
        }
        aggregation.setStateCallback(listener == null ? null : new AccessoryAggregationState.Callback() {
            @Override
            public void onUpdate(AccessoryAggregationState state) {
                listener.onSpotlightState(state.isSpotlightConnected());
            }
        });
    }
}
