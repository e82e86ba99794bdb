// Stand-in for PLDroidPlayer (PLOnPreparedListener), which no registry here serves (the player is native).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
