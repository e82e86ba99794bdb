/*
 * Base for speakers whose message length limit depends on the connected aircraft model and is
 * fixed when init runs.
 */
package com.lornetro.msdkv4.speaker;

import com.lornetro.common.speaker.BaseSpeaker;
import com.lornetro.msdkv4.dji.MyDjiManager;

import dji.common.product.Model;

public abstract class MP130BaseSpeaker extends BaseSpeaker {

    protected int maxLen = 128;

    public MP130BaseSpeaker() {
        super();
    }

    @Override
    public void init() {
        super.init();
        Model model = MyDjiManager.getInstance().getModel();
        // The listed Matrice models get 128; any other model, or none (null), gets 32, so the 128
        // default holds only until init.
        if (model != null && (model == Model.MATRICE_300_RTK || model == Model.MATRICE_200_V2
                || model == Model.MATRICE_210_V2 || model == Model.MATRICE_210_RTK_V2)) {
            maxLen = 128;
        } else {
            maxLen = 32;
        }
    }
}
