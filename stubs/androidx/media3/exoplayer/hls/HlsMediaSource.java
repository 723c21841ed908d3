// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource (media3): a HLS source for a media item; it reads nothing.
package androidx.media3.exoplayer.hls;

import source.BaseSource;

public final class HlsMediaSource extends BaseSource {
    public HlsMediaSource(v1.f0_2 item) {
        super(item, "application/x-mpegURL");
    }

    public static final class Factory {
        /**
         * The data source factory is dropped, where media3 uses it for playlists and segments.
         */
        public Factory(Object dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(v1.f0_2 mediaItem) {
            return new HlsMediaSource(mediaItem);
        }

        /** createMediaSource */
        public HlsMediaSource d(v1.f0_2 mediaItem) {
            return createMediaSource(mediaItem);
        }
    }
}
