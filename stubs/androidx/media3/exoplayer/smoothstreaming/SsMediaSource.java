// Stand-in for androidx.media3.exoplayer.smoothstreaming.SsMediaSource (media3): a SmoothStreaming source for a media item; it reads nothing.
package androidx.media3.exoplayer.smoothstreaming;

import source.BaseSource;

public final class SsMediaSource extends BaseSource {
    public SsMediaSource(v1.f0_2 item) {
        super(item, "application/vnd.ms-sstr+xml");
    }

    public static final class Factory {
        /**
         * Both factories are dropped, where media3 keeps them to fetch the manifest and chunks.
         */
        public Factory(Object chunkSourceFactory, Object manifestDataSourceFactory) {
        }

        public SsMediaSource createMediaSource(v1.f0_2 mediaItem) {
            return new SsMediaSource(mediaItem);
        }

        /** createMediaSource */
        public SsMediaSource d(v1.f0_2 mediaItem) {
            return createMediaSource(mediaItem);
        }
    }
}
