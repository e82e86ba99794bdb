// Stand-in for PLDroidPlayer (PLOnErrorListener), which no registry here serves (the player is native).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
