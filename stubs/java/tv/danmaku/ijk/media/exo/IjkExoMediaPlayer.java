// Stand-in for ijkplayer's ExoPlayer bridge (IjkExoMediaPlayer), which no registry here serves:
// playback is AbstractMediaPlayer's state only.
package tv.danmaku.ijk.media.exo;

import android.content.Context;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class IjkExoMediaPlayer extends AbstractMediaPlayer {
    public IjkExoMediaPlayer(Context context) {
    }
}
