// Stand-in for androidx.media3.exoplayer.ExoPlayer (renamed playback.MediaPlayer): see exoplayer.MediaPlayer.
package playback;

public class MediaPlayer extends e2.g0_2 {
    public MediaPlayer(android.content.Context context) {
        super(context);
    }
}
