// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (renamed player.PlayerBuilder).
package player;

public class PlayerBuilder {
    public final android.content.Context context;

    public PlayerBuilder(android.content.Context context) {
        this.context = context;
    }

    /**
     * Can be called repeatedly here, while media3's Builder throws on a second build().
     */
    public MediaPlayer build() {
        return new MediaPlayer(context);
    }
}
