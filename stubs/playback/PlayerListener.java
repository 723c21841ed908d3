// Stand-in for ExoPlayerImpl.ComponentListener (renamed playback.PlayerListener): the player it reports to.
package playback;

public class PlayerListener {
    public final MediaPlayer player;

    public PlayerListener(MediaPlayer player) {
        this.player = player;
    }
}
