// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (as e2.g0_2): the plain player of exoplayer.MediaPlayer.
package e2;

public class g0_2 extends exoplayer.MediaPlayer {
    public g0_2(android.content.Context context) {
        super(context);
    }
}
