/*
 * A router-provided payload service whose only member is a listener for the spotlight on/off
 * state.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDjiPayloadService extends IProvider {

    interface OnAccessoryAggregationStateListener {
        void onSpotlightState(boolean isOn);
    }
}
