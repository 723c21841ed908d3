// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource (as u2.t0_2): a plain file or stream.
package u2;

import java.util.Locale;

import source.BaseSource;

public class t0_2 extends BaseSource {
    public final Object dataSourceFactory;

    public t0_2(v1.f0_2 item, Object dataSourceFactory, Object extractorsFactory, Object drmSessionManager,
                Object loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object downloadExecutor) {
        super(item, mimeOf(item));
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Guesses the container from the path's extension, else video/mp4; ProgressiveMediaSource's
     * extractors sniff the stream's bytes instead.
     */
    static String mimeOf(v1.f0_2 item) {
        String path = item == null || item.uri() == null || item.uri().getPath() == null ? "" : item.uri().getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".ts")) return "video/mp2t";
        if (path.endsWith(".mkv")) return "video/x-matroska";
        if (path.endsWith(".webm")) return "video/webm";
        if (path.endsWith(".avi")) return "video/x-msvideo";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".aac")) return "audio/aac";
        return "video/mp4";
    }
}
