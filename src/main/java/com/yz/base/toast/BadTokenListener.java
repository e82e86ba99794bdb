package com.yz.base.toast;

import android.widget.Toast;

/**
 * Interface to be notified when a WindowManager.BadTokenException has been caught
 * and suppressed.
 */
public interface BadTokenListener {

    /**
     * Called when a bad token has been caught.
     * @param toast     The toast that couldn't be added.
     */
    void onBadTokenCaught(Toast toast);
}
