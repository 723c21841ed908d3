// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory (renamed mediasource.SourceFactory).
package mediasource;

public class SourceFactory {
    public final android.content.Context context;
    public final Object extractorsFactory;

    public SourceFactory(android.content.Context context, Object extractorsFactory) {
        this.context = context;
        this.extractorsFactory = extractorsFactory;
    }
}
