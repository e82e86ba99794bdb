/*
 * Picks the speaker from the aircraft model: MAVIC_2_ENTERPRISE and MAVIC_2_ENTERPRISE_DUAL get
 * MyDjiSpeaker, and any other or unknown model gets MyMP130Speaker.
 */
package com.lornetro.yusky.dji;

import dji.common.product.Model;

public class MySpeakerManager {

    public static ISpeaker getSpeaker() {
        Model model = MyDjiManager.getInstance().getModel();
        if (model == null) {
            return MyMP130Speaker.getInstance();
        } else if (model == Model.MAVIC_2_ENTERPRISE || model == Model.MAVIC_2_ENTERPRISE_DUAL) {
            return MyDjiSpeaker.getInstance();
        } else {
            return MyMP130Speaker.getInstance();
        }
    }

}
