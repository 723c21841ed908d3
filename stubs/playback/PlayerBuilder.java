// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (renamed playback.PlayerBuilder).
package playback;

import android.content.Context;

public class PlayerBuilder {
    public final Context context;
    public Object renderersFactory, trackSelector, mediaSourceFactory;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public PlayerBuilder(Context context, Object renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    public PlayerBuilder setTrackSelector(Object trackSelector) {
        this.trackSelector = trackSelector;
        return this;
    }

    public PlayerBuilder setMediaSourceFactory(Object mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        return this;
    }

    public MediaPlayer build() {
        // Ignores the stored renderers factory, track selector and source factory, which
        // ExoPlayer.Builder builds the player with.
        return new MediaPlayer(context);
    }
}
