// Stand-in for PLDroidPlayer (PLOnInfoListener), which no registry here serves (the player is native).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
