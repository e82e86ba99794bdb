// Stand-in for PLDroidPlayer (PLOnCompletionListener), which no registry here serves (the player is native).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
