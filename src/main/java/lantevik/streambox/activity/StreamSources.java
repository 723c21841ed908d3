/*
 * Static helpers that turn a URL into a media source. Both helpers parse the URL, set up a data
 * source factory with the app's user agent, and take an HLS source when the content-type check
 * returns 2, otherwise a progressive one. create serves MultipleScreenActivity's MediaPlayer, and
 * createForPlayer serves RadioActivity's player.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import datasource.DataSourceFactory;
import drm.SessionManager;
import extract.ExtractorProvider;
import extractor.DefaultExtractors;
import http.SourceConfig;
import media.MediaItem;
import policy.ErrorPolicy;
import source.BaseSource;
import source.ProgressiveSource;
import util.ConstantsHolder;

/**
 * Builds the media source for a stream URL the way LiveTvActivity does: HLS for .m3u8 URLs, a
 * progressive source with the default extractors for everything else.
 */
final class StreamSources {

    /**
     * The constructor is private, so the class is never instantiated.
     */
    private StreamSources() {
    }

    /**
     * The same source for the player built with e2.p_2 (as ExoPlayerLiveActivity builds it).
     */
    static u2.a_2 createForPlayer(Context context, String url) {
        a2.q_2 options = new a2.q_2();
        options.y = ConstantsHolder.getUserAgent(context, context.getPackageName());
        options.B = true;
        options.C = true;
        b6.c_2 dataSourceFactory = new b6.c_2(context, options);
        Uri uri = Uri.parse(url);
        v1.f0_2 mediaItem = v1.f0_2.b(uri);
        // This is the same branch as in create, so both builders treat a given URL alike.
        if (y1.y_2.I(uri) == 2) {
            return new HlsMediaSource.Factory(dataSourceFactory).d(mediaItem);
        }
        return new u2.t0_2(mediaItem, dataSourceFactory, new n2.s_2(new c3.o_2(), 14), j2.o_2.l,
                new q8.a_2(11), 1048576, null);
    }

    static BaseSource create(Context context, String url) {
        SourceConfig config = new SourceConfig();
        config.userAgent = ConstantsHolder.getUserAgent(context, context.getPackageName());
        config.useCache = true;
        config.enableRetry = true;
        DataSourceFactory dataSourceFactory = new DataSourceFactory(context, config);
        Uri uri = Uri.parse(url);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // The choice rests on the URI alone. A .m3u8 URL, which is what MultipleScreenActivity
        // builds for any stream format other than 1, takes the HLS factory. A .ts URL takes the
        // progressive branch, and a playlist entry goes wherever its own URL leads.
        if (ConstantsHolder.inferContentType(uri) == 2) {
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
        // The progressive source gets no DRM session (SessionManager.NONE) and the default
        // extractors.
        return new ProgressiveSource(mediaItem, dataSourceFactory,
                new ExtractorProvider(new DefaultExtractors(), 14), SessionManager.NONE,
                new ErrorPolicy(11), 1048576, null);
    }
}
