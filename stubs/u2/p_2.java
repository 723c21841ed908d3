// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory (as u2.p_2).
package u2;

public class p_2 extends mediasource.SourceFactory {
    public p_2(android.content.Context context, Object extractorsFactory) {
        super(context, extractorsFactory);
    }
}
