// Stand-in for androidx.media3.exoplayer.ExoPlayer (renamed player.MediaPlayer): see exoplayer.MediaPlayer.
package player;

public class MediaPlayer extends e2.g0_2 {
    public MediaPlayer(android.content.Context context) {
        super(context);
    }
}
