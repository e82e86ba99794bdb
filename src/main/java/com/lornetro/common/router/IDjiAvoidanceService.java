/*
 * Declares a router-provided service whose only method registers a listener that is told whether
 * avoidance is enabled.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDjiAvoidanceService extends IProvider {

    void setOnAvoidanceListener(OnAvoidanceListener listener);

    interface OnAvoidanceListener {
        void onAvoidance(boolean enabled);
    }

}
