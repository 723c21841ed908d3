// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (as e2.p_2).
package e2;

import android.content.Context;

public class p_2 {
    public final Context context;
    public final Object renderersFactory;
    public Object trackSelector, mediaSourceFactory;

    public p_2(Context context, Object renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    /** build */
    public g0_2 a() {
        // Ignores the stored factories and selector; media3's build uses them.
        return new g0_2(context);
    }

    /** setMediaSourceFactory */
    public p_2 b(Object mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        return this;
    }

    /** setTrackSelector */
    public p_2 c(Object trackSelector) {
        this.trackSelector = trackSelector;
        return this;
    }
}
