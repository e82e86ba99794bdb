// Stand-in for PLDroidPlayer (PLOnSeekCompleteListener), which no registry here serves (the player is native).
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
